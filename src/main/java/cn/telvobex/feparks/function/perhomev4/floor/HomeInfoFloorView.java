/*
 * A home-page floor showing a title and two tappable entries, each with a count badge. initView
 * inflates the layout and caches the title and badge views. It also wires the two entries to
 * ModuleRouter.openModuleByType with types "6" and "8". setFloorVO fills the title and passes the
 * notice and news counts from the floor's model map to updateDots. Both count getters turn any
 * exception, such as a missing model map, into zero.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.utils.StringUtils;

public class HomeInfoFloorView extends LinearLayout {

    private Context context;
    private TextView titleView;
    private TextView dotView1;
    private TextView dotView2;
    private View noticeView;
    private View newsView;

    public HomeInfoFloorView(Context context) {
        this(context, null);
    }

    public HomeInfoFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Parses the notice count with StringUtils.toInt; any exception while reading or parsing is
     * printed and yields 0, which hides the first badge.
     */
    private int getNoticeCount(FloorVO floorVO) {
        int noticeCount = 0;
        try {
            noticeCount = StringUtils.toInt(floorVO.getModelMap().getNoticeCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noticeCount;
    }

    /**
     * A badge shows only for a positive count; zero or a negative count sets it INVISIBLE rather
     * than GONE, so it still holds its space. For example, counts 3 and 0 show "3" on the first
     * badge and hide the second.
     */
    private void updateDots(int noticeCount, int newsCount) {
        if (noticeCount > 0) {
            dotView1.setVisibility(VISIBLE);
            dotView1.setText(noticeCount + "");
        } else {
            dotView1.setVisibility(INVISIBLE);
        }

        if (newsCount > 0) {
            dotView2.setVisibility(VISIBLE);
            dotView2.setText(newsCount + "");
        } else {
            dotView2.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same as getNoticeCount, but reads the news count that feeds the second badge.
     */
    private int getNewsCount(FloorVO floorVO) {
        int newsCount = 0;
        try {
            newsCount = StringUtils.toInt(floorVO.getModelMap().getNewsCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsCount;
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout params are dropped; the MATCH_PARENT
        // by WRAP_CONTENT params below apply when it is added.
        View root = inflater.inflate(R.layout.home_floor_info_view, null);
        titleView = (TextView) root.findViewById(R.id.floor_title);
        dotView1 = (TextView) root.findViewById(R.id.dot_view_1);
        dotView2 = (TextView) root.findViewById(R.id.dot_view_2);
        noticeView = root.findViewById(R.id.notice_view);
        newsView = root.findViewById(R.id.news_view);
        noticeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context kept in the field, the one passed to the constructor.
                ModuleRouter.openModuleByType(HomeInfoFloorView.this.context, "6");
            }
        });
        newsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleRouter.openModuleByType(HomeInfoFloorView.this.context, "8");
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(root, params);
    }

    /**
     * Relies on the view fields that initView set during construction; a second call overwrites
     * the title and both badges.
     */
    public void setFloorVO(FloorVO floorVO) {
        titleView.setText(floorVO.getTitle());
        updateDots(getNoticeCount(floorVO), getNewsCount(floorVO));
    }
}
