/*
 * Binding for the card-bag (coupon) screen that only resolves five views for the caller to fill:
 * the available count, the coupon list, a loading mask, the selected count and the discount
 * amount.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.LoadingMaskView;

/** The card bag: coupon count, list, mask and the selection summary. */
public class CardbagBinding extends MappedBinding {

    public final TextView availableCountText;
    public final ListView couponList;
    public final LoadingMaskView loadingMaskView;
    public final TextView selectedCountText;
    public final TextView discountAmountText;

    public CardbagBinding(DataBindingComponent component, View root) {
        // Slots 1 to 5 follow this id order.
        super(component, root, R.id.available_count_text, R.id.coupon_list, R.id.loading_mask_view,
                R.id.selected_count_text, R.id.discount_amount_text);
        availableCountText = view(1);
        couponList = view(2);
        loadingMaskView = view(3);
        selectedCountText = view(4);
        discountAmountText = view(5);
    }
}
