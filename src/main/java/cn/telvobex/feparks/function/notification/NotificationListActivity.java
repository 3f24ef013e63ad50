/*
 * Gives MessageListActivity the category request, its response class, the reply's list of message
 * types and NotificationListAdapter; the base class does the loading, paging and masks.
 */
package cn.telvobex.feparks.function.notification;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.notification.adapter.NotificationListAdapter;
import cn.telvobex.feparks.model.protocol.NotificationListRequest;
import cn.telvobex.feparks.model.protocol.NotificationListResponse;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/** The message centre: one row per message category, each opening the messages. */
public class NotificationListActivity extends MessageListActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationListActivity.class);
    }

    @Override
    Request createRequest() {
        // Fresh on every load, since the pager takes each request it starts as its own.
        return new NotificationListRequest();
    }

    @Override
    Class<? extends Response> getResponseClass() {
        return NotificationListResponse.class;
    }

    @Override
    List parseList(Response response) {
        // Rows are message types, not messages; NotificationListAdapter draws them.
        return ((NotificationListResponse) response).getMsgTypeList();
    }

    @Override
    SwipeRefreshAdapter createAdapter() {
        return new NotificationListAdapter(this);
    }

    @Override
    String getPageTitle() {
        // Read once in onCreate for the toolbar.
        return getString(R.string.notification_title);
    }
}
