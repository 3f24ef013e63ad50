/*
 * Binding for a paid bill's detail page. setItem or setVariable(BR.item, ...) stores a
 * PayMessageVO, and bind() writes its fee, merchant, detail and order number into four private
 * text views. The two buttons stay public for the screen to wire.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.PayMessageVO;

/** A paid bill (amount, merchant, detail, number) and its buttons. */
public class BillDetailBinding extends MappedBinding {

    public final Button finishButton;
    public final View showQrButton;
    private final TextView actualFeeText;
    private final TextView mchNameText;
    private final TextView detailText;
    private final TextView orderIdText;
    private PayMessageVO item;

    public BillDetailBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.actual_fee_text, R.id.mch_name_text, R.id.detail_text, R.id.order_id_text,
                R.id.finish_button, R.id.show_qr_button);
        actualFeeText = view(1);
        mchNameText = view(2);
        detailText = view(3);
        orderIdText = view(4);
        finishButton = view(5);
        showQrButton = view(6);
    }

    public void setItem(PayMessageVO item) {
        this.item = item;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.item) {
            return false;
        }
        setItem((PayMessageVO) variable);
        return true;
    }

    @Override
    protected void bind() {
        // With a null item nothing is written, so texts from an earlier item stay on screen.
        if (item != null) {
            // Example: an actual fee of 12.5 shows as "¥12.5"; the value is concatenated as it is,
            // with no formatting.
            actualFeeText.setText("¥" + item.getActual_fee());
            mchNameText.setText("收款方：" + item.getMch_name());
            detailText.setText(item.getDetail());
            orderIdText.setText("订单号：" + item.getOrder_id());
        }
    }
}
