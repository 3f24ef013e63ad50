/*
 * Builds a vertical LinearLayout from a floor layout with a title, a tappable description and a
 * non-scrolling list, then fills them from a FloorVO. The AttributeSet constructor stores the
 * context and runs initView, so the view lookups exist before setFloorVO is called. setFloorVO
 * swaps in an adapter holding the floor's item list and shows the title according to a flag. It
 * shows the description only when there is both a route method and description text. In that case
 * a tap on the description opens the route through ModuleRouter, and the description gets a shadow
 * background.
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
import cn.telvobex.feparks.function.personalhome.adapter.FloorSimpleListAdapter;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.ShadowDrawable;
import cn.telvobex.support.utils.ShadowProperty;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.NoScrollListView;

/****
 *
 * 电梯楼层控件
 *
 * ****/
public class FloorTextListView extends LinearLayout {

    private TextView            floorTitle;
    private TextView            floorTitleDesc;
    private NoScrollListView floorContent;

    public FloorTextListView(Context context) {
        // Passing null attributes still leads through the two-argument constructor, so initView
        // runs.
        this(context, null);
    }

    public FloorTextListView(Context context, AttributeSet attrs) {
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
        View view = layoutInflater.inflate(R.layout.home_floor_list_view, null);
        floorTitle = (TextView) view.findViewById(R.id.floor_title);
        floorTitleDesc = (TextView) view.findViewById(R.id.floor_title_desc);
        floorContent = (NoScrollListView) view.findViewById(R.id.floor_content);
        this.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFloorVO(final FloorVO floorVO) {

        // The adapter is new on each call and built from the stored context; floorVO must not be
        // null.
        final FloorSimpleListAdapter adapter = new FloorSimpleListAdapter(context);
        adapter.resetItems(floorVO.getOcList());
        floorContent.setAdapter(adapter);

        // Only the title follows the "1" flag; the description's visibility is decided separately
        // below.
        if ("1".equals(floorVO.getTitle_is_show())) {
            floorTitle.setVisibility(VISIBLE);
            floorTitle.setText(floorVO.getTitle());
        } else {
            floorTitle.setVisibility(GONE);
        }

        // Both the method and the description text must be non-empty. If either is empty, the
        // description is hidden even when the title flag is "1".
        if(StringUtils.isNotEmpty(floorVO.getMethod()) && StringUtils.isNotEmpty(floorVO.getTitle_desc())){

            floorTitleDesc.setVisibility(VISIBLE);
            floorTitleDesc.setText(floorVO.getTitle_desc());
            // The tap reads the method and the link from the floorVO captured by this call, at the
            // moment of the tap.
            floorTitleDesc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleRouter.route(getContext(),
                            floorVO.getMethod(), floorVO.getTitle_desc_link());
                }
            });

            // The offset and the radius go through dp2px, so the shadow scales with screen
            // density.
            ShadowProperty shadow = new ShadowProperty().setShadowColor(0x77bfbfbf)
                    .setShadowOffset(DensityUtils.dp2px(0.5f))
                    .setShadowRadius(DensityUtils.dp2px(3))
                    .setShadowSide(0x1111);

            ShadowDrawable drawable = new ShadowDrawable(shadow,0,DensityUtils.dp2px(3),DensityUtils.dp2px(3));
            floorTitleDesc.setBackgroundDrawable(drawable);
            // the shadow is drawn in software
            floorTitleDesc.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }else{
            floorTitleDesc.setVisibility(GONE);
        }

        // Clicks are ignored when no listener is set.
        floorContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (floorItemListener != null) {
                    // The position indexes the adapter created in this call, which the handler
                    // captured.
                    floorItemListener.onFloorItemClick(adapter.getItem(position));
                }
            }
        });
    }

    private FloorGridView.OnFloorItemClickListener floorItemListener;

    public void setOnFloorItemClickListener(FloorGridView.OnFloorItemClickListener listener) {
        floorItemListener = listener;
    }

}
