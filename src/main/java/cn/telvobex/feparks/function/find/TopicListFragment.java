/*
 * Supplies BaseListFragment with the four things it needs for a list of square topics: the request
 * to send, the response class to parse, the adapter that draws the rows, and how to pull the rows
 * out of a reply. The fragment is built through newInstance, and its arguments decide whether the
 * request is narrowed to one user.
 */
package cn.telvobex.feparks.function.find;

import android.os.Bundle;

import java.util.List;

import cn.telvobex.feparks.function.perhomev4.adapter.TopicListAdapter;
import cn.telvobex.feparks.model.protocol.homepage.HomeSquareRequest;
import cn.telvobex.feparks.model.protocol.homepage.HomeSquareResponse;
import cn.telvobex.support.component.BaseListFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/** The topics of the square published by one user (personal), or the whole square; rows only, no actions. */
public class TopicListFragment extends BaseListFragment {

    /**
     * Keys of the argument Bundle, written by newInstance and read back in createRequest.
     */
    private static final String USER_ID = "user_id";
    private static final String PERSONAL = "personal";

    /**
     * Both arguments are stored even when personal is false; the user id is then never read.
     */
    public static TopicListFragment newInstance(String userId, boolean personal) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putBoolean(PERSONAL, personal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Request createRequest() {
        HomeSquareRequest request = new HomeSquareRequest();
        // getArguments() is set only by newInstance; with personal false the request has no user
        // id and asks for the whole square.
        if (getArguments().getBoolean(PERSONAL)) {
            request.setUserId(getArguments().getString(USER_ID));
        }
        return request;
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return HomeSquareResponse.class;
    }

    @Override
    public SwipeRefreshAdapter createAdapter() {
        return new TopicListAdapter(getActivity(), null);
    }

    @Override
    public List parseList(Response response) {
        // Rows are the reply's new-topic list, passed back as it comes.
        return ((HomeSquareResponse) response).getNewTopicList();
    }
}
