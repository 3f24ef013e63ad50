/*
 * Plugs a follow list into BaseListFragment. createRequest builds a PersonFollowRequest from the
 * arguments, the response is read as PersonFollowResponse, and parseList hands its person list to
 * FollowListAdapter. The arguments exist only when the fragment comes from newInstance; created
 * any other way, getArguments is null. Once its view is ready, the fragment also subscribes to
 * EventBus and reloads on every FollowChangedEvent, so the list tracks follows made on other
 * screens.
 */
package cn.telvobex.feparks.function.personalhome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.event.FollowChangedEvent;
import cn.telvobex.feparks.model.protocol.PersonFollowRequest;
import cn.telvobex.feparks.model.protocol.PersonFollowResponse;
import cn.telvobex.feparks.model.vo.PersonInfoVO;
import cn.telvobex.support.component.BaseListFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;
import de.greenrobot.event.EventBus;

/** The users a user follows (PersonFollowRequest.FOLLOW) or their fans (FANS), paged; a row opens that user's page. */
public class FollowListFragment extends BaseListFragment {

    private static final String USER_ID = "user_id";
    private static final String TYPE = "type";

    /**
     * Stores the user id and list type as arguments so they survive the system recreating the
     * fragment.
     */
    public static FollowListFragment newInstance(String userId, String type) {
        FollowListFragment fragment = new FollowListFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Request createRequest() {
        PersonFollowRequest request = new PersonFollowRequest();
        request.setUserId(getArguments().getString(USER_ID));
        // The type is passed through as given, so the caller decides which list is fetched.
        request.setType(getArguments().getString(TYPE));
        return request;
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return PersonFollowResponse.class;
    }

    @Override
    public SwipeRefreshAdapter createAdapter() {
        return new FollowListAdapter(getActivity());
    }

    @Override
    public List parseList(Response response) {
        return ((PersonFollowResponse) response).getPersonList();
    }

    @Override
    protected void onViewReady() {
        // greenrobot EventBus throws when the same subscriber registers twice, so this check
        // guards against a repeated onViewReady call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Someone was followed or unfollowed: the lists change. */
    public void onEventMainThread(FollowChangedEvent event) {
        // EventBus delivers this method on the main thread because of its name, so refresh may
        // touch views; every such event reloads, whichever user it concerns.
        refresh();
    }

    static class FollowListAdapter extends BaseSwipeRefreshAdapter<PersonInfoVO> {

        private final Context context;

        FollowListAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PersonInfoVO vo = getItem(position);
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.follow_list_item, parent, false);
            ((TextView) row.findViewById(R.id.follow_name)).setText(vo.getNickname());
            ((TextView) row.findViewById(R.id.follow_counts)).setText(
                    context.getString(R.string.follow_counts, vo.getTopicCount(), vo.getFansCount()));
            // Set on every bind so a recycled row opens the user it now shows.
            row.setOnClickListener(v -> context.startActivity(HomePageActivity.createIntent(context, vo.getUserId())));
            return row;
        }
    }
}
