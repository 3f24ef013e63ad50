/*
 * Binding for one data-traffic package row. setFlowRecharge or setVariable(BR.flowRecharge, ...)
 * stores a FlowRechargeVO, and bind() copies its name and price into two private text views.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FlowRechargeVO;

/** A data-traffic package row: name and price. */
public class FlowRechargeItemBinding extends MappedBinding {

    private final TextView nameText;
    private final TextView priceText;
    private FlowRechargeVO flowRecharge;

    public FlowRechargeItemBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.name_text, R.id.price_text);
        nameText = view(1);
        priceText = view(2);
    }

    public void setFlowRecharge(FlowRechargeVO flowRecharge) {
        this.flowRecharge = flowRecharge;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.flowRecharge is accepted, unlike the item-based bindings, so a caller passing
        // BR.item gets false.
        if (variableId != BR.flowRecharge) {
            return false;
        }
        setFlowRecharge((FlowRechargeVO) variable);
        return true;
    }

    @Override
    protected void bind() {
        // A null package writes nothing, so a reused row keeps its old texts. Example: price 30
        // shows as "¥30".
        if (flowRecharge != null) {
            nameText.setText(flowRecharge.getName());
            priceText.setText("¥" + flowRecharge.getPrice());
        }
    }
}
