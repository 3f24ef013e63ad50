/*
 * A screen lists contracts in a two-column grid on top of BaseRecyclerViewActivity. It supplies
 * the request, the response class, how the list is pulled from a response, and the adapter.
 * getStatusDrawable is a static helper that maps a contract status text to its icon.
 */
package cn.telvobex.feparks.function.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.adapter.ContractListAdapter;
import cn.telvobex.feparks.model.protocol.service.ContractViewListRequest;
import cn.telvobex.feparks.model.protocol.service.ContractViewListResponse;
import cn.telvobex.support.component.BaseRecyclerViewActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.ResourceUtils;
import cn.telvobex.support.view.swiperefresh.BaseRecyclerAdapter;

import java.util.List;

public class ContractListActivity extends BaseRecyclerViewActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, ContractListActivity.class);
    }

    /**
     * Example: "已续签" gives contract_3. A null status becomes "" and falls to the default, so null,
     * unknown texts and "制定" all give contract_1.
     */
    public static Drawable getStatusDrawable(String status) {
        if (status == null) status = "";
        Drawable drawable;
        switch (status) {

            case "制定": drawable = ResourceUtils.getDrawable(R.drawable.contract_1); break;
            case "终止": drawable = ResourceUtils.getDrawable(R.drawable.contract_2); break;
            case "已续签": drawable = ResourceUtils.getDrawable(R.drawable.contract_3); break;
            case "变更":drawable = ResourceUtils.getDrawable(R.drawable.contract_4); break;
            case "续签":drawable = ResourceUtils.getDrawable(R.drawable.contract_5); break;

            default:
                drawable = ResourceUtils.getDrawable(R.drawable.contract_1);break;
        }
        return drawable;
    }

    @Override
    public List parseList(Response response) {

        // The cast relies on the response being of the class getResponseClass returns.
        return ((ContractViewListResponse) response).getContractViewList();
    }

    @Override
    public Request createRequest() {
        return new ContractViewListRequest();
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return ContractViewListResponse.class;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new ContractListAdapter(this);
    }

    @Override
    protected void setupLayoutManager() {
        // The base setup runs first, then its layout manager is replaced with a two-span grid.
        super.setupLayoutManager();
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("合同查询");
    }
}
