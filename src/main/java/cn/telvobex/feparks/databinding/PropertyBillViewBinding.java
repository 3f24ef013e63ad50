/*
 * Binds a FloorModelMapVO into the bill floor. setModelMap or setVariable(BR.modelMap) stores it
 * and schedules a rebind, and bind copies the two name/value pairs into slots 3 to 6. Only the
 * detail and chart buttons are kept as fields.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.floor.FloorModelMapVO;

/**
 * Layout home_floor_property_bill_view: the bill's two named figures of the model map
 * (title_name1/title_value1, title_name2/title_value2) and the detail and chart buttons.
 */
public class PropertyBillViewBinding extends MappedBinding {

    public final View billDetail;
    public final View billChart;
    private FloorModelMapVO modelMap;

    public PropertyBillViewBinding(DataBindingComponent component, View root) {
        // The four bill texts are mapped but not stored in fields; bind reaches them by slot
        // number, so their places in this list must stay 3 to 6.
        super(component, root, R.id.biz_bill_detail, R.id.biz_bill_chart, R.id.bill_name_1, R.id.bill_value_1,
                R.id.bill_name_2, R.id.bill_value_2);
        billDetail = view(1);
        billChart = view(2);
    }

    public void setModelMap(FloorModelMapVO modelMap) {
        this.modelMap = modelMap;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.modelMap) {
            return false;
        }
        setModelMap((FloorModelMapVO) variable);
        return true;
    }

    @Override
    protected void bind() {
        // A null map sets all four texts to null.
        FloorModelMapVO m = modelMap;
        ((TextView) view(3)).setText(m == null ? null : m.getTitle_name1());
        ((TextView) view(4)).setText(m == null ? null : m.getTitle_value1());
        ((TextView) view(5)).setText(m == null ? null : m.getTitle_name2());
        ((TextView) view(6)).setText(m == null ? null : m.getTitle_value2());
    }
}
