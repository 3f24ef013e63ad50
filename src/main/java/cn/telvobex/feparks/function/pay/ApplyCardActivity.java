/*
 * Applies for a payment card. An intro view gives way to a password entry, and the apply button
 * then sends the encrypted password and a chosen password-free limit in one request. onCreate
 * shows content at once with a placeholder MemberCardInfoResponse whose isOpenPay is "1".
 * MemberCardInfoRequest is sent only from the loading mask's reload listener. onResponse and
 * onFailure tell the two requests apart by type. A card response saves the card, moves to the next
 * page and posts CardListChangedEvent.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.ApplyCardBinding;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.feparks.model.protocol.MemberCardInfoRequest;
import cn.telvobex.feparks.model.protocol.MemberCardInfoResponse;
import cn.telvobex.feparks.model.protocol.MemberCardRequest;
import cn.telvobex.feparks.model.protocol.MemberCardResponse;
import cn.telvobex.feparks.utils.ActivityStackUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.EncryptUtils;
import cn.telvobex.support.utils.PhoneUtils;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.view.LoadingMaskView;

import de.greenrobot.event.EventBus;

public class ApplyCardActivity extends BaseActivity {

    private ApplyCardBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, ApplyCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.pay_apply_card);
        setupToolbar(binding, true);
        setToolbarTitle(getString(R.string.apply_card_2));

        initButtonStyles();

        setupListeners();

        binding.loadingMaskView.showContent();

        MemberCardInfoResponse item = new MemberCardInfoResponse();
        item.setIsOpenPay("1");
        binding.setItem(item);
    }

    private void initButtonStyles() {
        styleRadioButton(binding.avoidPsw50);
        styleRadioButton(binding.avoidPsw100);
        styleRadioButton(binding.avoidPsw200);

        binding.applyButton.setBackgroundDrawable(ThemeUtils.createRoundDrawable(ThemeUtils.getThemeColor(), DensityUtils.dp2px(3)));
    }

    /**
     * Public and static, so it uses no activity state. It gives the button a stateful background
     * and a text color list, both built from the theme color and white.
     */
    public static void styleRadioButton(RadioButton button) {
        ColorStateList colorStateList = ThemeUtils.createColorStateList(Color.WHITE, ThemeUtils.getThemeColor());

        button.setBackgroundDrawable(ThemeUtils.createStateDrawable(ThemeUtils.getThemeColor(), Paint.Style.FILL
                , 1, Color.WHITE, Paint.Style.FILL
                , DensityUtils.dp2px(1), DensityUtils.dp2px(3)));
        button.setTextColor(colorStateList);
    }

    private void setupListeners() {
        binding.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.introLayout.setVisibility(View.GONE);
                binding.passwordLayout.setVisibility(View.VISIBLE);
                // The park name is read from the session's user info at the moment the password
                // layout appears.
                binding.parkNameText.setText(AppSession.getInstance().getUserInfo().getParkName());
                PhoneUtils.showSoftInput(ApplyCardActivity.this, binding.passwordInput);
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // passwordInput takes the typed text and passwordView displays it. Each change
                // copies the whole input over, so passwordView mirrors the input and is the one
                // read on apply and in onResponse.
                binding.passwordView.setPassword(binding.passwordInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The checks run in order, empty first and then fewer than 6 characters. Only
                    // an entry of at least 6 characters is encrypted and sent.
                    if (StringUtils.isEmpty(binding.passwordView.getPassWord())) {
                        Toast.makeText(ApplyCardActivity.this, R.string.error_pay_password_empty, Toast.LENGTH_SHORT).show();
                    } else if (binding.passwordView.getPassWord().length() < 6) {
                        Toast.makeText(ApplyCardActivity.this, R.string.error_pay_password_less, Toast.LENGTH_SHORT).show();
                    } else {
                        MemberCardRequest request = new MemberCardRequest();
                        request.setPaypassword(EncryptUtils.encrypt(binding.passwordView.getPassWord()));
                        request.setMaxpay(getMaxPayAmount() + "");
                        // The keyboard is hidden and the loading dialog shown only after
                        // request4Https has been called.
                        request4Https(request, MemberCardResponse.class);

                        PhoneUtils.hideSoftInput(ApplyCardActivity.this);
                        showLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any exception while the request is built or sent, for example from
                    // EncryptUtils.encrypt, ends here with an error toast, and the loading dialog
                    // is never shown.
                    Toast.makeText(ApplyCardActivity.this, R.string.error_apply_card_2, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.loadingMaskView.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                // Reload is the only path that fetches card info, and a failure of that request
                // turns the mask to its error state in onFailure.
                request(new MemberCardInfoRequest(), MemberCardInfoResponse.class);
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Maps the checked radio button to a limit and multiplies it by 100. avoid_psw_100 gives 10000
     * and avoid_psw_200 gives 20000. avoid_psw_50, or no checked button (id -1), falls to the
     * default of 50 and gives 5000.
     */
    private int getMaxPayAmount() {
        int amount = 50;
        switch (binding.avoidPswGroup.getCheckedRadioButtonId()) {
            case R.id.avoid_psw_100:
                amount = 100;
                break;

            case R.id.avoid_psw_200:
                amount = 200;
                break;

            default:
                break;
        }

        return amount * 100;
    }

    @Override
    protected void onFailure(Request request, String message, String result) {
        super.onFailure(request, message, result);

        // Only the info request switches the mask to its error state, and other failures are left
        // to BaseActivity.
        if (request instanceof MemberCardInfoRequest) {
            binding.loadingMaskView.showError();
        }
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);

        if (response instanceof MemberCardResponse) {

            // The password is read back from passwordView here, so the view must still hold the
            // entry when the response arrives.
            CardStore.saveCard(((MemberCardResponse) response).getCardNo(), binding.passwordView.getPassWord());

            hideLoadingDialog();

            Toast.makeText(this, R.string.apply_card_ok, Toast.LENGTH_SHORT).show();

            ActivityStackUtils.toNextPage(this);

            EventBus.getDefault().post(new CardListChangedEvent());
        } else if (response instanceof MemberCardInfoResponse) {

            binding.loadingMaskView.showContent();

            // Replaces the placeholder item bound in onCreate with the card info from the
            // response.
            binding.setItem((MemberCardInfoResponse) response);
        }
    }

    public void showLicense(View view) {
        // Opens NewsDetailActivity on the base URL plus a fixed page path, with a fixed title and
        // the last flag false. The View parameter fits a layout onClick handler.
        startActivity(NewsDetailActivity.newIntent(this, ApiConfig.getBaseUrl() + "/cardProtocol_fshj..html", "园付通许可及服务协议", false));
    }
}
