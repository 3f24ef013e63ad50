/*
 * Adds to the swipe-refresh list base a way to change a topic's follow flag in place and then
 * redraw the whole list.
 */
package cn.telvobex.feparks.function.perhomev4.adapter;

import android.content.Context;

import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;

/**
 * Base of topic lists with a follow button (TopicListAdapter); subclasses draw the rows. The home
 * tab's topic list (hidden on every render) is typed as one.
 */
public abstract class TopicFollowAdapter extends BaseSwipeRefreshAdapter<TopicVO> {

    public TopicFollowAdapter(Context context) {
        super(context);
    }

    /** Sets the follow state of the topic with id tid and redraws. */
    public void updateFollowState(String tid, String isFollow) {
        // Every item whose id matches is updated, so duplicates of a topic all change; with no
        // match the list stays the same but still redraws.
        for (TopicVO vo : getItems()) {
            if (StringUtils.isEqual(tid, vo.getId())) {
                vo.setIs_follow(isFollow);
            }
        }
        notifyDataSetChanged();
    }
}
