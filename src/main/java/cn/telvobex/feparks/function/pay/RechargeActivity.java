/*
 * Recharges a stored-value card: the user picks a preset amount or types one, a payment sheet
 * offers the enabled methods, and the chosen method either opens a web page or asks the server for
 * an order. Server replies arrive in onResponse, which stores the trade number and hands the order
 * to the WeChat or Alipay SDK on a background thread. The Alipay result comes back through
 * RechargeHandler on the main thread, and a success opens RechargeResultActivity, whose
 * CardListChangedEvent closes this screen. A cancel result or a PayFailEvent sends a cancel
 * request for the stored trade number. The amount field and the radio group share one amount:
 * typing clears the radio choice, and picking a radio clears the text.
 */
package cn.telvobex.feparks.function.pay;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.RechargeBinding;
import cn.telvobex.feparks.function.bill.PaymentSheetDialog;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.feparks.model.event.PayFailEvent;
import cn.telvobex.feparks.model.protocol.CancelPayRequest;
import cn.telvobex.feparks.model.protocol.GenerateOrderRequest;
import cn.telvobex.feparks.model.protocol.GenerateOrderResponse;
import cn.telvobex.feparks.model.protocol.GetPrepayIdRequest;
import cn.telvobex.feparks.model.protocol.GetPrepayIdResponse;
import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.annotation.ActivityOptions;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.pay.ali.AlipayResult;
import cn.telvobex.support.pay.config.AppIdConfig;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.SessionUtils;
import cn.telvobex.support.utils.PayUtils;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.view.BaseDialog;
import cn.telvobex.support.view.dialog.ParkSelectDialog;
import cn.telvobex.tian.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

@ActivityOptions(primary = true, secondary = true)
public class RechargeActivity extends BaseActivity {

	public static String ALI_KEY = "ALI_KEY";
	public static String WE_CHAT_KEY = "WE_CHAR_KEY";

	private RechargeBinding binding;
	private ParkSelectDialog parkSelectDialog;
	private RechargeHandler handler;
	private Thread alipayThread;
	private Thread wxPayThread;
	private IWXAPI wxApi;

	/**
	 * Trade number from whichever order response arrived last; cancelPay sends it, and it is still
	 * null if no order has been created yet.
	 */
	private String outTradeNo;

	private UserVO user;
	/**
	 * Each flag counts as enabled only when it equals "1". They are read once in onCreate and used
	 * by initView to hide layouts and by showPaymentSheet to enable buttons.
	 */
	private String ywtEnabled;
	private String aliPayEnabled;
	private String weChatEnabled;

	public static Intent newIntent(Context context) {
		return new Intent(context, RechargeActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		// Created on the main thread during onCreate, so the Alipay result it receives is handled
		// on the UI thread.
		handler = new RechargeHandler(this);

		weChatEnabled = CardStore.getWeChatFlag();
		ywtEnabled = CardStore.getYwtFlag();
		aliPayEnabled = CardStore.getAliPayFlag();

		binding = DataBindingUtil.setContentView(this, R.layout.pay_recharge);
		setupToolbar(binding, true);
		setToolbarTitle(getString(R.string.recharge));
		setStatusBarColor(Color.WHITE);
		setToolbarBackgroundColor(Color.WHITE);
		// Created without an app id; payWithWeChat registers the id once the server has returned
		// it.
		wxApi = WXAPIFactory.createWXAPI(this, null);

		binding.setCardNo(CardStore.getCardNo());
		binding.setBalance(CardStore.getBalance());
		binding.setParkName(AppSession.getInstance().getUserInfo().getParkName());
		parkSelectDialog = new ParkSelectDialog(this);

		// bindListeners must run before initView, because initView checks the thirty button and
		// relies on the checked-change listener already being attached.
		user = AppSession.getInstance().getUserInfo();
		bindListeners();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// interrupt only sets the thread's interrupt flag; a blocking SDK call is not guaranteed
		// to stop because of it.
		if (alipayThread != null) {
			alipayThread.interrupt();
		}

		if (wxPayThread != null) {
			wxPayThread.interrupt();
		}
	}

	/**
	 * EventBus calls this on the main thread; it cancels the order identified by outTradeNo.
	 */
	public void onEventMainThread(PayFailEvent event) {
		cancelPay();
	}

	/**
	 * Posted by RechargeResultActivity after a successful recharge, so the recharge screen closes
	 * behind the result screen.
	 */
	public void onEventMainThread(CardListChangedEvent event) {
		finish();
	}

	@Override
	protected void onFailure(Request request, String errorCode, String message) {
		// Only the two order-creation requests get a toast; a failed CancelPayRequest is not
		// reported here. An empty server message falls back to a default text.
		if (request instanceof GetPrepayIdRequest || request instanceof GenerateOrderRequest) {
			hideLoadingDialog();
			if (StringUtils.isEmpty(message)) {
				Toast.makeText(this, "亲，充值失败了，重试下吧", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResponse(Request request, Response response) {
		// Runs for every response, including the cancel request's reply, which matches none of the
		// branches below.
		hideLoadingDialog();
		if (response instanceof GetPrepayIdResponse) {
			GetPrepayIdResponse resp = (GetPrepayIdResponse) response;
			outTradeNo = resp.getOut_trade_no();
			// Sets the shared app id before payWithWeChat registers the API with it.
			AppIdConfig.appId = resp.getAppid();
			payWithWeChat(resp);
		} else if (response instanceof GenerateOrderResponse) {
			GenerateOrderResponse orderResponse = (GenerateOrderResponse) response;
			outTradeNo = orderResponse.getOut_trade_no();
			payWithAlipay(orderResponse);
		}
	}

	/**
	 * The three rechargeBy handlers each open the park selector preset to the user's current park;
	 * none of them starts a payment.
	 */
	public void rechargeByWeiXin(View view) {
		parkSelectDialog.show(user.getParkName());
	}

	public void rechargeByYWT(View view) {
		parkSelectDialog.show(user.getParkName());
	}

	public void rechargeByZhiFuBao(View view) {
		parkSelectDialog.show(user.getParkName());
	}

	private void initView() {
		ApplyCardActivity.styleRadioButton(binding.ten);
		ApplyCardActivity.styleRadioButton(binding.twenty);
		ApplyCardActivity.styleRadioButton(binding.thirty);
		ApplyCardActivity.styleRadioButton(binding.fifty);
		ApplyCardActivity.styleRadioButton(binding.oneHundred);
		ApplyCardActivity.styleRadioButton(binding.twoHundred);
		ApplyCardActivity.styleRadioButton(binding.threeHundred);
		ApplyCardActivity.styleRadioButton(binding.fourHundred);
		ApplyCardActivity.styleRadioButton(binding.fiveHundred);
		binding.rechargeButton.setBackgroundColor(ThemeUtils.getThemeColor());

		// Shows 30 first; checking the thirty button then fires the radio listener, which
		// recomputes the same value.
		updateAmountDisplay(30);
		binding.thirty.setChecked(true);

		//是否显示充值方式
		if (!"1".equals(weChatEnabled)) {
			binding.weChatLayout.setVisibility(View.GONE);
		}

		if (!"1".equals(ywtEnabled)) {
			binding.ywtLayout.setVisibility(View.GONE);
		}

		if (!"1".equals(aliPayEnabled)) {
			binding.aliPayLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps typed amounts to at most two decimals, adds a leading zero to a leading dot, caps
	 * values below 1 at four characters and integers at five digits. Each rewrite removes the
	 * watcher before setText and adds it back after, because setText would otherwise re-enter
	 * onTextChanged.
	 */
	private TextWatcher amountWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String amount = binding.amountEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(amount)) {
				if (amount.startsWith(".")) {
					// A lone "." becomes "0." with the cursor after it, and the display shows 0.
					if (amount.length() == 1) {
						//第一位是小数点
						binding.amountEdit.removeTextChangedListener(amountWatcher);
						binding.amountEdit.setText("0.");
						binding.amountEdit.setSelection(2);
						updateAmountDisplay(Double.parseDouble(binding.amountEdit.getText().toString().trim()));
						binding.amountEdit.addTextChangedListener(amountWatcher);
					} else {
						// Example: ".123" is cut to ".12" (dot at 0, keep up to index 3) and
						// rewritten as "0.12".
						int indexOfDot = amount.indexOf(".");
						if (amount.length() > indexOfDot + 3) {
							amount = amount.substring(0, indexOfDot + 3);
						}
						String rightAmount = "0" + amount;
						binding.amountEdit.removeTextChangedListener(amountWatcher);
						binding.amountEdit.setText(rightAmount);
						binding.amountEdit.setSelection(rightAmount.length());
						updateAmountDisplay(Double.parseDouble(binding.amountEdit.getText().toString().trim()));
						binding.amountEdit.addTextChangedListener(amountWatcher);
					}
				} else {
					// parseDouble accepts a trailing dot, so "12." parses as 12.0 and stays as
					// typed.
					double amountDouble = Double.parseDouble(amount);
					if (amountDouble < 1) {
						// "0.123" has five characters and becomes "0.12"; four characters allow
						// "0." plus two decimals.
						if (amount.length() > 4) {
							binding.amountEdit.removeTextChangedListener(amountWatcher);
							binding.amountEdit.setText(amount.substring(0, 4));
							binding.amountEdit.setSelection(4);
							updateAmountDisplay(Double.parseDouble(binding.amountEdit.getText().toString().trim()));
							binding.amountEdit.addTextChangedListener(amountWatcher);
							return;
						}
					} else {
						if (amount.contains(".")) {
							int indexOfDot = amount.indexOf(".");
							// Example: "12.345" has its dot at 2, length 6 exceeds 5, so it is cut
							// to "12.34".
							if (amount.length() > indexOfDot + 3) {
								amount = amount.substring(0, indexOfDot + 3);
								binding.amountEdit.removeTextChangedListener(amountWatcher);
								binding.amountEdit.setText(amount);
								binding.amountEdit.setSelection(amount.length());
								updateAmountDisplay(Double.parseDouble(binding.amountEdit.getText().toString().trim()));
								binding.amountEdit.addTextChangedListener(amountWatcher);
								return;
							}
						} else if (amount.length() > 5) {
							binding.amountEdit.removeTextChangedListener(amountWatcher);
							binding.amountEdit.setText(amount.substring(0, 5));
							binding.amountEdit.setSelection(5);
							updateAmountDisplay(Double.parseDouble(binding.amountEdit.getText().toString().trim()));
							binding.amountEdit.addTextChangedListener(amountWatcher);
							return;
						}
					}

					updateAmountDisplay(Double.parseDouble(binding.amountEdit.getText().toString().trim()));
				}
			} else {
				// An emptied field shows 0 and an expected balance equal to the current one.
				updateAmountDisplay(0);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private void bindListeners() {
		binding.amountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any real id clears the typed text so getRechargeAmount falls through to the
				// radio; clearCheck reports -1 and skips this. Clearing fires the watcher, which
				// shows 0, and the switch below then overwrites it.
				if (checkedId > 0) {
					binding.amountEdit.setText("");
					// The field stays unfocusable until the touch listener restores focus.
					binding.amountEdit.setFocusable(false);
				}
				switch (checkedId) {
					case R.id.ten:
						updateAmountDisplay(10);
						break;
					case R.id.twenty:
						updateAmountDisplay(20);
						break;
					case R.id.thirty:
						updateAmountDisplay(30);
						break;
					case R.id.fifty:
						updateAmountDisplay(50);
						break;
					case R.id.one_hundred:
						updateAmountDisplay(100);
						break;
					case R.id.two_hundred:
						updateAmountDisplay(200);
						break;
					case R.id.three_hundred:
						updateAmountDisplay(300);
						break;
					case R.id.four_hundred:
						updateAmountDisplay(400);
						break;
					case R.id.five_hundred:
						updateAmountDisplay(500);
						break;
				}
			}
		});

		parkSelectDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
			@Override
			public void onConfirm() {

			}

			@Override
			public void onCancel() {

			}
		});

		binding.rechargeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A negative checked id means no radio is selected.
				if (binding.amountGroup.getCheckedRadioButtonId() < 0 && TextUtils.isEmpty(binding.amountEdit.getText())) {
					ToastUtils.show("请选择或输入金额");
					return;
				}

				// Only a typed amount is checked; "0.00" or "0." parse below 0.01 and are
				// rejected.
				if (binding.amountGroup.getCheckedRadioButtonId() < 0 && !TextUtils.isEmpty(binding.amountEdit.getText()) && Double.parseDouble
						(binding.amountEdit.getText().toString()) < 0.01) {
					ToastUtils.show("充值金额不能为0");
					return;
				}

				showPaymentSheet(getRechargeAmount());
			}
		});

		binding.amountEdit.addTextChangedListener(amountWatcher);

		// Touching the field clears the radio choice and, if it is empty, makes it focusable
		// again. Returning false lets the EditText still handle the touch itself.
		binding.amountEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				binding.amountGroup.clearCheck();
				if (TextUtils.isEmpty(binding.amountEdit.getText())) {
					binding.amountEdit.setFocusable(true);
					binding.amountEdit.setFocusableInTouchMode(true);
					binding.amountEdit.requestFocus();
				}
				return false;
			}
		});
	}

	/**
	 * Shows the amount with double formatting, e.g. 30 as "30.0元". Expected balance is computed in
	 * cents: a balance of "1,234.50" is 123450 cents, plus 3000 for 30 gives 126450, formatted by
	 * StringUtils.formatCents. If the balance cannot be parsed, the current balance is shown
	 * instead.
	 */
	private void updateAmountDisplay(double amount) {
		binding.setAmount(amount + "元");
		try {
			BigDecimal balance = new BigDecimal(CardStore.getBalance().replaceAll(",", ""));
			int balanceCents = balance.multiply(new BigDecimal(100)).intValue();
			int expectedBalance = (int) (balanceCents + Math.round(amount * 100));
			binding.setExpectedBalance(StringUtils.formatCents(expectedBalance));
		} catch (Exception e) {
			e.printStackTrace();
			binding.setExpectedBalance(CardStore.getBalance());
		}
	}

	/**
	 * 微信充值
	 */
	private void requestWeChatPrepay() {
		// No request is sent unless the WeChat app is installed.
		if (wxApi.isWXAppInstalled()) {
			GetPrepayIdRequest request = new GetPrepayIdRequest();
			// WeChat takes integer cents: 12.34 becomes 1234; Math.round keeps a product such as
			// 1233.9999 from truncating to 1233.
			request.setTotal_fee("" + (int) Math.round(getRechargeAmount() * 100));
			request(request, GetPrepayIdResponse.class);
			showLoadingDialog();
		} else {
			Toast.makeText(RechargeActivity.this, "请安装微信客户端!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 支付宝充值
	 */
	private void requestAlipayOrder() {
		GenerateOrderRequest request = new GenerateOrderRequest();
		// Alipay takes yuan as the double's string, so 30 is sent as "30.0".
		request.setTotal_fee("" + getRechargeAmount());
		request(request, GenerateOrderResponse.class);
		showLoadingDialog();
	}

	/**
	 * Builds the PayReq from the prepay response fields and sends it on its own thread. The static
	 * CURRENT_TYPE, shared with WXPayEntryActivity, is set to the recharge type.
	 */
	private void payWithWeChat(final GetPrepayIdResponse prepayIdResponse) {
		wxApi.registerApp(AppIdConfig.appId);
		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayReq request = new PayReq();
				request.appId = prepayIdResponse.getAppid();
				request.partnerId = prepayIdResponse.getMch_id();
				request.prepayId = prepayIdResponse.getPrepay_id();
				request.nonceStr = prepayIdResponse.getNonce_str();
				request.timeStamp = prepayIdResponse.getTimestamp();
				request.packageValue = prepayIdResponse.getPackageValue();
				request.sign = prepayIdResponse.getSign();
				wxApi.sendReq(request);
				WXPayEntryActivity.CURRENT_TYPE = WXPayEntryActivity.YFT_RECHARGE;
			}
		};
		wxPayThread = new Thread(payRunnable);
		wxPayThread.start();
	}

	/**
	 * Type 4 opens a web page at the configured URL with openKey and the amount (e.g.
	 * "amount=30.0"); 2 starts WeChat; 1 starts Alipay; any other value does nothing.
	 */
	private void payByType(int type) {
		if (type == 4) {
			StringBuffer param = new StringBuffer();
			param.append("openKey=").append(SessionUtils.getOpenKey()).append("&amount=").append(getRechargeAmount());
			startActivity(WebViewActivity.newIntent(this, ApiConfig.getYwtPayUrl(), param.toString(), "一网通支付"));
		} else if (type == 2) {
			requestWeChatPrepay();
		} else if (type == 1) {
			requestAlipayOrder();
		}
	}

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread, and its
	 * result string reaches the handler as message 1.
	 */
	private void payWithAlipay(final GenerateOrderResponse orderResponse) {
		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(RechargeActivity.this);
				String result = payTask.pay(orderResponse.getOrderInfo(), true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		alipayThread = new Thread(payRunnable);
		alipayThread.start();
	}

	/**
	 * Static with a weak reference so a queued message does not hold the activity; a message whose
	 * activity is gone is dropped.
	 */
	private static class RechargeHandler extends Handler {

		private final WeakReference<RechargeActivity> activityRef;

		public RechargeHandler(RechargeActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RechargeActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					AlipayResult payResult = new AlipayResult((String) msg.obj);
					// Status 9000 opens the result screen, 8000 is ignored, 6001 cancels the order
					// with a toast, and any other status shows an error or an install prompt
					// depending on whether Alipay is installed.
					payResult.parse();
					String resultStatus = payResult.getResultStatus();
					if (TextUtils.equals(resultStatus, "9000")) {
						activity.startActivity(RechargeResultActivity.newIntent(activity));
					} else if (TextUtils.equals(resultStatus, "8000")) {
						// 8000 不做处理
					} else {
						if (TextUtils.equals(resultStatus, "6001")) {
							activity.cancelPay();
							Toast.makeText(activity, R.string.pay_cancel, Toast.LENGTH_SHORT)
									.show();
						} else if (PayUtils.isAlipayInstalled(activity)) {
							Toast.makeText(activity, R.string.error_pay, Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(activity, "请安装支付宝客户端!", Toast.LENGTH_SHORT).show();
						}
					}
					break;
			}
		}
	}

	/**
	 * Its response only clears the loading dialog in onResponse.
	 */
	private void cancelPay() {
		CancelPayRequest cancelRequest = new CancelPayRequest();
		cancelRequest.setOut_trade_no(outTradeNo);
		request(cancelRequest, Response.class);
	}

	/**
	 * Typed text takes priority over the radio choice; with neither, the result is 0.
	 */
	private double getRechargeAmount() {
		double amount = 0;
		if (!TextUtils.isEmpty(binding.amountEdit.getText())) {
			amount = Double.parseDouble(binding.amountEdit.getText().toString().trim());
		} else {
			if (binding.amountGroup.getCheckedRadioButtonId() < 0) {
				return amount;
			}
			switch (binding.amountGroup.getCheckedRadioButtonId()) {
				case R.id.ten:
					amount = 10;
					break;
				case R.id.twenty:
					amount = 20;
					break;
				case R.id.thirty:
					amount = 30;
					break;
				case R.id.fifty:
					amount = 50;
					break;
				case R.id.one_hundred:
					amount = 100;
					break;
				case R.id.two_hundred:
					amount = 200;
					break;
				case R.id.three_hundred:
					amount = 300;
					break;
				case R.id.four_hundred:
					amount = 400;
					break;
				case R.id.five_hundred:
					amount = 500;
					break;
				// A checked id not listed here falls back to 30.
				default:
					amount = 30;
					break;
			}
		}
		return amount;
	}

	public void showPaymentSheet(final double amount) {
		boolean ywtButtonEnabled = "1".equals(ywtEnabled);
		boolean wxButtonEnabled = "1".equals(weChatEnabled);
		// Always false, so that payment button is always passed as disabled.
		boolean madEnabled = false;
		boolean aliPayEnabled = "1".equals(this.aliPayEnabled);
		// Title is "¥" plus the amount; the description names the card number and the amount.
		final PaymentSheetDialog paymentSheetDialog = PaymentSheetDialog.newInstance("¥" + amount, "园付通卡号" + CardStore.getCardNo()
				+ "充值" + amount + "元", ywtButtonEnabled, wxButtonEnabled, madEnabled, aliPayEnabled);
		paymentSheetDialog.setOnPayTypeListener(new PaymentSheetDialog.OnPayTypeListener() {

			@Override
			public void onPayTypeSelected(int payType) {

			}
		});
		// The sheet is added over android.R.id.content and put on the back stack so Back removes
		// it; commitAllowingStateLoss does not throw after the state is saved, but the change can
		// then be lost on restore.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(android.R.id.content, paymentSheetDialog);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();

		// This listener, set after the commit, is the one in place when the user picks a method,
		// and it forwards the type to payByType.
		paymentSheetDialog.setOnPayTypeListener(new PaymentSheetDialog.OnPayTypeListener() {

			@Override
			public void onPayTypeSelected(int payType) {
				payByType(payType);
			}
		});
	}

	//--------------------------------------Event Click----------------------------------------------

	public void close(View view) {
		finish();
	}

}
