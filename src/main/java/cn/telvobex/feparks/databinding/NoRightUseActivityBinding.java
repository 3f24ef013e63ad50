/*
 * Maps no child views and holds no variables; it only attaches a binding to the root, so the
 * layout can be inflated through data binding.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Layout per_home_no_right_user_activity: the notice and its close button (android:onClick="close"). */
public class NoRightUseActivityBinding extends MappedBinding {

    public NoRightUseActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
