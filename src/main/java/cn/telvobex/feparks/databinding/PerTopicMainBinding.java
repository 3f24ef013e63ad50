/*
 * Passes no ids, so only slot 0, the root, is mapped, and there are no variables to bind.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Layout per_topic_main: the root is the container the topic list is put into. */
public class PerTopicMainBinding extends MappedBinding {

    public PerTopicMainBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
