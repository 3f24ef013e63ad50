/*
 * Shows parking availability: a title, a half-circle gauge with a status word and colour, a place
 * count, a monthly car count, and up to three buttons that open banner targets. setFloorVO sets
 * the title, binds the buttons from the floor's banner list, then reads percent and status from
 * the model map to drive the gauge and the status text. Each model map reader catches exceptions,
 * such as from a null model map, and falls back to a default. A floor without a model map
 * therefore still renders, with zero values.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.progress.HalfCircleProgressView;

import java.util.List;

/**
 * 停车场
 */
public class ParkingFloor extends LinearLayout {
    private TextView titleText;
    private TextView placeText;
    private TextView monthCarText;
    private HalfCircleProgressView progressView;

    private View parkProgressBtn;
    private View parkBtn1;
    private View parkBtn2;
    private TextView statusText;

    private Context context;

    public ParkingFloor(Context context) {
        this(context, null);
    }

    public ParkingFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.home_floor_bus_parking_view, null);
        titleText = (TextView) rootView.findViewById(R.id.floor_title);
        placeText = (TextView) rootView.findViewById(R.id.place_info);
        monthCarText = (TextView) rootView.findViewById(R.id.month_car_tv);
        parkProgressBtn = rootView.findViewById(R.id.park_progress_btn);
        parkBtn1 = rootView.findViewById(R.id.park_btn_1);
        parkBtn2 = rootView.findViewById(R.id.park_btn_2);
        progressView = (HalfCircleProgressView) rootView.findViewById(R.id.progress_view);
        statusText = (TextView) rootView.findViewById(R.id.status_tv);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, params);

    }

    /**
     * Maps list positions to buttons: 0 to the progress button, 1 to the first park button, and
     * every index from 2 upward to the second park button.
     */
    private View getButton(int index) {
        if (index == 0) {
            return parkProgressBtn;
        } else if (index == 1) {
            return parkBtn1;
        } else {
            return parkBtn2;
        }
    }

    private String getPlaceInfo(FloorVO vo) {
        try {
            // Empty or missing place text, or any exception while reading it, gives "0/0".
            return StringUtils.isNotEmpty(vo.getModelMap().getPlace()) ? vo.getModelMap().getPlace() : "0/0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0/0";
    }

    private String getMonthCar(FloorVO vo) {
        try {
            // Only null falls back to "0"; an empty string is kept as it is, unlike in
            // getPlaceInfo.
            return vo.getModelMap().getMonth_car() == null ? "0" : vo.getModelMap().getMonth_car();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    private int getPlaceStatus(FloorVO vo) {
        try {
            // An exception while reading, such as from a null model map, yields 0, which
            // setFloorVO treats as the default status.
            return StringUtils.toInt(vo.getModelMap().getPlace_status());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private int getPlacePercent(FloorVO vo) {
        try {
            return StringUtils.toInt(vo.getModelMap().getPlace_percent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void setupListener(FloorVO vo) {
        final List<BannerVO> list = vo.getOdList();
        // Buttons are assigned in list order. With four banners, the fourth also lands on
        // getButton(3), the second park button, and replaces the third banner's listener there.
        if (list != null && list.size() > 0) {
            int index = 0;
            for (final BannerVO banner : list) {
                getButton(index).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModuleRouter.openBanner(context, banner);
                    }
                });
                index++;
            }
        }
    }

    public void setFloorVO(FloorVO floorVO) {
        titleText.setText(floorVO.getTitle());
        setupListener(floorVO);

        //设置车位信息
        int percent = getPlacePercent(floorVO);
        int status = getPlaceStatus(floorVO);

        // Starts from the status 0 text and colorStart. Status 1 switches to colorEnd and status 2
        // to colorRed, and any other value, for example 5, keeps the status 0 text and colour.
        int color = ContextCompat.getColor(context, R.color.colorStart);
        statusText.setText("空闲");
        if (status == 1) {
            statusText.setText("紧张");
            color = ContextCompat.getColor(context, R.color.colorEnd);
        } else if (status == 2) {
            statusText.setText("已满");
            color = ContextCompat.getColor(context, R.color.colorRed);
        }
        // The same colour drives both the gauge and the status text, so the two always match.
        progressView.setProgress("车位情况", percent, color);
        statusText.setTextColor(color);

        //车位信息
        placeText.setText(getPlaceInfo(floorVO));
        monthCarText.setText("车辆:" + getMonthCar(floorVO) + "台");
    }

}
