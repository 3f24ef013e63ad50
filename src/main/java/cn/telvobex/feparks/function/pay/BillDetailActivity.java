/*
 * Shows a paid bill from a PayMessageVO passed in the intent. It offers an optional button that
 * shows the QR card, and a reward dialog when the bill carries a reward. The finish button, the QR
 * button and back all go through exitPage, which posts PaySuccessEvent(3) before finishing.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.BillDetailBinding;
import cn.telvobex.feparks.function.pay.reward.RewardDialogFragment;
import cn.telvobex.feparks.model.event.PaySuccessEvent;
import cn.telvobex.feparks.model.vo.PayMessageVO;
import cn.telvobex.feparks.model.vo.PayRewardVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.utils.DensityUtils;

import de.greenrobot.event.EventBus;

public class BillDetailActivity extends BaseActivity {

    private BillDetailBinding binding;
    private boolean qrEnabled;

    /**
     * Defaults to hiding the QR button.
     */
    public static Intent newIntent(Context context, PayMessageVO msg) {
        return newIntent(context, msg, false);
    }

    public static Intent newIntent(Context context, PayMessageVO msg, boolean qrEnabled) {
        Intent intent = new Intent(context, BillDetailActivity.class);

        // The keys BILL_KEY and PARAM_1 must match those read in onCreate, and the bill travels as
        // a Parcelable.
        intent.putExtra("BILL_KEY", msg);
        intent.putExtra("PARAM_1", qrEnabled);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.bill_detail_activity);
        setupToolbar(binding, true);
        setToolbarTitle(getString(R.string.bill_detail));

        qrEnabled = getIntent().getBooleanExtra("PARAM_1", false);

        // The bill is used without a null check, so callers must start this page through newIntent
        // with a non-null message.
        PayMessageVO messageVO = getIntent().getParcelableExtra("BILL_KEY");

        binding.setItem(messageVO);

        binding.finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

        binding.showQrButton.setVisibility(qrEnabled ? View.VISIBLE : View.GONE);
        binding.showQrButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ShowQRCardActivity starts first, and then this page exits and posts its event.
                startActivity(ShowQRCardActivity.newIntent(BillDetailActivity.this));

                exitPage();
            }
        });

        if (messageVO.getRewardVO() != null) {
            showRewardDialog(messageVO.getRewardVO());
        }

        binding.finishButton.setBackgroundDrawable(ThemeUtils.createRoundDrawable(ThemeUtils.getThemeColor(), DensityUtils.dp2px(2)));
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. exitPage finishes instead, so the event is posted on back too.
        exitPage();
    }

    private void exitPage() {
        EventBus.getDefault().post(new PaySuccessEvent(3));
        finish();
    }

    private void showRewardDialog(PayRewardVO payRewardVO) {
        RewardDialogFragment.newInstance(payRewardVO).show(getFragmentManager(), "rewardDialog");
    }
}
