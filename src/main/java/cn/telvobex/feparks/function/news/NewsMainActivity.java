/*
 * Loads the list of news types and turns each one into a tab. One NewsListFragment per type is
 * kept in news_container, tagged by the type's code. Selecting a tab hides every type fragment
 * that already exists, then shows the chosen one, or adds it the first time, so each list keeps
 * its state while the user switches. The loading mask covers the screen until the types arrive,
 * shows empty when there are none, and offers reload after a failure.
 */
package cn.telvobex.feparks.function.news;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.AllTypeListRequest;
import cn.telvobex.feparks.model.protocol.AllTypeListResponse;
import cn.telvobex.feparks.model.vo.TypeVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;

/**
 * The park's news (module type "8"): one tab per news type, each a NewsListFragment of type "0" made on its
 * first selection and then shown or hidden.
 */
public class NewsMainActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, NewsMainActivity.class);
    }

    private TabLayout tabs;
    private LoadingMaskView loadingMask;
    /**
     * Filled by onResponse and read by showType; tab positions index into it in the same order.
     */
    private List<TypeVO> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.news_title));
        tabs = (TabLayout) findViewById(R.id.news_tabs);
        loadingMask = (LoadingMaskView) findViewById(R.id.loading_mask_view);
        loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                // A retry repeats the whole types request, not any single list.
                loadTypes();
            }
        });
        // Added before any tab exists, so when onResponse adds the first tab, TabLayout selects it
        // and this listener creates the first list.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only the type list is fetched here; each news list is created later, on its tab's first
        // selection.
        loadTypes();
    }

    private void loadTypes() {
        loadingMask.showLoading();
        AllTypeListRequest request = new AllTypeListRequest();
        request.setType("0");
        request(request, AllTypeListResponse.class);
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        types = ((AllTypeListResponse) response).getTypeList();
        // A null or empty reply adds no tabs, so showType is never reached with no types.
        if (types == null || types.isEmpty()) {
            loadingMask.showEmpty();
            return;
        }
        loadingMask.showContent();
        // Clearing first keeps a reload from doubling the tabs. Fragments already added stay in
        // the manager under their tags and are shown again if the same type returns.
        tabs.removeAllTabs();
        for (TypeVO type : types) {
            tabs.addTab(tabs.newTab().setText(type.getName()));
        }
    }

    @Override
    protected void onFailure(Request request, String errorCode, String errorMessage) {
        super.onFailure(request, errorCode, errorMessage);
        loadingMask.showError();
    }

    private void showType(int position) {
        // The tag comes from the type code, not the tab position, so the fragment is found again
        // whatever order the types arrive in.
        String tag = "news_" + types.get(position).getType();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Every known tag is hidden, not only the previous tab's, so exactly one list is left
        // visible even after tabs were rebuilt.
        for (TypeVO type : types) {
            Fragment other = getFragmentManager().findFragmentByTag("news_" + type.getType());
            if (other != null) {
                transaction.hide(other);
            }
        }
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // The list gets type "0" plus the chosen TypeVO, and the tag lets later selections
            // find it.
            transaction.add(R.id.news_container, NewsListFragment.newInstance("0", types.get(position)), tag);
        } else {
            transaction.show(fragment);
        }
        // The hides and the show or add go out in one transaction, so two lists are never visible
        // together.
        transaction.commit();
    }
}
