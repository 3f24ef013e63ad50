/*
 * A search screen for policy documents shows paged results. Each change to non-empty text in the
 * search box reloads page 1, while empty text clears the list and shows the empty mask.
 * Pull-to-refresh also reloads page 1, and load-more moves to the next page. loadDocs sends the
 * reused PolicyDocListRequest with the trimmed key and the page number. onResponse replaces or
 * appends results, and onFailure puts back the page number saved in previousPageNumber. Download
 * events reach the adapter through downloadCallback, which is registered with DownLoadService
 * while the screen is resumed.
 */
package cn.telvobex.feparks.function.service;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;


import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.DocSearchDownloadBinding;
import cn.telvobex.feparks.function.service.adapter.DocListAdapter;
import cn.telvobex.feparks.function.service.listener.AttachmentDownloadListener;
import cn.telvobex.feparks.model.protocol.PolicyDocListRequest;
import cn.telvobex.feparks.model.protocol.PolicyDocListResponse;
import cn.telvobex.feparks.utils.CollectionUtils;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.download.DownLoadService;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

public class DocSearchDownloadActivity extends BaseActivity implements LoadingMaskView.ReloadListener,
        SwipeRefreshRecyclerView.OnLoadListener {

    private DocListAdapter adapter;
    /**
     * Page to request, starting at 1; page 1 replaces the results and later pages append to them.
     */
    private int pageNumber = 1;
    // 保存上一页pageNumber
    private int previousPageNumber = pageNumber;
    private AttachmentDownloadListener downloadCallback;

    DocSearchDownloadBinding binding;
    /**
     * One request object is reused; each load overwrites its search key and page number.
     */
    private PolicyDocListRequest searchRequest;

    public static Intent newIntent(Context context) {
        return new Intent(context, DocSearchDownloadActivity.class);
    }

    /**
     * Must run before bindListeners, because the text watcher and clear button use the adapter
     * created here.
     */
    private void setupData() {
        downloadCallback = new AttachmentDownloadListener();

        searchRequest = new PolicyDocListRequest();

        setupToolbar(binding, true);
        setToolbarTitle("资料搜索");
        adapter = new DocListAdapter(this);
        binding.docRecyclerView.setAdapter(adapter);
        binding.loadingMask.showEmpty();

        downloadCallback.setAdapter(adapter);
    }

    private void bindListeners() {
        binding.docRecyclerView.setListener(this);
        //加载失败重试
        binding.loadingMask.setReloadListener(this);
        //清除搜索内容
        binding.clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索条件设置为空
                binding.searchEdit.removeTextChangedListener(searchTextWatcher);
                binding.searchEdit.setText("");
                binding.searchEdit.addTextChangedListener(searchTextWatcher);
                binding.clearBtn.setVisibility(View.GONE);
                //清空搜索结果
                adapter.getDataList().clear();
                adapter.notifyDataSetChanged();
                //占位图展示
                binding.loadingMask.showEmpty();
            }
        });
        binding.searchEdit.addTextChangedListener(searchTextWatcher);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(binding.searchEdit.getText())) {
                binding.clearBtn.setVisibility(View.VISIBLE);
            } else {
                binding.clearBtn.setVisibility(View.GONE);
            }

            //搜索内容为空时清空数据并显示占位图
            if (TextUtils.isEmpty(binding.searchEdit.getText())) {
                adapter.getDataList().clear();
                adapter.notifyDataSetChanged();
                binding.loadingMask.showEmpty();
            } else {
                // Every edit that leaves text sends a new page-1 request, one per keystroke.
                onReload();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void loadDocs() {
        // Empty text sends no request: the list is cleared, loading is marked finished and the
        // empty mask shows.
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            binding.docRecyclerView.finishLoad(true);
            //暂无数据
            binding.loadingMask.showEmpty();
        } else {
            searchRequest.setSearchKey(binding.searchEdit.getText().toString().trim());
            // The page number is sent as a string.
            searchRequest.setPageNumber(pageNumber + "");
            request(searchRequest, PolicyDocListResponse.class);
        }
    }

    @Override
    public void onLoadMore() {
        // Saves the page before moving on, so a failure can put it back; for example, page 2
        // becomes 3 and a failed load returns it to 2.
        previousPageNumber = pageNumber;
        pageNumber += 1;
        loadDocs();
    }

    @Override
    public void onRefresh() {
        onReload();
    }

    @Override
    public void onReload() {
        // Saves the current page before resetting to 1; if the reload fails while on page 3,
        // pageNumber returns to 3.
        previousPageNumber = pageNumber;
        pageNumber = 1;
        loadDocs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.service_doc_search_download);

        setupData();
        bindListeners();
    }

    @Override
    protected void onFailure(Request request, String errorCode, String msg) {
        super.onFailure(request, errorCode, msg);
        // A failed page 1 shows the error mask; a failed later page only stops the load-more
        // indicator. Then the page from before the request is restored.
        if (pageNumber == 1) {
            //加载失败
            binding.loadingMask.showError();
        } else {
            binding.docRecyclerView.finishLoad(false);
        }
        pageNumber = previousPageNumber;
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        // On success the requested page becomes the one a later failure falls back to.
        previousPageNumber = pageNumber;

        PolicyDocListResponse docListResponse;

        binding.loadingMask.showContent();
        docListResponse = (PolicyDocListResponse) response;
        if (pageNumber == 1) {
            adapter.getDataList().clear();
            if (CollectionUtils.isEmpty(docListResponse.getPolicyDocStringList())) {
                adapter.notifyDataSetChanged();
                binding.loadingMask.showEmpty();
            } else {
                adapter.getDataList().addAll(docListResponse.getPolicyDocStringList());
                adapter.notifyDataSetChanged();
            }
        } else {
            // Later pages are appended to the list already shown.
            adapter.addData(docListResponse.getPolicyDocStringList());
        }
        binding.docRecyclerView.finishLoad(true);

        // A page with fewer than 10 items ends paging; for example, 7 results show "no more",
        // while 10 leave load-more available.
        if (CollectionUtils.isEmpty(docListResponse.getPolicyDocStringList())
                || docListResponse.getPolicyDocStringList().size() < 10) {
            binding.docRecyclerView.showNoMore();
        }

        // If the search text was cleared while the request was running, the results just added are
        // dropped and the empty mask shows.
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            //暂无数据
            binding.loadingMask.showEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The same resume and pause pairing as the download screen, so only the visible screen
            // receives download events.
            DownLoadService.getInstance().setDownloadListener(downloadCallback);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("下载服务异常，请重启APP");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownLoadService.getInstance().clearDownloadListener();
    }
}
