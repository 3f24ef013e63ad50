/*
 * Builds a vertical LinearLayout from a floor layout with a title, a title description and a
 * non-scrolling list, and shows one FloorVO as the list's only item. The AttributeSet constructor
 * stores the context and runs initView. That step must come before setFloorVO, which uses the
 * looked-up views and the stored context. setFloorVO hides the whole view when the floor has no
 * overlying background. Otherwise it builds a FloorImageListAdapter from the floor's width and
 * height strings and gives it just that one floor.
 */
package cn.telvobex.feparks.function.personalhome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.personalhome.adapter.FloorImageListAdapter;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.NoScrollListView;

/****
 *
 * 电梯楼层控件
 *
 * ****/
public class FloorListView extends LinearLayout {

    private TextView            floorTitle;
    private TextView            floorTitleDesc;
    private NoScrollListView floorContent;

    private int itemWidth;
    private int itemHeight;

    /**
     * itemWidth and itemHeight are stored after initView has run, and they are not read anywhere in
     * this class.
     */
    public FloorListView(Context context, int itemWidth, int itemHeight) {
        this(context, null);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public FloorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private Context context;

    public void initView(Context context) {

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        /***加载布局文件***/
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.home_floor_image_list_view, null);
        floorTitle = (TextView) view.findViewById(R.id.floor_title);
        floorTitleDesc = (TextView) view.findViewById(R.id.floor_title_desc);
        floorContent = (NoScrollListView) view.findViewById(R.id.floor_content);
        // A divider height of zero places the rows directly against each other.
        floorContent.setDividerHeight(0);
        this.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public NoScrollListView getFloorContent() {
        return floorContent;
    }

    /***
     *
     * 请求对楼层数据就行设置
     *
     * *****/
    public void setFloorVO(final FloorVO floorVO) {

        // In the empty-background case the view becomes GONE and takes no space. The adapter, the
        // titles and the click handler are left as they were.
        if(StringUtils.isEmpty(floorVO.getOverlying_background())){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            // Both strings are parsed through StringUtils.toInt, and the two results go to the
            // adapter's constructor as a pair.
            int width = StringUtils.toInt(floorVO.getWidth(), 2);
            int height = StringUtils.toInt(floorVO.getHeight(), 1);

            final FloorImageListAdapter adapter = new FloorImageListAdapter(context, width, height);
            // A new adapter is made on each call, so its items are exactly this one floor, wrapped
            // in an immutable single-element list.
            adapter.addItems(java.util.Collections.singletonList(floorVO));
            floorContent.setAdapter(adapter);

            // In this branch the title and the description are hidden whatever the floor's title
            // fields hold.
            floorTitle.setVisibility(GONE);
            floorTitleDesc.setVisibility(GONE);

            floorContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (floorItemListener != null) {

                    }
                }
            });

        }

    }

    /**
     * This field uses the grid view's callback type and can be set independently of setFloorVO.
     */
    private FloorGridView.OnFloorItemClickListener floorItemListener;

    public void setOnFloorItemClickListener(FloorGridView.OnFloorItemClickListener listener) {
        floorItemListener = listener;
    }

}
