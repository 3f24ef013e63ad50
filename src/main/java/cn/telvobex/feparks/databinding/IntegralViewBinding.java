/*
 * Exposes the points text and the two button views of the points floor. It holds no variables, so
 * its bind does nothing and any text in these views is set from outside.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** Layout home_floor_integral_view: the points and the turntable and mall buttons. */
public class IntegralViewBinding extends MappedBinding {

    public final TextView integralText;
    public final View integralTurn;
    public final View integralMall;

    public IntegralViewBinding(DataBindingComponent component, View root) {
        // Slot order: points text 1, turntable 2, mall 3.
        super(component, root, R.id.integral_text, R.id.integral_turn, R.id.integral_mall);
        integralText = view(1);
        integralTurn = view(2);
        integralMall = view(3);
    }
}
