/*
 * Pays a scanned order: the scanned text is parsed as JSON into an OrderInfo, checked for an order
 * id and a valid amount, and shown, or the screen closes with a toast. Pressing pay disables the
 * button and sends a scan payment signed with the card's secret key. If the server fails with code
 * "1" or "-2", a password dialog appears, and the entered password, encrypted, signs a second
 * request. Any success response from either request opens the bill detail for the order and
 * finishes this screen. Cancelling the dialog or any other failure re-enables the button.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.ScanResultBinding;
import cn.telvobex.feparks.model.protocol.PayByPwdRightRequest;
import cn.telvobex.feparks.model.protocol.PayByScanRequest;
import cn.telvobex.feparks.model.vo.OrderInfo;
import cn.telvobex.feparks.model.vo.PayMessageVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.EncryptUtils;
import cn.telvobex.support.utils.JsonUtils;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.MessageDialog;

public class ScanResultHandlerActivity extends BaseActivity {

	private OrderInfo orderInfo;

	private ScanResultBinding binding;

	public static Intent newIntent(Context context, String result) {
		Intent intent = new Intent(context, ScanResultHandlerActivity.class);
		intent.putExtra("SCAN_RESULT", result);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.pay_scan_result);
		setupToolbar(binding, true);
		setToolbarTitle(getString(R.string.scan_pay));

		String result = getIntent().getStringExtra("SCAN_RESULT");

		// Must exist before bindListeners, which attaches its password listener.
		messageDialog = new MessageDialog(this);

		bindListeners();
		// May call finish; finish does not stop onCreate, which returns right after.
		showOrderInfo(result);
	}

	private MessageDialog messageDialog;

	private void bindListeners() {
		messageDialog.setOnPasswordListener(new MessageDialog.OnPasswordListener() {
			@Override
			public void onCancel() {
				setPayButtonState(true);
			}

			@Override
			public void onPasswordEntered(String password) {
				payWithPassword(password);
			}
		});

		binding.payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPayButtonState(false);
				pay();
			}
		});
	}

	private void showOrderInfo(String result) {
		orderInfo = JsonUtils.fromJson(result, OrderInfo.class);
		// A null parse result or an empty order id ends the screen before any payment can start.
		if (orderInfo == null || StringUtils.isEmpty(orderInfo.getOrder_id())) {
			Toast.makeText(this, R.string.error_pay_scan, Toast.LENGTH_SHORT).show();
			finish();
		} else if (!StringUtils.isValidAmount(orderInfo.getActual_fee())) {
			Toast.makeText(this, R.string.error_invalidate_money, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			binding.setOrderInfo(orderInfo);
		}
	}

	@Override
	protected void onDialogCancel(int requestCode) {
		setPayButtonState(true);
	}

	private void setPayButtonState(boolean enabled) {
		binding.payButton.setEnabled(enabled);
		// The button's label shows the paying text while disabled and the pay text when enabled.
		binding.payButton.setText(enabled ? R.string.pay : R.string.paying);
	}

	@Override
	protected void onFailure(Request request, String errorCode, String message) {
		// These two codes hide the loading dialog and ask for a password; other codes go to the
		// base handling and re-enable the button.
		if ("1".equals(errorCode) || "-2".equals(errorCode)) { //弹出密码输入框
			hideLoadingDialog();
			messageDialog.show();
		} else {
			super.onFailure(request, errorCode, message);
			setPayButtonState(true);
		}
	}

	/**
	 * Same fields as pay, but signed with the encrypted password instead of the stored secret key.
	 */
	private void payWithPassword(String password) {
		PayByPwdRightRequest request = new PayByPwdRightRequest();
		request.setMember_id(CardStore.getCardNo());
		request.setOrder_id(orderInfo.getOrder_id());
		request.setNonce_str(CardStore.getNonceStr());
		String encrypt = EncryptUtils.encrypt(password);
		request.setSign(CardStore.sign(request, encrypt));
		this.request4Https(request, Response.class);
		showLoadingDialog();
	}

	private void pay() {
		String secretKey = CardStore.getSecretKey();
		PayByScanRequest request = new PayByScanRequest();
		request.setMember_id(CardStore.getCardNo());
		request.setOrder_id(orderInfo.getOrder_id());
		request.setNonce_str(CardStore.getNonceStr());
		request.setSign(CardStore.sign(request, secretKey));
		this.request4Https(request, Response.class);
		showLoadingDialog();
	}

	@Override
	protected void onResponse(Request request, Response response) {
		super.onResponse(request, response);
		PayMessageVO payMessageVO = new PayMessageVO();
		payMessageVO.setActual_fee("" + orderInfo.getActual_fee());
		payMessageVO.setOrder_id(orderInfo.getOrder_id());
		payMessageVO.setMch_name(orderInfo.getMch_name());
		payMessageVO.setDetail(orderInfo.getDetail());
		startActivity(BillDetailActivity.newIntent(this, payMessageVO));
		finish();
	}
}
