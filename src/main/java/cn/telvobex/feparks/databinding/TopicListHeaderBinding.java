/*
 * Exposes the tab bar's two tab labels and their two indicator views as typed fields. Switching
 * tabs and choosing which indicator shows are left to the caller.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** Layout topic_list_tabs: the topic square's "new" / "follow" tab bar with its two indicators. */
public class TopicListHeaderBinding extends MappedBinding {

    public final TextView tabNew;
    public final TextView tabFollow;
    public final View newIndicator;
    public final View followIndicator;

    public TopicListHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.tab_new, R.id.tab_follow, R.id.new_indicator, R.id.follow_indicator);
        // Indexes follow the id order in the super call, counting from 1.
        tabNew = view(1);
        tabFollow = view(2);
        newIndicator = view(3);
        followIndicator = view(4);
    }
}
