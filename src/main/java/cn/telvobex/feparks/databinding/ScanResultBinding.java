/*
 * Shows a scanned order in four text views and exposes the pay button. The order arrives through
 * setOrderInfo, or through setVariable with BR.orderInfo. setOrderInfo stores the order and calls
 * changed(), and bind() copies the stored order's fields into the texts.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.OrderInfo;

/** A scanned merchant order (merchant, amount, detail, number) and the pay button. */
public class ScanResultBinding extends MappedBinding {

    public final Button payButton;
    private final TextView mchNameText;
    private final TextView actualFeeText;
    private final TextView detailText;
    private final TextView orderIdText;
    private OrderInfo orderInfo;

    public ScanResultBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.mch_name_text, R.id.actual_fee_text, R.id.detail_text, R.id.order_id_text,
                R.id.pay_button);
        mchNameText = view(1);
        actualFeeText = view(2);
        detailText = view(3);
        orderIdText = view(4);
        payButton = view(5);
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the stored order untouched.
        if (variableId != BR.orderInfo) {
            return false;
        }
        // A variable of the wrong type throws ClassCastException here, while null passes the cast
        // and clears the stored order.
        setOrderInfo((OrderInfo) variable);
        return true;
    }

    @Override
    protected void bind() {
        // With no order, whether never set or set to null, the texts keep whatever they last
        // showed, because nothing is cleared.
        if (orderInfo != null) {
            mchNameText.setText(orderInfo.getMch_name());
            // The fee is shown as given, with a yuan sign in front: a fee of 12.5 shows as ¥12.5,
            // with no rounding or formatting.
            actualFeeText.setText("¥" + orderInfo.getActual_fee());
            detailText.setText(orderInfo.getDetail());
            orderIdText.setText("订单号：" + orderInfo.getOrder_id());
        }
    }
}
