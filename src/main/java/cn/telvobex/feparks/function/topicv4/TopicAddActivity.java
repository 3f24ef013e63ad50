/*
 * Lets the user write a topic and pick its square type from a spinner, then sends a
 * TopicAddRequest under a loading dialog. The spinner names are built from TopicMainFragment's
 * square types in the same order, so a spinner position indexes the types list directly. On a
 * response it posts TopicRefreshEvent(5) and closes.
 */
package cn.telvobex.feparks.function.topicv4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.perhomev4.TopicMainFragment;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.feparks.model.protocol.topic.TopicAddRequest;
import cn.telvobex.feparks.model.vo.square.SquareTypeVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import de.greenrobot.event.EventBus;

/** Publishing a topic in the square: its text and a square type; once published the square reloads. */
public class TopicAddActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, TopicAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_add);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.topic_add_title));
        // When the square types were never loaded the list is empty. The spinner then shows
        // nothing, and the topic is sent with a null type.
        final List<SquareTypeVO> types = TopicMainFragment.getSquareTypes() == null
                ? new ArrayList<SquareTypeVO>() : TopicMainFragment.getSquareTypes();
        List<String> names = new ArrayList<>();
        for (SquareTypeVO type : types) {
            names.add(type.getName());
        }
        final Spinner typeView = (Spinner) findViewById(R.id.topic_type);
        typeView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        findViewById(R.id.topic_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = ((EditText) findViewById(R.id.topic_content)).getText().toString().trim();
                // The text is trimmed, so blank input only shows the empty-content toast and sends
                // nothing.
                if (content.isEmpty()) {
                    ToastUtils.show(getString(R.string.topic_content_empty));
                    return;
                }
                TopicAddRequest request = new TopicAddRequest();
                request.setTitle(content);
                int picked = typeView.getSelectedItemPosition();
                // Position -1 (nothing selected) or an out-of-range position gives a null type.
                // Position 1 of [news, events] sends the type of the events entry.
                request.setType(picked < 0 || picked >= types.size() ? null : types.get(picked).getType());
                showLoadingDialog();
                request(request, Response.class);
            }
        });
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        // Type 5 asks the topic square to reload, so the new topic appears there after this screen
        // finishes.
        EventBus.getDefault().post(new TopicRefreshEvent(5));
        finish();
    }
}
