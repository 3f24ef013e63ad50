/*
 * Gives BaseListActivity the activity list request, the response class and the way to pull the
 * list out of a response. It also wraps the floors' ActivityListAdapter in the SwipeRefreshAdapter
 * the base works with. The wrapper holds the items, ActivityListAdapter draws every row, and a
 * data observer keeps the two lists equal.
 */
package cn.telvobex.feparks.function.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.perhomev4.floor.ActivityListAdapter;
import cn.telvobex.feparks.model.protocol.ActivityListRequest;
import cn.telvobex.feparks.model.protocol.ActivityListResponse;
import cn.telvobex.feparks.model.vo.ActivityVO;
import cn.telvobex.support.component.BaseListActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/** The park's activities, opened from the activity floors: a paged list of the floor's rows; a row opens its detail. */
public class ActListActivity extends BaseListActivity {

    /** @param type the list kind; the floors open "0", all activities */
    public static Intent createIntent(Context context, String type) {
        // The type goes into the intent under the "type" key.
        return new Intent(context, ActListActivity.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.home_activity));
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return ActivityListResponse.class;
    }

    @Override
    public List parseList(Response response) {
        return ((ActivityListResponse) response).getActivityList();
    }

    @Override
    public Request getRequest() {
        // A fresh request on every call, with no fields set here.
        return new ActivityListRequest();
    }

    /**
     * ActivityListAdapter (rows and their taps) is a plain list adapter, the paging base keeps a SwipeRefreshAdapter:
     * this one hands each row to it and gives it the same items on every change.
     */
    @Override
    public SwipeRefreshAdapter createAdapter() {
        // One ActivityListAdapter, created with the wrapper, draws every row for as long as the
        // list lives.
        final ActivityListAdapter rows = new ActivityListAdapter(this);
        final BaseSwipeRefreshAdapter<ActivityVO> adapter = new BaseSwipeRefreshAdapter<ActivityVO>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The position is passed straight through, so both adapters must hold the same
                // items in the same order.
                return rows.getView(position, convertView, parent);
            }
        };
        // Only onChanged is handled: when the wrapper reports a full data change, its items are
        // copied into rows, so getView never reads a stale list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows.resetItems(adapter.getItems());
            }
        });
        return adapter;
    }
}
