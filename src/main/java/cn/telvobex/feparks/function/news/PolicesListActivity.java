/*
 * Shows the policies list. getRequest sends a ZcfgListRequest with type "3" and the session park
 * code, the reply is parsed as a NewsListResponse, and a NewsListAdapter shows the items. A tap
 * opens NewsDetailActivity with the policies title and an empty type, so no view count is
 * reported; unlike the notice lists, items are not marked read.
 */
package cn.telvobex.feparks.function.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.news.adapter.NewsListAdapter;
import cn.telvobex.feparks.model.protocol.NewsListResponse;
import cn.telvobex.feparks.model.protocol.ZcfgListRequest;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.support.component.BaseListActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

import java.util.List;

public class PolicesListActivity extends BaseListActivity implements
		AdapterView.OnItemClickListener {

	private SwipeRefreshAdapter adapter;

	@Override
	public Class<? extends Response> getResponseClass() {
		return NewsListResponse.class;
	}

	@Override
	public List parseList(Response response) {
		return ((NewsListResponse) response).getNewsList();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The cast matches the adapter made in createAdapter.
		NewsVO newsVO = ((NewsListAdapter) adapter).getItem(position);
		startActivity(NewsDetailActivity.newIntent(this,
				getString(R.string.policies), newsVO, ""));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(getString(R.string.policies));
	}

	@Override
	public Request getRequest() {
		ZcfgListRequest request = new ZcfgListRequest();
		// The reply is read as a NewsListResponse, so the answer to this request must carry its
		// items in the news list.
		request.setType("3");
        request.setParkscode(AppSession.getInstance().getParksCode());
		return request;
	}

	@Override
	public SwipeRefreshAdapter createAdapter() {
		adapter = new NewsListAdapter(this);
		return adapter;
	}

	@Override
	protected void setupListView() {
		super.setupListView();

		getListView().setOnItemClickListener(this);
		getListView().setDivider(getResources().getDrawable(R.color.divider_color));
		// dp2px(1) scales the divider with screen density; for example, it is 3 px on a 3x screen.
		getListView().setDividerHeight(DensityUtils.dp2px(1));
		getListView().setFooterDividersEnabled(false);
	}
}
