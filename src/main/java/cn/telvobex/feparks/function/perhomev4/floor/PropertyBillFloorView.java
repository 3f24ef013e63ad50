/*
 * A floor showing property bill data bound directly from the floor's model map. It has two
 * clickable areas that open the bill detail activity and the bill chart activity. setFloorVO binds
 * the model map and attaches this view as the click listener for both. onClick picks the activity
 * to start by view id.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.PropertyBillViewBinding;
import cn.telvobex.feparks.function.bill.BillChartActivity;
import cn.telvobex.feparks.function.bill.BillMainV4Activity;
import cn.telvobex.feparks.model.vo.FloorVO;

public class PropertyBillFloorView extends LinearLayout implements View.OnClickListener {

    private PropertyBillViewBinding binding;
    private Context context;

    public PropertyBillFloorView(Context context) {
        this(context, null);
    }

    public PropertyBillFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.home_floor_property_bill_view, PropertyBillFloorView.this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
    }

    @Override
    public void onClick(View view) {
        // A click whose view id matches neither case starts nothing.
        switch (view.getId()) {
            case R.id.biz_bill_detail:
                context.startActivity(BillMainV4Activity.newIntent(context));
                break;
            case R.id.biz_bill_chart:
                context.startActivity(BillChartActivity.newIntent(context));
                break;
        }
    }

    public void setFloorVO(FloorVO floorVO) {
        binding.setModelMap(floorVO.getModelMap());
        // Applies the model map at once rather than on the binding's next scheduled pass.
        binding.executePendingBindings();

        // Listeners are attached on every call, each replacing the one before.
        binding.billChart.setOnClickListener(this);
        binding.billDetail.setOnClickListener(this);
    }
}
