/*
 * Lists either news or notices depending on the type argument. "0" selects news requests,
 * responses and NewsListAdapter; any other value, null included, selects notices and
 * NewsDividerListAdapter. The base list fragment drives the flow through the overridden hooks, and
 * initData must read the arguments before createRequest, createAdapter or the response hooks use
 * type. A tap opens NewsDetailActivity for the item and marks it read locally so the adapter
 * redraws it.
 */
package cn.telvobex.feparks.function.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.news.adapter.NewsDividerListAdapter;
import cn.telvobex.feparks.function.news.adapter.NewsListAdapter;
import cn.telvobex.feparks.model.protocol.NewsListRequest;
import cn.telvobex.feparks.model.protocol.NewsListResponse;
import cn.telvobex.feparks.model.protocol.NoticeListRequest;
import cn.telvobex.feparks.model.protocol.NoticeListResponse;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.feparks.model.vo.TypeVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseListFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

import java.util.List;

public class NewsListFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Argument keys written by newInstance and read back in initData.
	 */
	public static String ARG_TYPE = "PRAM_TYPE";
	public static String ARG_TYPE_VO = "PRAM_TYPE_VO";

	private String type;
	private SwipeRefreshAdapter adapter;
	private TypeVO typeVo;

	public static NewsListFragment newInstance(String type, TypeVO typeVo) {
		NewsListFragment newsListFragment = new NewsListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TYPE, type);
		args.putParcelable(ARG_TYPE_VO, typeVo);
		newsListFragment.setArguments(args);
		return newsListFragment;
	}

	@Override
	public Class<? extends Response> getResponseClass() {
		// For example, type "0" expects NewsListResponse. parseList casts to the same class, so
		// this test must match the one in parseList, createRequest and createAdapter.
		return "0".equals(type) ? NewsListResponse.class
                : NoticeListResponse.class;
	}

	@Override
	public List parseList(Response res) {
		return "0".equals(type) ? ((NewsListResponse) res).getNewsList()
                : ((NoticeListResponse) res).getNoticeList();
	}

	@Override
	protected void initData() {
		super.initData();
		typeVo = getArguments().getParcelable(ARG_TYPE_VO);
		type = getArguments().getString(ARG_TYPE);
	}

	@Override
	public Request createRequest() {
		Request request;
		if ("0".equals(type)) {
            NewsListRequest newsRequest = new NewsListRequest();
            // Without a TypeVO the request carries an empty type filter instead of failing.
            newsRequest.setType(typeVo != null ? typeVo.getType() : "");
            // The park code comes from the app-wide session, so the list follows whichever park is
            // current when the request is built.
            newsRequest.setParkscode(AppSession.getInstance().getParksCode());
            request = newsRequest;
		} else {
            NoticeListRequest noticeRequest = new NoticeListRequest();
            noticeRequest.setType(typeVo != null ? typeVo.getType() : "");
            noticeRequest.setParkscode(AppSession.getInstance().getParksCode());
            request = noticeRequest;
		}

		return request;
	}

	@Override
	public SwipeRefreshAdapter createAdapter() {
		if ("0".equals(type)) {
			adapter = new NewsListAdapter(getActivity());
		} else {
			adapter = new NewsDividerListAdapter(getActivity());
		}

		return adapter;
	}

	@Override
	protected void setupListView() {
		super.setupListView();

		getListView().setOnItemClickListener(this);
		getListView().setDivider(getActivity().getResources().getDrawable(R.color.divider_color));
		// One raw pixel, which is thinner on dense screens than the dp-based divider in
		// PolicesListActivity.
		getListView().setDividerHeight(1);
		getListView().setFooterDividersEnabled(false);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
        try {
            NewsVO newsVO;
            if ("0".equals(type)) {
                // This cast depends on createAdapter having picked the adapter with the same type
                // test; any exception here is caught below.
                newsVO = ((NewsListAdapter) adapter).getItem(position);

                String title = getString(R.string.trend_detail);
                // News items open with type "2" and notices with "1", so the detail screen reports
                // the view under the matching type when the item has an id.
                startActivity(NewsDetailActivity.newIntent(getActivity(),
                        title, newsVO, "2"));
            } else {
                newsVO = ((NewsDividerListAdapter) adapter).getItem(position);
                String title = getString(R.string.notice_detail);
                startActivity(NewsDetailActivity.newIntent(getActivity(),
                        title, newsVO, "1"));
            }
            // The item is marked read after the detail screen is launched; markAsRead skips a null
            // item.
            markAsRead(newsVO);
        } catch (Exception e) {
            // Failures in the lookup or the launch are logged and shown as a toast, so a bad tap
            // does not crash the list.
            Log.e("NewsListFragment", e.getMessage(), e);
            ToastUtils.show("出错了-NewsList");
        }
	}

	private void markAsRead(NewsVO newsVO) {
		// Only an unread item triggers a redraw; items already at "1" cause none. The flag changes
		// only the local object, with no server call.
		if (newsVO != null && !"1".equals(newsVO.getIsRead())) {
			newsVO.setIsRead("1");
			adapter.notifyDataSetChanged();
		}
	}
}
