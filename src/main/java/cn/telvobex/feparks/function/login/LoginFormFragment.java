/*
 * Builds the login form and wires the login button, the keyboard's Done action and the register
 * and reset links. login checks, in this order, that the protocol flag is set in AppPreferences
 * and that a user name and a password were typed. It then locks the form behind an endless
 * progress button and sends the request. On success the reply is saved through UserManager, a
 * LoginSuccessEvent is posted and the app goes home. On failure the form is unlocked for another
 * try.
 */
package cn.telvobex.feparks.function.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.databinding.LoginFormBinding;
import cn.telvobex.feparks.function.register.PhoneNumActivity;
import cn.telvobex.feparks.function.register.ResetPasswordActivity;
import cn.telvobex.feparks.model.event.LoginSuccessEvent;
import cn.telvobex.feparks.model.protocol.LoginRequest;
import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.feparks.utils.ActivityStackUtils;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.utils.EncryptUtils;
import cn.telvobex.support.utils.StringUtils;
import de.greenrobot.event.EventBus;

/**
 * The login tab: the form of LoginForVisitorActivity (same layout, listeners set here instead of the layout's
 * onClick names), allowed once the host's protocol box is ticked.
 */
public class LoginFormFragment extends BaseFragment {

    private LoginFormBinding binding;

    public static LoginFormFragment newInstance() {
        return new LoginFormFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_form, container, false);
        // ENDLESS lets the in-between progress value that setLoading sets animate as an open-ended
        // spinner instead of a partial bar.
        binding.loginButton.setMode(ActionProcessButton.Mode.ENDLESS);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done submits; returning false for any other action leaves it to the
                // keyboard's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });
        binding.registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PhoneNumActivity.createIntent(getActivity()));
            }
        });
        binding.resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ResetPasswordActivity.createIntent(getActivity()));
            }
        });
        return binding.getRoot();
    }

    private void login() {
        String userName = binding.usernameEdit.getText().toString();
        String password = binding.passwordEdit.getText().toString();
        // The checks run in order and only the first problem is toasted, so a missing protocol
        // tick is reported even when both fields are empty. The flag defaults to false, so a
        // device that never stored it cannot log in.
        if (!AppPreferences.getInstance().getBoolean("PROTOCOL_READ", false)) {
            ToastUtils.show(getString(R.string.login_protocol_required));
        } else if (StringUtils.isEmpty(userName)) {
            ToastUtils.show(getString(R.string.username_hint_2));
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.password_hint));
        } else {
            // Disabling the button and fields before sending keeps a second tap or Done from
            // sending another login while this one runs.
            setLoading(true);
            LoginRequest request = new LoginRequest();
            request.setUsername(userName);
            // The same typed text goes into both the username and the phone number, so one field
            // takes either.
            request.setPhoneNo(userName);
            // Name and password are joined before encrypting: name abc with password 123 becomes
            // abc123 for EncryptUtils.encrypt. Only that result is set on the request.
            request.setPassword(EncryptUtils.encrypt(userName + password));
            request(request, LoginResponse.class);
        }
    }

    private void setLoading(boolean loading) {
        // 50 shows the running state and -1 leaves it; whatever it shows, the enabled flags below
        // follow the same loading value.
        binding.loginButton.setProgress(loading ? 50 : -1);
        binding.loginButton.setEnabled(!loading);
        binding.usernameEdit.setEnabled(!loading);
        binding.passwordEdit.setEnabled(!loading);
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        // The form stays locked here because the screen is left right after, through goHome.
        new UserManager().saveLogin((LoginResponse) response);
        EventBus.getDefault().post(new LoginSuccessEvent());
        ActivityStackUtils.goHome(getActivity());
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String errorMessage) {
        super.onRequestFailed(request, errorCode, errorMessage);
        // Only a failure unlocks the form; without this the user could not retry.
        setLoading(false);
    }
}
