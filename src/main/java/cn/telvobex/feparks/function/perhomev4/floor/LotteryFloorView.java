/*
 * A floor made of a single button built in code, with no layout inflated. setFloorVO stores the
 * floor and sets this view as the click listener. A tap opens the turntable URL from the model map
 * in WebViewActivity, or shows a fixed toast when the URL is empty.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.utils.StringUtils;

public class LotteryFloorView extends LinearLayout implements View.OnClickListener{
    private Context context;
    private FloorVO floorVO;
    private Button lotteryButton;

    protected LotteryFloorView(Context context) {
        super(context);
        this.context = context;
        lotteryButton = new Button(context);
        // The id lets onClick match this button.
        lotteryButton.setId(R.id.btn_lottery);
        lotteryButton.setText(R.string.home_turntable);
        addView(lotteryButton);
    }

    /**
     * Any exception, such as a null floor or model map, is printed and gives an empty string,
     * which leads to the toast.
     */
    private String getTurntableUrl() {
        String turntableUrl = "";
        try {
            turntableUrl = floorVO.getModelMap().getTurntable_url();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return turntableUrl;
    }

    @Override
    public void onClick(View view) {
        final String url = getTurntableUrl();

        switch (view.getId()) {
            case R.id.btn_lottery:
                if (StringUtils.isNotEmpty(url)) {
                    context.startActivity(WebViewActivity.newIntent(context, url, ""));
                } else {
                    ToastUtils.show("即将上线");
                }
                break;
        }
    }

    public void setFloorVO(FloorVO floorVO) {
        this.floorVO = floorVO;
        // The button has no listener before this call, so taps do nothing until a floor is set.
        lotteryButton.setOnClickListener(this);
    }
}
