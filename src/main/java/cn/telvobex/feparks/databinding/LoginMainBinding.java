/*
 * Exposes the register and login tabs, their underline views, and the protocol check image and
 * text. With no variables, bind leaves them alone, so any tab or check state is set on these
 * fields directly.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** The login host: the register and login tabs with their underlines, the protocol box and text. */
public class LoginMainBinding extends MappedBinding {

    public final LinearLayout registerTab;
    public final LinearLayout loginTab;
    public final View registerTabLine;
    public final View loginTabLine;
    public final ImageView protocolCheck;
    public final TextView protocolText;

    public LoginMainBinding(DataBindingComponent component, View root) {
        // Six ids map to slots 1 to 6 in the listed order. The tabs must be LinearLayouts and
        // protocolCheck an ImageView in the layout, or the cast in view() fails when the field is
        // assigned.
        super(component, root, R.id.register_tab, R.id.login_tab, R.id.register_tab_line,
                R.id.login_tab_line, R.id.protocol_check, R.id.protocol_text);
        registerTab = view(1);
        loginTab = view(2);
        registerTabLine = view(3);
        loginTabLine = view(4);
        protocolCheck = view(5);
        protocolText = view(6);
    }
}
