/*
 * Shows a username-and-password form and logs in through the request and callback methods of
 * BaseActivity. login checks both fields, locks the form with setLoginState and sends a
 * LoginRequest. onResponse stores the login, posts LoginSuccessEvent and goes home. onFailure
 * unlocks the form so the user can try again.
 */
package cn.telvobex.feparks.function.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.LoginFormBinding;
import cn.telvobex.feparks.function.register.PhoneNumActivity;
import cn.telvobex.feparks.function.register.ResetPasswordActivity;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.model.event.LoginSuccessEvent;
import cn.telvobex.feparks.model.protocol.LoginRequest;
import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.feparks.utils.ActivityStackUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.EncryptUtils;
import cn.telvobex.support.utils.StringUtils;

import com.dd.processbutton.iml.ActionProcessButton;
import de.greenrobot.event.EventBus;

public class LoginForVisitorActivity extends BaseActivity {

    /**
     * Values passed to setLoginState; only STATE_LOADING is tested, so any other value restores
     * the form.
     */
    public static int STATE_LOADING = 0;
    public static int STATE_NORMAL = 1;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginForVisitorActivity.class);
    }

    private LoginFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.login_form);
        binding.loginButton.setMode(ActionProcessButton.Mode.ENDLESS);
        initEditorActions();
    }

    private void initEditorActions() {
        binding.passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password field submits as if the login button had been tapped.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login(binding.loginButton);
                    return true;
                }
                return false;
            }
        });

        binding.usernameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the enter key, so enter in the username
                // field moves focus to the password field instead of submitting.
                if (actionId == EditorInfo.IME_NULL) {
                    binding.passwordEdit.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onFailure(Request request, String errorCode, String message) {
        // super runs first, and then the form is unlocked for another try.
        super.onFailure(request, errorCode, message);
        setLoginState(STATE_NORMAL);
    }


    public void login(View view) {
        String userName = binding.usernameEdit.getText().toString();
        String password = binding.passwordEdit.getText().toString();
        // The username is checked before the password, so when both are empty only the username
        // hint shows.
        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(this, getString(R.string.username_hint_2), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password)) {
            Toast.makeText(this, getString(R.string.password_hint), Toast.LENGTH_SHORT).show();
        } else {
            setLoginState(STATE_LOADING);

            LoginRequest request = new LoginRequest();
            // The same text is sent as both the username and the phone number.
            request.setUsername(userName);
            request.setPhoneNo(userName);
            // The username is put in front of the password before encryption: "user1" and "pw"
            // encrypt "user1pw", so the same password gives different values for different
            // accounts.
            password = userName + password;
            request.setPassword(EncryptUtils.encrypt(password));
            request(request, LoginResponse.class);
        }
    }

    private void setLoginState(int state) {
        if (LoginForVisitorActivity.STATE_LOADING == state) {
            // The button was set to ENDLESS mode in onCreate, so progress 50 keeps it running.
            // Disabling the button and both fields blocks a second submit while the request is in
            // flight.
            binding.loginButton.setProgress(50);
            binding.loginButton.setEnabled(false);
            binding.usernameEdit.setEnabled(false);
            binding.passwordEdit.setEnabled(false);
        } else {
            binding.loginButton.setProgress(-1);
            binding.loginButton.setEnabled(true);
            binding.usernameEdit.setEnabled(true);
            binding.passwordEdit.setEnabled(true);
        }
    }

    @Override
    public void onResponse(Request request, Response response) {
        // The cast holds because login only sends LoginRequest with LoginResponse as its response
        // type. The form is not unlocked on this path.
        new UserManager().saveLogin((LoginResponse) response);
        EventBus.getDefault().post(new LoginSuccessEvent());
        ActivityStackUtils.goHome(this);
    }

    public void toRegister(View view) {
        startActivity(PhoneNumActivity.createIntent(this));
    }

    public void resetPassword(View view) {
        startActivity(ResetPasswordActivity.createIntent(this));
    }
}
