/*
 * Binding for the pay-password check that exposes its single password grid as slot 1; it holds no
 * variables, so nothing is drawn from data.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jungly.gridpasswordview.GridPasswordView;

import cn.telvobex.feparks.R;

/** The pay password check: one password grid. */
public class AuthCardBinding extends MappedBinding {

    public final GridPasswordView passwordView;

    public AuthCardBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.password_view);
        passwordView = view(1);
    }
}
