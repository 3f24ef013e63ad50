/*
 * Shows one square topic. onCreate sends a TopicDetailRequest for the id in the starting intent
 * under a loading dialog, and onResponse fills the author, time and title views from the returned
 * topic.
 */
package cn.telvobex.feparks.function.topicv4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.topic.TopicDetailRequest;
import cn.telvobex.feparks.model.protocol.topic.TopicDetailResponse;
import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;

/** One topic of the square, named by its id: its author, time and text. */
public class TopicDetailActivity extends BaseActivity {

    public static final String ID_KEY = "ID_KEY";

    /**
     * Starting the screen through this method makes sure ID_KEY is set.
     */
    public static Intent newIntent(Context context, String id) {
        return new Intent(context, TopicDetailActivity.class).putExtra(ID_KEY, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.topic_detail_title));
        TopicDetailRequest request = new TopicDetailRequest();
        // A missing extra sends a null tid, since the id is not checked here.
        request.setTid(getIntent().getStringExtra(ID_KEY));
        showLoadingDialog();
        request(request, TopicDetailResponse.class);
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        // The cast matches the response type requested in onCreate. The topic must be non-null for
        // the three views to be filled.
        TopicVO topic = ((TopicDetailResponse) response).getTopic();
        ((TextView) findViewById(R.id.topic_author)).setText(topic.getNickname());
        ((TextView) findViewById(R.id.topic_time)).setText(topic.getCreateTime());
        ((TextView) findViewById(R.id.topic_title)).setText(topic.getTitle());
    }
}
