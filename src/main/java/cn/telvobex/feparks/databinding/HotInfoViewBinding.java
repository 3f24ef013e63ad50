/*
 * Exposes the flipper and its two headline texts as typed fields; the binding has no variables, so
 * their text and flipping are set from outside.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.telvobex.feparks.R;

/** Layout home_floor_hot_info_view: two headlines in a flipper. */
public class HotInfoViewBinding extends MappedBinding {

    public final ViewFlipper viewFlipper;
    public final TextView noticeText1;
    public final TextView noticeText2;

    public HotInfoViewBinding(DataBindingComponent component, View root) {
        // The flipper is slot 1 and the headlines are slots 2 and 3, in the order listed here.
        super(component, root, R.id.view_flipper, R.id.notice_text_1, R.id.notice_text_2);
        viewFlipper = view(1);
        noticeText1 = view(2);
        noticeText2 = view(3);
    }
}
