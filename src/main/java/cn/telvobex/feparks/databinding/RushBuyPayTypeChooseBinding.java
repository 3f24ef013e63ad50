/*
 * Looks up the rush-buy sheet's fifteen views once, by id, and exposes them as typed public
 * fields. The binding holds no data and sets nothing itself. Click handling, which pay icon shows
 * as chosen, the count shortcuts and the total text all belong to whoever holds the binding.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.CountSelectorView;

/** The rush-buy sheet: dim mask, pay type rows with icons, count selector and shortcuts, total and buy. */
public class RushBuyPayTypeChooseBinding extends MappedBinding {

    public final View backgroundMask;
    public final View contentLayout;
    public final View wechatPayLayout;
    public final ImageView wechatPayIcon;
    public final View alipayLayout;
    public final ImageView alipayIcon;
    public final View yftPayLayout;
    public final ImageView yftPayIcon;
    public final CountSelectorView countSelector;
    public final View countFiveBtn;
    public final View countTenBtn;
    public final View countTwentyBtn;
    public final View countMaxBtn;
    public final TextView totalPriceText;
    public final View buyBtn;

    public RushBuyPayTypeChooseBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.background_mask, R.id.content_layout, R.id.wechat_pay_layout,
                R.id.wechat_pay_icon, R.id.alipay_layout, R.id.alipay_icon, R.id.yft_pay_layout, R.id.yft_pay_icon,
                R.id.count_selector, R.id.count_five_btn, R.id.count_ten_btn, R.id.count_twenty_btn,
                R.id.count_max_btn, R.id.total_price_text, R.id.buy_btn);
        // Each index is the position of its id in the super call, counting from 1: background_mask
        // is 1 and buy_btn is 15. Inserting or reordering an id in that call shifts every field
        // after it, so the two lists must change together.
        backgroundMask = view(1);
        contentLayout = view(2);
        wechatPayLayout = view(3);
        wechatPayIcon = view(4);
        alipayLayout = view(5);
        alipayIcon = view(6);
        yftPayLayout = view(7);
        yftPayIcon = view(8);
        countSelector = view(9);
        countFiveBtn = view(10);
        countTenBtn = view(11);
        countTwentyBtn = view(12);
        countMaxBtn = view(13);
        totalPriceText = view(14);
        buyBtn = view(15);
    }
}
