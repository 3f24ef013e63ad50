/*
 * A panel that slides in from the bottom lets the user pick a payment type and a purchase count,
 * then confirm the purchase. newInstance stores the per-unit fee, the count limit and the
 * remaining limit as arguments. onCreateView reads them back, hides the soft keyboard, starts the
 * slide-in and fade-in animations and wires every click. Count changes refresh the total through
 * updateTotal, the pay layouts set payType through selectPayType, and the buy button passes
 * payType and the count to the BuyListener before close pops the back stack. onDestroyView plays
 * the slide-out and fade-out animations.
 */
package cn.telvobex.feparks.function.rushbuy.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;


import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.RushBuyPayTypeChooseBinding;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.CountSelectorView;

public class PayTypeCountFragment extends BaseFragment {

    /**
     * Per-unit amount; updateTotal multiplies it by the selected count to get the total.
     */
    private int fee;
    /**
     * Passed to the count selector as its limit; the max button falls back to it when
     * remainingLimit is not smaller.
     */
    private int countLimit;
    /**
     * Purchases still allowed; 0 makes the max button show a toast and leave the count unchanged.
     */
    private int remainingLimit;
    /**
     * Starts at 2, the code the WeChat layout sets; the Alipay layout sets 1 and the yft layout
     * sets 3. selectPayType is not called at creation, so the first icons come from the layout
     * itself.
     */
    private int payType = 2;
    private RushBuyPayTypeChooseBinding binding;
    /**
     * May stay null; the buy button then still closes the panel without reporting anything.
     */
    private BuyListener listener;

    public interface BuyListener {
        void onBuy(int payType, int number);
    }

    public void setOnBuyListener(BuyListener listener) {
        this.listener = listener;
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the fragment being
     * recreated by the system.
     */
    public static PayTypeCountFragment newInstance(int fee, int countLimit, int remainingLimit) {
        PayTypeCountFragment fragment = new PayTypeCountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FEE", fee);
        bundle.putInt("COUNT_LIMIT", countLimit);
        bundle.putInt("REMAINING_LIMIT", remainingLimit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rush_buy_pay_type_and_buy_count_choose_view, container, false);
        // The keyboard is hidden only when the input method is active and some view has focus,
        // since the window token comes from that focused view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // The arguments must be read before updateTotal runs, or the first total would be computed
        // with a fee of 0.
        fee = getArguments().getInt("FEE");
        countLimit = getArguments().getInt("COUNT_LIMIT");
        remainingLimit = getArguments().getInt("REMAINING_LIMIT");
        // Shows the total for whatever count the selector starts with, before the user touches it.
        updateTotal(binding.countSelector.getCount());
        binding.countSelector.setLimits(countLimit, remainingLimit);

        binding.contentLayout.startAnimation(createSlideInAnimation());
        binding.backgroundMask.startAnimation(createFadeInAnimation());

        // The empty listener makes the content clickable, so taps on it are consumed and do not
        // fall through to views behind it.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping the mask outside the content dismisses the panel.
        binding.backgroundMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        binding.countSelector.setOnCountSelectListener(new CountSelectorView.OnCountSelectListener() {
            @Override
            public void onCountSelected(int count) {
                updateTotal(binding.countSelector.getCount());
            }
        });
        binding.yftPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(3);
            }
        });
        binding.wechatPayLayout.setOnClickListener(new View.OnClickListener() {//微信支付
            @Override
            public void onClick(View v) {
                selectPayType(2);
            }
        });
        binding.alipayLayout.setOnClickListener(new View.OnClickListener() {//支付宝支付
            @Override
            public void onClick(View v) {
                selectPayType(1);
            }
        });

        // Preset buttons set the count directly; keeping it within range is left to the selector
        // and its limits.
        binding.countFiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.countSelector.setCount(5);
            }
        });
        binding.countTenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.countSelector.setCount(10);
            }
        });
        binding.countTwentyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.countSelector.setCount(20);
            }
        });

        binding.countMaxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: countLimit 10 and remainingLimit 3 shows "only 3 chances left" and sets
                // 3; remainingLimit 0 only shows a toast; remainingLimit 12 sets 10.
                if (remainingLimit < countLimit) {
                    if (remainingLimit == 0) {
                        ToastUtils.show("此商品限制抢购次数,你的购买次数达到上限");
                    } else {
                        ToastUtils.show("此商品限制抢购次数,你只剩下 " + remainingLimit + " 次机会");
                        binding.countSelector.setCount(remainingLimit);
                    }
                } else {
                    binding.countSelector.setCount(countLimit);
                }
            }
        });
        binding.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero count is rejected with a toast before the selector's validity check.
                if (binding.countSelector.getCount() == 0) {
                    ToastUtils.show("购买数量必须大于0");
                    return;
                }
                // When isCountValid fails, nothing happens here and the panel stays open.
                boolean payable = binding.countSelector.isCountValid(binding.countSelector.getCount());
                if (payable) {
                    // The listener is called before close, so it gets the payment type and count
                    // while the fragment is still attached.
                    if (listener != null) {
                        listener.onBuy(payType, binding.countSelector.getCount());
                    }
                    close();
                }
            }
        });
        return binding.getRoot();
    }

    private void updateTotal(int count) {
        // For example, fee 100 and count 5 passes 500 to formatCents.
        binding.totalPriceText.setText(StringUtils.formatCents(fee * count));
    }

    /**
     * Stores the type and colours the matching icon while graying the other two; a type other than
     * 1, 2 or 3 changes payType but leaves the icons as they were.
     */
    private void selectPayType(int type) {
        payType = type;
        if (type == 2) {
            binding.wechatPayIcon.setImageResource(R.drawable.icon_weixin);
            binding.alipayIcon.setImageResource(R.drawable.icon_zhifubao_gray);
            binding.yftPayIcon.setImageResource(R.drawable.icon_yft_gray);
        } else if (type == 1) {
            binding.alipayIcon.setImageResource(R.drawable.icon_zhifubao);
            binding.wechatPayIcon.setImageResource(R.drawable.icon_weixin_gray);
            binding.yftPayIcon.setImageResource(R.drawable.icon_yft_gray);
        } else if (type == 3) {
            binding.yftPayIcon.setImageResource(R.drawable.icon_yft);
            binding.wechatPayIcon.setImageResource(R.drawable.icon_weixin_gray);
            binding.alipayIcon.setImageResource(R.drawable.icon_zhifubao_gray);
        }
    }

    /**
     * 从底部滑入动画
     */
    private Animation createSlideInAnimation() {
        // Starts one full height of the content below its place and moves up to it over 200 ms.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(200);
        return ta;
    }

    /**
     * 向底部滑出动画
     */
    private Animation createSlideOutAnimation() {
        // Moves from its place down by its own full height; setFillAfter keeps it there once the
        // animation ends.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        ta.setDuration(200);
        ta.setFillAfter(true);
        return ta;
    }

    /**
     * 半透明背景消失动画
     */
    private Animation createFadeOutAnimation() {
        // setFillAfter keeps the mask fully transparent after the 300 ms fade.
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(300);
        fadeOut.setFillAfter(true);
        return fadeOut;
    }

    /**
     * 半透明背景出现动画
     */
    private Animation createFadeInAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        return fadeIn;
    }

    /**
     * 关闭当前页
     */
    private void close() {
        // Any exception from popping the back stack is printed and swallowed, so the click handler
        // does not throw.
        try {
            getFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        Log.e("BUG", "onDestroyView=========");
        // The exit animations are started before super.onDestroyView.
        binding.contentLayout.startAnimation(createSlideOutAnimation());
        binding.backgroundMask.startAnimation(createFadeOutAnimation());
        super.onDestroyView();
    }
}
