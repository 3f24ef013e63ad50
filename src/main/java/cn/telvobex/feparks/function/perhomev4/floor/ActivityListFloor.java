/*
 * Wraps a non-scrolling list of activities under a title bar. initView inflates the layout, finds
 * the title, its description and the list, removes the dividers and attaches the root. setFloorVO
 * then builds an ActivityListAdapter from the floor's activity list and hides both title views.
 * getFloorContent exposes the list so callers can reach it directly.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.support.view.NoScrollListView;

public class ActivityListFloor extends LinearLayout {

    private TextView title;
    private TextView titleDesc;
    private NoScrollListView contentList;
    private Context context;

    public ActivityListFloor(Context context) {
        this(context, null);
    }

    public ActivityListFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout attributes from the XML are ignored and
        // the params passed to addView below set its size.
        View rootView = inflater.inflate(R.layout.home_floor_image_list_view, null);
        title = (TextView) rootView.findViewById(R.id.floor_title);
        titleDesc = (TextView) rootView.findViewById(R.id.floor_title_desc);
        contentList = (NoScrollListView) rootView.findViewById(R.id.floor_content);
        contentList.setDividerHeight(0);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, params);
    }

    public NoScrollListView getFloorContent() {
        return contentList;
    }

    public void setFloorVO(FloorVO floorVO) {
        // A new adapter is made on each call, so the rows are replaced wholesale rather than
        // updated in the old adapter.
        ActivityListAdapter adapter = new ActivityListAdapter(context);
        adapter.resetItems(floorVO.getAcList());
        contentList.setAdapter(adapter);
        title.setVisibility(GONE);
        titleDesc.setVisibility(GONE);
    }
}
