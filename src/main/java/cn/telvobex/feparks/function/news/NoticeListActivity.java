/*
 * Shows the notice list in a base list activity. getRequest asks for type "0" notices in the
 * session's park, parseList takes the notice list from the response, and a NewsDividerListAdapter
 * displays it. A tap opens the notice in NewsDetailActivity and marks it read in place.
 */
package cn.telvobex.feparks.function.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.news.adapter.NewsDividerListAdapter;
import cn.telvobex.feparks.model.protocol.NoticeListRequest;
import cn.telvobex.feparks.model.protocol.NoticeListResponse;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.support.component.BaseListActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

import java.util.List;

public class NoticeListActivity extends BaseListActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Assigned in createAdapter; onItemClick casts it to NewsDividerListAdapter, so the two must
	 * stay in step.
	 */
	private SwipeRefreshAdapter adapter;

	@Override
	public Class<? extends Response> getResponseClass() {
		return NoticeListResponse.class;
	}

	@Override
	public List parseList(Response response) {
		return ((NoticeListResponse) response).getNoticeList();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		NewsVO newsVO = ((NewsDividerListAdapter) adapter).getItem(position);
		// Type "1" lets the detail screen report a view count when the item has an id.
		startActivity(NewsDetailActivity.newIntent(this,
				getString(R.string.notice_detail), newsVO, "1"));
		// Only an unread item changes, and it is marked after the launch; the redraw makes the
		// read state show in the list at once.
		if (newsVO != null && !"1".equals(newsVO.getIsRead())) {
			newsVO.setIsRead("1");
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Needs no extras; the request filter is fixed in getRequest.
	 */
	public static Intent newIntent(Context context) {
		return new Intent(context, NoticeListActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle("通知公告");

	}

	@Override
	public Request getRequest() {
		NoticeListRequest request = new NoticeListRequest();
		// Type "0" is a filter for the list request; it is separate from the "1" passed to the
		// detail screen.
		request.setType("0");
        request.setParkscode(AppSession.getInstance().getParksCode());
		return request;
	}

	@Override
	public SwipeRefreshAdapter createAdapter() {
		adapter = new NewsDividerListAdapter(this);
		return adapter;
	}

	@Override
	protected void setupListView() {
		super.setupListView();

		getListView().setOnItemClickListener(this);
		getListView().setFooterDividersEnabled(false);
		getListView().setBackgroundColor(Color.parseColor("#f6f6f6"));
	}

}
