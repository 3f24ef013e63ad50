/*
 * A floor showing the user's points from the model map, with two buttons. The turntable button
 * opens the turntable URL in WebViewActivity. The mall button opens MallMainActivity. setFloorVO
 * stores the floor and wires both buttons to this view's onClick, which dispatches on view id. The
 * stored floor is read again at click time.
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
import cn.telvobex.feparks.databinding.IntegralViewBinding;
import cn.telvobex.feparks.function.pointmall.MallMainActivity;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.utils.StringUtils;

public class IntegralFloorView extends LinearLayout implements View.OnClickListener{
    private IntegralViewBinding binding;
    private Context context;
    /**
     * Set by setFloorVO and read lazily by the getters; before that call it is null, and the
     * getters catch the resulting exception.
     */
    private FloorVO floorVO;

    public IntegralFloorView(Context context) {
        this(context, null);
    }

    public IntegralFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Any exception, such as a null floor or model map, is printed and gives an empty string.
     */
    private String getIntegral() {
        String integral = "";
        try {
            integral = floorVO.getModelMap().getIntegral();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return integral;
    }

    private String getTurntableUrl() {
        String turntableUrl = "";
        try {
            turntableUrl = floorVO.getModelMap().getTurntable_url();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return turntableUrl;
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.home_floor_integral_view, IntegralFloorView.this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
    }

    @Override
    public void onClick(View view) {
        // The URL is read on each click, so a later setFloorVO changes the target without rewiring
        // the buttons.
        final String url = getTurntableUrl();

        switch (view.getId()) {
            case R.id.integral_turn:
                // An empty URL shows a fixed toast message instead of opening a page.
                if (StringUtils.isNotEmpty(url)) {
                    context.startActivity(WebViewActivity.newIntent(context, url, ""));
                } else {
                    ToastUtils.show("即将上线");
                }
                break;
            case R.id.integral_mall:
                context.startActivity(MallMainActivity.newIntent(context));
                break;
        }
    }

    public void setFloorVO(FloorVO floorVO) {
        this.floorVO = floorVO;
        // Listeners are set here rather than in initView, so the buttons do nothing until a floor
        // is supplied.
        binding.integralText.setText(getIntegral());
        binding.integralTurn.setOnClickListener(IntegralFloorView.this);
        binding.integralMall.setOnClickListener(IntegralFloorView.this);
    }
}
