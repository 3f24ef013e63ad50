/*
 * Loads one activity's detail by the id taken from the intent, shows it, and lets the user join.
 * The join button sends an ActivitySignRequest, and on success the detail is requested again, so
 * the button's text and state always come from a fresh detail. Both requests first show a loading
 * dialog and share onResponse and onFailure, which tell them apart by the request's type.
 */
package cn.telvobex.feparks.function.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.ActivityDetailRequest;
import cn.telvobex.feparks.model.protocol.ActivityDetailResponse;
import cn.telvobex.feparks.model.protocol.ActivitySignRequest;
import cn.telvobex.feparks.model.protocol.ActivitySignResponse;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.StringUtils;

/**
 * One activity of the park: poster, time, place, organizer, joiners, and a button whose text and state follow
 * ActivityDetailResponse (join only while it runs and the user has not joined). Joining reloads the detail.
 */
public class ActDetailActivity extends BaseActivity {

    private static final String ID_KEY = "ID_KEY";

    public static Intent createIntent(Context context, String activeId) {
        return new Intent(context, ActDetailActivity.class).putExtra(ID_KEY, activeId);
    }

    private String id;
    private Button joinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detail);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.act_detail_title));
        // The id is null if the intent was not built by createIntent, and it is then sent as is in
        // both requests.
        id = getIntent().getStringExtra(ID_KEY);
        joinButton = (Button) findViewById(R.id.act_join_button);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot send another join while one is in
                // flight. Success leaves the state to show(), and failure turns the button back
                // on.
                joinButton.setEnabled(false);
                ActivitySignRequest request = new ActivitySignRequest();
                request.setId(id);
                showLoadingDialog();
                request(request, ActivitySignResponse.class);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        ActivityDetailRequest request = new ActivityDetailRequest();
        request.setId(id);
        showLoadingDialog();
        request(request, ActivityDetailResponse.class);
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        // Only two kinds of request are sent, so anything that is not a join is handled as the
        // detail.
        if (request instanceof ActivitySignRequest) {
            ToastUtils.show(getString(R.string.act_join_success));
            // Reloading, rather than changing the button here, lets the detail response set the
            // joined state, button text and join count.
            loadDetail();
        } else {
            show((ActivityDetailResponse) response);
        }
    }

    @Override
    protected void onFailure(Request request, String errorCode, String errorMessage) {
        super.onFailure(request, errorCode, errorMessage);
        // Only a failed join re-enables the button. A failed detail load leaves the screen as it
        // was.
        if (request instanceof ActivitySignRequest) {
            joinButton.setEnabled(true);
        }
    }

    private void show(ActivityDetailResponse detail) {
        ImageLoader.display((ImageView) findViewById(R.id.act_poster), detail.getActivePosterUrl());
        ((ImageView) findViewById(R.id.act_status)).setImageDrawable(detail.getStatusImage());
        setText(R.id.act_name, detail.getActiveName());
        setText(R.id.act_time, detail.getStartTimeStr() + " ~ " + detail.getEndTimeStr());
        setText(R.id.act_address, detail.getActiveAddress());
        setText(R.id.act_organizer, detail.getActiveOrganizer());
        setText(R.id.act_join_count, detail.getJoinCountStr());
        joinButton.setText(detail.getBtnStr());
        // Enabled only when the status equals ACT_OK and the enroll flag is not ACT_ENROLL. For
        // example, a running activity the user already joined stays disabled, and so does any
        // activity whose status is not ACT_OK.
        joinButton.setEnabled(StringUtils.isEqual(detail.getActiveStatus(), ActivityDetailResponse.ACT_OK)
                && !StringUtils.isEqual(detail.getIsEnroll(), ActivityDetailResponse.ACT_ENROLL));
    }

    /**
     * Every id passed must belong to a TextView, or the cast throws.
     */
    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
}
