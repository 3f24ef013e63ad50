/*
 * Checks the user's payment password before moving on. The keyboard opens on start, and a
 * completed grid entry triggers validatePassword, which encrypts the entry and sends
 * ValidatePaypasswordRequest while a loading dialog shows. A response hides the dialog, stores the
 * entry through CardStore and calls ActivityStackUtils.toNextPage. A failure clears the grid so
 * the user can type again.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.Toast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.AuthCardBinding;
import cn.telvobex.feparks.model.protocol.ValidatePaypasswordRequest;
import cn.telvobex.feparks.utils.ActivityStackUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.EncryptUtils;
import cn.telvobex.support.utils.PhoneUtils;
import cn.telvobex.support.utils.StringUtils;

import com.jungly.gridpasswordview.GridPasswordView;

public class AuthCardActivity extends BaseActivity {

    private AuthCardBinding binding;

    /**
     * Set in validatePassword to the encrypted entry that goes out with the request.
     */
    private String payPassword;

    public static Intent newIntent(Context context) {
        return new Intent(context, AuthCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.pay_auth_card);
        setupToolbar(binding, true);
        setToolbarTitle(getString(R.string.input_pay_password));

        setupPasswordListener();

        PhoneUtils.showSoftInput(this, binding.passwordView);
    }

    private void setupPasswordListener() {
        // Only a finished entry starts validation.
        binding.passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                validatePassword();
            }
        });
    }

    private void validatePassword() {
        try {
            // The empty check only shows a toast. No request is sent and the grid keeps its state.
            if (StringUtils.isEmpty(binding.passwordView.getPassWord())) {
                Toast.makeText(this, R.string.error_pay_password_empty, Toast.LENGTH_SHORT).show();
            } else {
                payPassword = EncryptUtils.encrypt(binding.passwordView.getPassWord());

                ValidatePaypasswordRequest request = new ValidatePaypasswordRequest();
                request.setPaypassword(payPassword);

                // The reply is parsed as the base Response type, so onResponse makes no type
                // check. This is the only request the class sends.
                request4Https(request, Response.class);

                showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Clearing the grid lets onInputFinish fire again once the user completes a new entry.
            clearPassword();

            Toast.makeText(this, R.string.error_auth_card_2, Toast.LENGTH_SHORT).show();
        }
    }

    private void clearPassword() {
        binding.passwordView.clearPassword();
    }

    @Override
    protected void onFailure(Request request, String message, String result) {
        super.onFailure(request, message, result);

        // After a failed validation the grid is emptied for a fresh attempt.
        clearPassword();
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);

        hideLoadingDialog();

        // Read before the page moves on. CardStore keeps only the entry's encrypted form.
        CardStore.savePassword(binding.passwordView.getPassWord());

        // The keyboard is closed before leaving so it does not stay open over the next page.
        PhoneUtils.hideSoftInput(this);

        ActivityStackUtils.toNextPage(this);
    }
}
