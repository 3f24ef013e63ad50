/*
 * Collects a phone number and password from register_form and submits them as a RegisterRequest.
 * submit validates the fields, newRequest builds the request, the base request sends it, and
 * onResponse reports success and closes the screen. newRequest, doneText and passwordEdit are
 * protected, so a subclass can reuse the form with a different request and message.
 */
package cn.telvobex.feparks.function.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.RegisterRequest;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.EncryptUtils;
import cn.telvobex.support.utils.StringUtils;

/** Registration: a phone number and a password, with which the new account then logs in. */
public class PhoneNumActivity extends BaseActivity {

    protected EditText passwordEdit;
    private EditText phoneEdit;

    public static Intent createIntent(Context context) {
        return new Intent(context, PhoneNumActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_form);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.login_register_title));
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Empty fields are refused as the login form refuses them; the password goes encrypted as the login's. */
    private void submit() {
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The phone is checked first, so when both fields are empty only the phone hint is shown.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.register_phone_hint));
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.password_hint));
        } else {
            showLoadingDialog();
            // The value sent as the password is EncryptUtils.encrypt of the phone and password
            // joined, not of the password alone; e.g. phone "100" and password "pw" give
            // encrypt("100pw").
            request(newRequest(phone, EncryptUtils.encrypt(phone + password)), Response.class);
        }
    }

    /**
     * Both arguments go into the request unchanged; submit has already encrypted the password.
     */
    protected Request newRequest(String phoneNo, String password) {
        RegisterRequest request = new RegisterRequest();
        request.setPhoneNo(phoneNo);
        request.setPassword(password);
        return request;
    }

    /** Shown once the server took the form; the screen then closes, back to the login screen. */
    protected int doneText() {
        return R.string.register_done;
    }

    @Override
    protected void onResponse(Request request, Response response) {
        // This method does not inspect the response: after the base handling, it always shows the
        // done text and finishes.
        super.onResponse(request, response);
        ToastUtils.show(getString(doneText()));
        finish();
    }
}
