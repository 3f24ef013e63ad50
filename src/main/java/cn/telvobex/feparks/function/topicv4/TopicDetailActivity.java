package cn.telvobex.feparks.function.topicv4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;

/** One topic of the square, named by its id. */
public class TopicDetailActivity extends BaseActivity {

    public static final String ID_KEY = "ID_KEY";

    public static Intent newIntent(Context context, String id) {
        return new Intent(context, TopicDetailActivity.class).putExtra(ID_KEY, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_toolbar);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.topic_detail_title));
    }
}
