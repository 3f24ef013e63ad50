/*
 * Exposes the login form's two input fields, its progress button and the two link texts as typed
 * fields. There are no variables, so bind never writes anything into these views; input is read
 * from the fields directly.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import com.dd.processbutton.iml.ActionProcessButton;

/** The login form: user name, password, the login button and the register and reset links. */
public class LoginFormBinding extends MappedBinding {

    public final EditText usernameEdit;
    public final EditText passwordEdit;
    public final ActionProcessButton loginButton;
    public final TextView registerText;
    public final TextView resetText;

    public LoginFormBinding(DataBindingComponent component, View root) {
        // Five ids give slots 1 to 5, and each field below reads the slot that matches its
        // position in this list.
        super(component, root, R.id.username_edit, R.id.password_edit, R.id.login_button,
                R.id.register_text, R.id.reset_text);
        usernameEdit = view(1);
        passwordEdit = view(2);
        loginButton = view(3);
        registerText = view(4);
        resetText = view(5);
    }
}
