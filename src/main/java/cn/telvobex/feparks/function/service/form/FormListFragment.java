/*
 * Lists the entries of one form by supplying BaseListFragment with the request, response type,
 * parser and adapter it needs. The form id travels in the arguments under
 * FormDetailFragment.PARAM_KEY and goes into each list request. Once the view is ready, the
 * fragment registers on the EventBus and reloads when a refresh event of type 100 or 101 arrives.
 */
package cn.telvobex.feparks.function.service.form;

import android.os.Bundle;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.adapter.FormListAdapter;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.feparks.model.protocol.service.FormListRequest;
import cn.telvobex.feparks.model.protocol.service.FormListResponse;
import cn.telvobex.support.component.BaseListFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FormListFragment extends BaseListFragment {
    public static FormListFragment newInstance(String formId) {
        FormListFragment fragment = new FormListFragment();
        Bundle args = new Bundle();
        args.putString(FormDetailFragment.PARAM_KEY, formId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List parseList(Response response) {
        return ((FormListResponse) response).getList();
    }

    @Override
    public Request createRequest() {
        FormListRequest request = new FormListRequest();
        request.setFormId(getArguments().getString(FormDetailFragment.PARAM_KEY));
        return request;
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return FormListResponse.class;
    }

    @Override
    public SwipeRefreshAdapter createAdapter() {
        return new FormListAdapter(getActivity());
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setBackgroundColorRes(R.color.activity_background);
        // Registration is what lets onEventMainThread below receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread, matched by its method name; both form fragments post
     * type 100 after a successful submission.
     */
    public void onEventMainThread(TopicRefreshEvent event) {
        if (event.getType() == 100 || event.getType() == 101) {
            refresh();
        }
    }
}
