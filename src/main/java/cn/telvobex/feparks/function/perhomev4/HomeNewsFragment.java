/*
 * Shows a paged news list for a single type, with load-more at the bottom. refresh() asks for page
 * 1, and onLoadMoreRequested asks for the page after the current one. Only the response to the
 * most recently sent request is used. Page 1 replaces the rows, while later pages are appended,
 * and an empty page ends loading. After any failure, pageNumber goes back to the page that was
 * current before the last request.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeNewsFragmentBinding;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.feparks.function.perhomev4.adapter.HomeNewsAdapter;
import cn.telvobex.feparks.model.protocol.NewsListRequest;
import cn.telvobex.feparks.model.protocol.NewsListResponse;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.feparks.utils.CollectionUtils;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.view.LoadingMaskView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 首页新闻资讯流
 */

public class HomeNewsFragment extends BaseFragment implements LoadingMaskView.ReloadListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    HomeNewsFragmentBinding binding;

    private HomeNewsAdapter adapter;

    /**
     * Stays empty when no "type" argument is given.
     */
    private String type = "";
    /**
     * previousPageNumber is the page to return to when a request fails.
     */
    private int pageNumber = 1, previousPageNumber = pageNumber;
    /**
     * The latest request sent. Responses and failures for any other request are ignored.
     */
    private NewsListRequest request;

    public static HomeNewsFragment newInstance(String type) {
        HomeNewsFragment fragment = new HomeNewsFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        binding.loadingMask.setReloadListener(this);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        // The divider is drawn using the divider_color resource.
        dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.color.divider_color));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new HomeNewsAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Load-more is tied to this RecyclerView, which calls onLoadMoreRequested when the end of
        // the list is reached.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
    }

    private NewsListRequest buildRequest() {
        NewsListRequest request = new NewsListRequest();
        // A null type is sent as "".
        request.setType(TextUtils.isEmpty(type) ? "" : type);
        request.setParkscode(AppSession.getInstance().getParksCode());
        // The page goes out as text, for example page 3 becomes "3".
        request.setPageNumber(pageNumber + "");
        return request;
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        // Requests are compared by identity. A load-more response that arrives after a refresh has
        // replaced the request is dropped.
        if (this.request == request) {
            binding.loadingMask.showContent();
            NewsListResponse newsListResponse = (NewsListResponse) response;
            // Page 1 clears the rows. If page 1 comes back empty, the empty mask is shown and
            // load-more ends.
            if (pageNumber == 1) {
                adapter.getData().clear();
                if (!CollectionUtils.isEmpty(newsListResponse.getNewsList())) {
                    binding.loadingMask.showContent();
                    adapter.getData().addAll(newsListResponse.getNewsList());
                    adapter.loadMoreComplete();
                } else {
                    binding.loadingMask.showEmpty();
                    adapter.loadMoreEnd();
                }
            } else {
                // An empty later page ends load-more. A page with news is appended and lets
                // loading continue.
                if (CollectionUtils.isEmpty(newsListResponse.getNewsList())) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.getData().addAll(newsListResponse.getNewsList());
                    adapter.loadMoreComplete();
                }
            }
            // The rows were changed in place, so the list is told.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String message) {
        super.onRequestFailed(request, errorCode, message);
        if (request == this.request) {
            // A failed later page keeps the rows and shows a load-more failure. A failed first
            // page shows the error mask.
            if (pageNumber > 1) {
                adapter.loadMoreFail();
            } else {
                binding.loadingMask.showError();
            }
        }
        // For example, load-more from page 2 sets previous to 2 and page to 3. A failure restores
        // 2, so the next load-more asks for page 3 again. A failed refresh returns to the page
        // that was current before it.
        pageNumber = previousPageNumber;
    }


    public void refresh() {
        previousPageNumber = pageNumber;
        pageNumber = 1;
        request = buildRequest();
        request(request, NewsListResponse.class);
    }

    @Override
    public void onReload() {
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_news, container, false);
        if (getArguments() != null) {
            type = getArguments().getString("type", "");
        }
        initView();
        request = buildRequest();
        // The loading mask stays until the first response or failure.
        binding.loadingMask.showLoading();
        refresh();
        return binding.getRoot();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked news item is opened in NewsDetailActivity with the trend_detail title.
        NewsVO newsVO = this.adapter.getItem(position);
        String title = getString(R.string.trend_detail);
        startActivity(NewsDetailActivity.newIntent(getActivity(), title, newsVO, "2"));
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is built, so the new request asks for the next
        // page; a failure falls back to the current one.
        previousPageNumber = pageNumber;
        pageNumber++;
        request = buildRequest();
        request(request, NewsListResponse.class);
    }
}
