/*
 * Builds a vertical LinearLayout from a floor layout that holds a title, a title description and a
 * non-scrolling grid, then fills that grid from a FloorVO. All three constructors reach the
 * AttributeSet constructor. That constructor stores the context and calls initView once.
 * setFloorVO must come after it, because it uses the views initView looked up and the stored
 * context. Each setFloorVO call builds a new FloorGridAdapter from the column count and the stored
 * item size. It also rebinds the grid's click handler, so a tap passes the adapter's item to
 * whatever OnFloorItemClickListener is set when the tap happens.
 */
package cn.telvobex.feparks.function.personalhome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.personalhome.adapter.FloorGridAdapter;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.support.view.NoScrollGridView;
import cn.telvobex.support.view.banner.BannerVO;

/****
 *
 * 电梯楼层控件
 *
 * ****/
public class FloorGridView extends LinearLayout {

    private RelativeLayout container;
    private TextView      floorTitle;
    private TextView      floorTitleDesc;
    private NoScrollGridView    floorContent;

    private int         itemWidth;
    private int         itemHeight;

    public FloorGridView(Context context) {
        // Both item dimensions default to 1, and that pair is what setFloorVO hands to
        // FloorGridAdapter.
        this(context, 1, 1);
    }

    /**
     * itemWidth and itemHeight are stored after this(context, null) returns, so initView runs while
     * they are still 0. They are only read later, in setFloorVO.
     */
    public FloorGridView(Context context, int itemWidth, int itemHeight) {
        this(context, null);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public FloorGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept because setFloorVO builds its adapter from this field rather than from
        // getContext().
        this.context = context;
        initView(context);
    }

    private Context context;

    public void initView(Context context) {

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        /***加载布局文件***/
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root's own layout params are dropped. The
        // addView call below supplies match-parent width and wrap-content height instead.
        View view = layoutInflater.inflate(R.layout.home_floor_gird_view, null);
        container = (RelativeLayout) view.findViewById(R.id.container);
        floorTitle = (TextView) view.findViewById(R.id.floor_title);
        floorTitleDesc = (TextView) view.findViewById(R.id.floor_title_desc);
        floorContent = (NoScrollGridView) view.findViewById(R.id.floor_content);
        // Columns stretch to fill the width, and both spacings come from FloorGridAdapter's
        // constants, so the grid and the adapter read the same values.
        floorContent.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        floorContent.setHorizontalSpacing(FloorGridAdapter.HORIZONTAL_SPACING);
        floorContent.setVerticalSpacing(FloorGridAdapter.VERTICAL_SPACING);
        this.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    /***
     *
     * 请求对楼层数据就行设置
     *
     * *****/
    public void setFloorVO(FloorVO floorVO, int nColumn) {

        // nColumn goes to both the grid and the adapter, which keeps the two in step. For example,
        // 4 gives four stretched columns per row.
        floorContent.setNumColumns(nColumn);
        final FloorGridAdapter adapter = new FloorGridAdapter(context, nColumn, itemWidth, itemHeight);
        // A fresh adapter is built on every call, so it holds only this floor's items; floorVO
        // must not be null.
        adapter.resetItems(floorVO.getOcList());
        floorContent.setAdapter(adapter);

        // Calling equals on the literal means a null flag simply hides both views. Any value other
        // than the exact string "1" hides them too.
        if ("1".equals(floorVO.getTitle_is_show())) {
            floorTitle.setVisibility(VISIBLE);
            floorTitleDesc.setVisibility(VISIBLE);
            floorTitle.setText(floorVO.getTitle());
            floorTitleDesc.setText(floorVO.getTitle_desc());
        } else {
            floorTitle.setVisibility(GONE);
            floorTitleDesc.setVisibility(GONE);
        }

        // Each call replaces the previous handler. The new one captures this call's adapter, so a
        // position maps to the items just set.
        floorContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, clicks are ignored.
                if (floorItemListener != null) {
                    // The listener field is read at tap time, so a listener set after setFloorVO
                    // still receives item clicks.
                    floorItemListener.onFloorItemClick(adapter.getItem(position));
                }
            }
        });

    }

    public RelativeLayout getContainer() {
        return container;
    }

    public NoScrollGridView getFloorContent() {
        return floorContent;
    }

    private OnFloorItemClickListener floorItemListener;

    public void setOnFloorItemClickListener(OnFloorItemClickListener listener) {
        floorItemListener = listener;
    }

    /**
     * Shared callback type; FloorListView and FloorTextListView declare their listener fields with
     * it as well.
     */
    public interface OnFloorItemClickListener {
        void onFloorItemClick(BannerVO vo);
    }

}
