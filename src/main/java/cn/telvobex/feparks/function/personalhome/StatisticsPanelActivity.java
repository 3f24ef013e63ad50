/*
 * Shows a statistics panel as a sectioned RecyclerView list, loaded through the base activity's
 * request and callback methods. onCreate sets up the list with an empty adapter, shows the loading
 * mask and sends the first request. The mask's reload and pull-to-refresh both send the request
 * again through loadData. Replies arrive in onResponse or onFailure. Both end the refresh, then
 * switch the mask to content, empty or error. onResponse flattens the first group of the reply
 * into header rows and child rows and replaces the adapter's data with them.
 */
package cn.telvobex.feparks.function.personalhome;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.StatisticsPanelBinding;
import cn.telvobex.feparks.function.personalhome.adapter.StatisticsPanelAdapter;
import cn.telvobex.feparks.model.protocol.StatisticsPanelRequest;
import cn.telvobex.feparks.model.protocol.StatisticsPanelResponse;
import cn.telvobex.feparks.model.vo.StatisticsPanelSection;
import cn.telvobex.feparks.model.vo.StatisticsPanelSubVO;
import cn.telvobex.feparks.model.vo.StatisticsPanelVO;
import cn.telvobex.feparks.utils.CollectionUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计面板
 */
public class StatisticsPanelActivity extends BaseActivity implements LoadingMaskView.ReloadListener 
{

    StatisticsPanelBinding binding;
    private StatisticsPanelAdapter adapter;

    /**
     * The Intent carries no extras; the activity needs none.
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context, StatisticsPanelActivity.class);
    }


    private void loadData()
    {
        // Unlike the first load in onCreate, this does not call showLoading. A reload or refresh
        // therefore keeps the current screen until the reply comes.
        request(new StatisticsPanelRequest(), StatisticsPanelResponse.class);
    }

    @Override
    public void onReload()
    {
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_statistics_panel);
        binding.setActivity(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts empty. onResponse refills this same list in place rather than
        // creating a new adapter.
        this.adapter = new StatisticsPanelAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        setupToolbar(binding, true);
        setToolbarTitle(getString(R.string.statistics_panel));

        binding.loadingMask.showLoading();
        // The request is sent directly after showLoading, so the mask stays in its loading state
        // until onResponse or onFailure changes it.
        request(new StatisticsPanelRequest(), StatisticsPanelResponse.class);

        binding.loadingMask.setReloadListener(this);
        binding.refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
    }

    @Override
    protected void onFailure(Request request, String errorCode, String message) 
    {
        super.onFailure(request, errorCode, message);
        // refreshComplete runs on failure too, so the pull-to-refresh state ends even when nothing
        // loads. The adapter's data stays as it was.
        binding.refreshLayout.refreshComplete();
        binding.loadingMask.showError();
    }

    @Override
    protected void onResponse(Request request, Response response) 
    {
        super.onResponse(request, response);
        binding.refreshLayout.refreshComplete();

        // The cast relies on StatisticsPanelRequest being the only request this class sends.
        StatisticsPanelResponse res = (StatisticsPanelResponse) response;
        // Only the first inner list is used. An empty outer list, or an empty first list, shows
        // the empty state and leaves the adapter's old rows untouched.
        if (CollectionUtils.isEmpty(res.getStatisticsBoardList())
                || CollectionUtils.isEmpty(res.getStatisticsBoardList().get(0))) {
            binding.loadingMask.showEmpty();
            return;
        }

        List<StatisticsPanelVO> vos = res.getStatisticsBoardList().get(0);
        List<StatisticsPanelSection> sections = new ArrayList<>();
        // Each VO gives one header row from its type, followed by one row per sub item. For
        // example, two VOs with 3 and 2 sub items give 1+3 + 1+2 = 7 sections; getList must not
        // return null.
        for (StatisticsPanelVO vo : vos) {
            sections.add(new StatisticsPanelSection(true, vo.getType()));
            for (StatisticsPanelSubVO subVO : vo.getList()) {
                sections.add(new StatisticsPanelSection(subVO));
            }
        }
        // The adapter's own list is cleared and refilled before the notify call, so one adapter
        // instance serves every refresh.
        adapter.getData().clear();
        adapter.getData().addAll(sections);
        adapter.notifyDataSetChanged();

        // The mask switches to content only after the new rows are in place.
        binding.loadingMask.showContent();
    }

}
