/*
 * Binds the recharge result layout and exposes its one mapped view, go_my_card_button, as the
 * typed field goMyCardButton.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import cn.telvobex.feparks.R;

/** The top-up success screen and its button. */
public class RechargeResultBinding extends MappedBinding {

    public final View goMyCardButton;

    public RechargeResultBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.go_my_card_button);
        goMyCardButton = view(1);
    }
}
