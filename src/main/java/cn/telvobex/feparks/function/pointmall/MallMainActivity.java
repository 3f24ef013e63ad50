/*
 * Runs the points mall on BaseListActivity. setupListView adds a header TextView, getRequest and
 * getResponseClass define the call, and parseList both fills that header with the user's points
 * and returns the goods list. The header therefore stays blank until the first response arrives
 * and is rewritten by each later one. parseList relies on setupListView having run first, since
 * integralText is only created there.
 */
package cn.telvobex.feparks.function.pointmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.pointmall.MallGoodsListRequest;
import cn.telvobex.feparks.model.protocol.pointmall.MallGoodsListResponse;
import cn.telvobex.feparks.model.vo.GoodsVO;
import cn.telvobex.support.component.BaseListActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/** The points mall, opened from the points floor: the user's points over the goods (name, points). */
public class MallMainActivity extends BaseListActivity {

    private TextView integralText;

    public static Intent newIntent(Context context) {
        return new Intent(context, MallMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.home_mall));
    }

    @Override
    protected void setupListView() {
        integralText = new TextView(this);
        // The padding is in pixels, not dp, so its visual size varies with screen density.
        integralText.setPadding(32, 32, 32, 32);
        // Passing false for isSelectable keeps the header from being clicked or selected like a
        // goods row.
        getListView().addHeaderView(integralText, null, false);
    }

    @Override
    public Request getRequest() {
        return new MallGoodsListRequest();
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return MallGoodsListResponse.class;
    }

    @Override
    public List parseList(Response response) {
        MallGoodsListResponse mall = (MallGoodsListResponse) response;
        // Shows the label, a full-width colon and the points value; e.g. 120 points gives the
        // label followed by "：120".
        integralText.setText(getString(R.string.home_integral) + "：" + mall.getIntegral());
        return mall.getGoodsList();
    }

    @Override
    public SwipeRefreshAdapter createAdapter() {
        // An anonymous adapter on the platform two-line item: the goods name on the first line,
        // and the points plus a fixed suffix on the second.
        return new BaseSwipeRefreshAdapter<GoodsVO>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when no recycled row is given; both texts are reassigned every
                // time.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(android.R.layout.simple_list_item_2, parent, false);
                }
                GoodsVO goods = getItem(position);
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(goods.getName());
                ((TextView) convertView.findViewById(android.R.id.text2)).setText(goods.getIntegral() + " 积分");
                return convertView;
            }
        };
    }
}
