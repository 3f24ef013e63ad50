/*
 * Loads one category's documents page by page with PolicyDocListRequest, keyed by the doc_type
 * argument, into a DocListAdapter shown in a SwipeRefreshRecyclerView. pageNumber holds the page
 * last asked for: onRefresh and the mask's reload ask for page 1, and onLoadMore asks for the next
 * page. The response handlers read pageNumber to decide whether to replace or append rows, and on
 * failure whether to show the error mask or step back. The host activity must implement
 * OnAdapterReadyListener, because onCreateView casts it.
 */
package cn.telvobex.feparks.function.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.adapter.DocListAdapter;
import cn.telvobex.feparks.model.protocol.PolicyDocListRequest;
import cn.telvobex.feparks.model.protocol.PolicyDocListResponse;
import cn.telvobex.feparks.model.vo.DocVO;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

import java.util.List;

/**
 * The documents of one category, 10 a page (a shorter page is the last). Its adapter goes to the
 * host activity (OnAdapterReadyListener), which routes download events to it.
 */
public class DocListFragment extends BaseFragment implements SwipeRefreshRecyclerView.OnLoadListener {

    /**
     * Implemented by the host activity, which receives the adapter as soon as it exists.
     */
    public interface OnAdapterReadyListener {
        void onDocListAdapterReady(DocListAdapter adapter);
    }

    private static final String DOC_TYPE = "doc_type";
    /**
     * Used only to detect the last page: a page with fewer than 10 rows ends loading.
     */
    private static final int PAGE_SIZE = 10;

    private DocListAdapter adapter;
    private SwipeRefreshRecyclerView recyclerView;
    private LoadingMaskView loadingMask;
    /**
     * A 1-based page number, overwritten by every load before its answer arrives, so the handlers
     * always see the latest request.
     */
    private int pageNumber = 1;

    /** Both modes list policy documents; isSearch only changes the host's search button. */
    public static DocListFragment newInstance(String docType, boolean isSearch) {
        DocListFragment fragment = new DocListFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle, where fragments keep it across re-creation, and read back
        // on every load.
        args.putString(DOC_TYPE, docType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.service_doc_list, container, false);
        recyclerView = (SwipeRefreshRecyclerView) root.findViewById(R.id.doc_recycler_view);
        loadingMask = (LoadingMaskView) root.findViewById(R.id.loading_mask_view);
        adapter = new DocListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setListener(this);
        loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
        ((OnAdapterReadyListener) getActivity()).onDocListAdapterReady(adapter);
        // The mask shows loading only before the first request; later refreshes rely on the list's
        // own indicator.
        loadingMask.showLoading();
        onRefresh();
        return root;
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(pageNumber + 1);
    }

    private void load(int page) {
        // Set before sending so the response and failure handlers know which page answered.
        pageNumber = page;
        PolicyDocListRequest request = new PolicyDocListRequest();
        request.setDoctype(getArguments().getString(DOC_TYPE));
        request.setPageNumber(String.valueOf(page));
        request(request, PolicyDocListResponse.class);
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        List<DocVO> rows = ((PolicyDocListResponse) response).getPolicyDocStringList();
        // Page 1 replaces the list, whether from the first load, a pull-to-refresh or a reload;
        // later pages append.
        if (pageNumber == 1) {
            adapter.setDataList(rows);
        } else {
            adapter.addData(rows);
        }
        recyclerView.finishLoad(true);
        // For example, 10 rows leave more to load, 7 rows mark the end, and a null list also marks
        // the end.
        if (rows == null || rows.size() < PAGE_SIZE) {
            recyclerView.showNoMore();
        }
        // The empty state is judged on the whole list, so a short later page never shows the empty
        // mask.
        if (adapter.getDataList().isEmpty()) {
            loadingMask.showEmpty();
        } else {
            loadingMask.showContent();
        }
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String errorMessage) {
        super.onRequestFailed(request, errorCode, errorMessage);
        // On page 1 the error mask is shown, and its reload button calls onRefresh; a failed later
        // page only steps pageNumber back.
        if (pageNumber == 1) {
            loadingMask.showError();
        } else {
            // the same page is asked for again next time
            pageNumber--;
            recyclerView.finishLoad(false);
        }
    }
}
