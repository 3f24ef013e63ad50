/*
 * Exposes the overlay's two tip texts and the action text under each as typed fields. Tip wording
 * and the actions' click handling are set by the caller.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** The two tips of the tip overlay, each with its action. */
public class UserGuideV3Binding extends MappedBinding {

    public final TextView firstTip;
    public final TextView firstTipAction;
    public final TextView secondTip;
    public final TextView secondTipAction;

    public UserGuideV3Binding(DataBindingComponent component, View root) {
        super(component, root, R.id.first_tip, R.id.first_tip_action, R.id.second_tip, R.id.second_tip_action);
        // Indexes follow the id order in the super call, counting from 1, so a tip and its action
        // sit next to each other.
        firstTip = view(1);
        firstTipAction = view(2);
        secondTip = view(3);
        secondTipAction = view(4);
    }
}
