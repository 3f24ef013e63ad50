/*
 * Swaps the phone-and-password form of PhoneNumActivity into a password reset: it overrides the
 * request hook to build a ResetPasswordRequest from the number and password, and the done-text
 * hook to supply the reset label; onCreate only retitles the screen and rehints the password
 * field.
 */
package cn.telvobex.feparks.function.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.ResetPasswordRequest;
import cn.telvobex.support.http.base.Request;

/** Resetting a forgotten password: the registration form, setting a new password for a registered number. */
public class ResetPasswordActivity extends PhoneNumActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These changes follow super.onCreate so that the toolbar and passwordEdit that the parent
        // prepares are in place before they are altered.
        setToolbarTitle(getString(R.string.login_reset_title));
        passwordEdit.setHint(R.string.reset_new_password);
    }

    @Override
    protected Request newRequest(String phoneNo, String password) {
        // The phone number and password are passed on as given; this method does no checking of
        // its own.
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setPhoneNo(phoneNo);
        request.setPassword(password);
        return request;
    }

    @Override
    protected int doneText() {
        return R.string.reset_done;
    }
}
