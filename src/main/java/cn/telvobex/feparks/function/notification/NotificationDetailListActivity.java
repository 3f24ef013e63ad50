/*
 * Plugs the message request, its response class, the reply's message list and
 * NotificationDetailAdapter into MessageListActivity, which does all the loading, paging and
 * masking.
 */
package cn.telvobex.feparks.function.notification;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.notification.adapter.NotificationDetailAdapter;
import cn.telvobex.feparks.model.protocol.NotificationDetailListRequest;
import cn.telvobex.feparks.model.protocol.NotificationDetailListResponse;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/** The user's messages, page by page; a row opens what its message is about. */
public class NotificationDetailListActivity extends MessageListActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationDetailListActivity.class);
    }

    @Override
    Request createRequest() {
        // A new request on every call, since the base class starts one per page load.
        return new NotificationDetailListRequest();
    }

    @Override
    Class<? extends Response> getResponseClass() {
        return NotificationDetailListResponse.class;
    }

    @Override
    List parseList(Response response) {
        // Rows are the reply's msgList, handed to the pager as they come.
        return ((NotificationDetailListResponse) response).getMsgList();
    }

    @Override
    SwipeRefreshAdapter createAdapter() {
        // Called once in onCreate; this adapter stays for the activity's life.
        return new NotificationDetailAdapter(this);
    }

    @Override
    String getPageTitle() {
        // Read once in onCreate for the toolbar title.
        return getString(R.string.notification_detail_title);
    }
}
