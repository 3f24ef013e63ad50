/*
 * Fetches the policy document categories each time its view is created and shows them as a
 * horizontal RecyclerView of DocTypeAdapter items. The host activity acts as the selection
 * listener. When the list arrives, the first category is selected in code, so the host hears a
 * selection without waiting for a tap.
 */
package cn.telvobex.feparks.function.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.function.service.adapter.DocTypeAdapter;
import cn.telvobex.feparks.model.protocol.PolicyDocTypeListRequest;
import cn.telvobex.feparks.model.protocol.PolicyDocTypeListResponse;
import cn.telvobex.feparks.utils.CollectionUtils;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;

/**
 * The document categories as a row of tabs; the first is chosen once they arrive. The host
 * activity hears every choice (DocTypeAdapter.OnDocTypeSelectedListener).
 */
public class DocTypeListFragment extends BaseFragment {

    private DocTypeAdapter adapter;

    /** Both modes list the policy categories; isSearch only changes the host's search button. */
    public static DocTypeListFragment newInstance(boolean isSearch) {
        return new DocTypeListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The host activity must implement DocTypeAdapter.OnDocTypeSelectedListener, or this cast
        // throws.
        adapter = new DocTypeAdapter(getActivity(), (DocTypeAdapter.OnDocTypeSelectedListener) getActivity());
        list.setAdapter(adapter);
        // The request is sent from onCreateView, so a recreated view fetches the categories again.
        request(new PolicyDocTypeListRequest(), PolicyDocTypeListResponse.class);
        return list;
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        adapter.setDataList(((PolicyDocTypeListResponse) response).getPolicyTypeStringList());
        // The emptiness check guards select(0), which reads getDataList().get(0) and would fail on
        // an empty list.
        if (!CollectionUtils.isEmpty(adapter.getDataList())) {
            adapter.select(0);
        }
    }
}
