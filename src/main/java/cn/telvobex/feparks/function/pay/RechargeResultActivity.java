/*
 * Confirms a finished recharge: on creation it posts CardListChangedEvent, so a registered
 * RechargeActivity finishes itself and leaving this screen returns past the recharge form. Both
 * Back and the card button simply finish this activity.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.RechargeResultBinding;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.ThemeUtils;

import de.greenrobot.event.EventBus;

public class RechargeResultActivity extends BaseActivity {

	private RechargeResultBinding binding;

	public static Intent newIntent(Context context) {
		return new Intent(context, RechargeResultActivity.class);
	}

	private void goBack() {
		finish();
	}

	public void goMyCard(View view) {
		goBack();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.pay_recharge_result);
		setupToolbar(binding, true);
		setToolbarTitle(getString(R.string.recharge_success));
		EventBus.getDefault().post(new CardListChangedEvent());
		// The button gets the theme color as a rounded background with a 2dp corner radius.
		binding.goMyCardButton.setBackgroundDrawable(ThemeUtils.createRoundDrawable(ThemeUtils.getThemeColor(), DensityUtils.dp2px(2)));
	}
}
