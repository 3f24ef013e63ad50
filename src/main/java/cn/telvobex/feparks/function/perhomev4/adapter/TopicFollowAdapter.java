package cn.telvobex.feparks.function.perhomev4.adapter;

import android.content.Context;

import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/**
 * Base of topic lists with a follow button; subclasses draw the rows. The home tab's topic list
 * (hidden on every render) is typed as one.
 */
public abstract class TopicFollowAdapter extends SwipeRefreshAdapter<TopicVO> {

    public TopicFollowAdapter(Context context) {
        super(context);
    }

    /** Sets the follow state of the topic with id tid and redraws. */
    public void updateFollowState(String tid, String isFollow) {
        for (TopicVO topic : getItems()) {
            if (topic.getId() != null && topic.getId().equals(tid)) {
                topic.setIs_follow(isFollow);
            }
        }
        notifyDataSetChanged();
    }
}
