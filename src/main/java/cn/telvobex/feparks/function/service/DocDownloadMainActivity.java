/*
 * A document download screen holds a type-list fragment and a document-list fragment. onCreate
 * reads the is_search flag, sets the title, creates downloadCallback, adds DocTypeListFragment,
 * shows the search button only in search mode and asks for storage permissions, finishing if they
 * are refused. Picking a type resets the callback and swaps in a DocListFragment for that type.
 * That fragment's adapter then comes back through onDocListAdapterReady and is handed to the
 * callback. onResume registers the callback with DownLoadService and onPause clears it.
 */
package cn.telvobex.feparks.function.service;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.DocDownloadMainBinding;
import cn.telvobex.feparks.function.service.adapter.DocListAdapter;
import cn.telvobex.feparks.function.service.adapter.DocTypeAdapter;
import cn.telvobex.feparks.function.service.listener.AttachmentDownloadListener;
import cn.telvobex.feparks.model.vo.DocTypeVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.download.DownLoadService;
import io.reactivex.functions.Consumer;

public class DocDownloadMainActivity extends BaseActivity implements DocListFragment.OnAdapterReadyListener,
        DocTypeAdapter.OnDocTypeSelectedListener {

    /**
     * Search mode, taken from the "is_search" extra; it picks the title, the search button's
     * visibility and the mode passed to both fragments.
     */
    private boolean isSearch = false;

    public DocDownloadMainBinding binding;
    private AttachmentDownloadListener downloadCallback;

    /**
     * 资料下载主界面
     *
     * @param isSearch 是否为政策查询模式（显示搜索入口）
     */
    public static Intent newIntent(Context context, boolean isSearch) {
        Intent intent = new Intent(context, DocDownloadMainActivity.class);
        intent.putExtra("is_search", isSearch);
        return intent;
    }

    @Override
    public void onDocListAdapterReady(DocListAdapter adapter) {
        // Connects the newly built list adapter to the callback, so download events update the
        // list now on screen.
        downloadCallback.setAdapter(adapter);
    }

    @Override
    public void onDocTypeSelected(DocTypeVO docTypeVO) {
        // The callback is reset before the old list fragment is replaced; the new fragment's
        // adapter reaches it later through onDocListAdapterReady.
        downloadCallback.reset();
        // 根据docType查询不同category下的docs
        DocListFragment fragment = DocListFragment.newInstance(docTypeVO.getType(), isSearch);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.doc_list_frg, fragment);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra, isSearch stays false and the screen opens in plain download mode.
        if (getIntent().hasExtra("is_search")) {
            isSearch = getIntent().getBooleanExtra("is_search", false);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.service_doc_main);
        setupToolbar(binding, true);
        if (isSearch) {
            //policy query
            setToolbarTitle("政策查询下载");
        } else {
            setToolbarTitle("资料下载");
        }
        // Created before the type-list fragment is committed, so the fragment callbacks above find
        // it non-null.
        downloadCallback = new AttachmentDownloadListener();

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.type_list, DocTypeListFragment.newInstance(isSearch));
        ft.commit();

        //查询模式下显示搜索按钮
        if (isSearch) {
            binding.searchBtn.setVisibility(View.VISIBLE);
        } else {
            binding.searchBtn.setVisibility(View.GONE);
        }
        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DocSearchDownloadActivity.newIntent(DocDownloadMainActivity.this));
            }
        });

        //申请文件读写权限，未授予则关闭页面
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Refusing either storage permission shows a hint toast and closes the
                        // screen.
                        if (!granted) {
                            ToastUtils.show("请进入系统->应用授予[文件]权限");
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The listener is set in onResume and cleared in onPause, so only the visible screen
            // receives download events. A failing service shows a toast instead of crashing.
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
