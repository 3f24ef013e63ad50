/*
 * Shows a titled floor with a four-column grid of entries, an optional status panel of two label
 * and value pairs, and two alternative more buttons. setFloorVO hides the floor when it has no
 * entries; otherwise it fills the title and the grid, then reads the model map to decide what else
 * appears. Without a model map or source id, the panel and both more buttons stay hidden. With a
 * source id but all four panel texts empty, only the first more button shows; otherwise the panel
 * is filled and only the second more button shows. Both more buttons open the same source through
 * ModuleRouter.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.floor.FloorModelMapVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.NoScrollRecyclerView;
import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.swiperefresh.RecyclerViewHelper;

public class GenericFloor extends LinearLayout {

    private NoScrollRecyclerView functionList;
    private TextView titleText;
    private TextView label1;
    private TextView value1;
    private TextView label2;
    private TextView value2;

    private View statusLayout;
    private View moreBtn;
    private View moreBtn2;

    private Context context;


    public GenericFloor(Context context) {
        this(context, null);
    }

    public GenericFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * An empty text hides the view. Otherwise the text is set and the color string parsed, and a
     * color that fails to parse is caught and printed, so the view keeps its current text color.
     */
    private void bindText(String text, String color, TextView tv) {
        if (StringUtils.isEmpty(text)) {
            tv.setVisibility(GONE);
        } else {
            tv.setVisibility(VISIBLE);
            tv.setText(text);
            try {
                tv.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both buttons get the same behaviour, each building a BannerVO from the model map's source
     * type, id and use flag at click time; the two flags then choose which button is visible.
     * Without a model map or source type, both buttons are hidden and their listeners are left as
     * they were.
     */
    private void bindMoreButtons(boolean showMore, boolean showMore2, final FloorModelMapVO modelMap) {
        if (modelMap != null && StringUtils.isNotEmpty(modelMap.getSourceType())) {
            moreBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerVO vo = new BannerVO();
                    vo.setSourceType(modelMap.getSourceType());
                    vo.setSourceId(modelMap.getSourceId());
                    vo.setIsUse(modelMap.getIsUse());

                    ModuleRouter.openBanner(context, vo);
                }
            });

            moreBtn2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerVO vo = new BannerVO();
                    vo.setSourceType(modelMap.getSourceType());
                    vo.setSourceId(modelMap.getSourceId());
                    vo.setIsUse(modelMap.getIsUse());

                    ModuleRouter.openBanner(context, vo);
                }
            });

            moreBtn.setVisibility(showMore ? VISIBLE : GONE);
            moreBtn2.setVisibility(showMore2 ? VISIBLE : GONE);
        } else {
            moreBtn.setVisibility(GONE);
            moreBtn2.setVisibility(GONE);
        }
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout attributes are ignored and the params
        // passed to addView size it.
        View rootView = inflater.inflate(R.layout.home_floor_generic_view, null);
        titleText = (TextView) rootView.findViewById(R.id.floor_title);
        label1 = (TextView) rootView.findViewById(R.id.label_1);
        value1 = (TextView) rootView.findViewById(R.id.value_1);
        label2 = (TextView) rootView.findViewById(R.id.label_2);
        value2 = (TextView) rootView.findViewById(R.id.value_2);
        statusLayout = rootView.findViewById(R.id.status_layout);
        moreBtn = rootView.findViewById(R.id.more_btn);
        moreBtn2 = rootView.findViewById(R.id.more_btn_2);
        functionList = (NoScrollRecyclerView) rootView.findViewById(R.id.function_list);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, params);
    }

    public void setFloorVO(FloorVO floorVO) {

        // A null floor or an empty odList hides the floor before anything is bound; any other
        // shows it again.
        if (floorVO == null || floorVO.getOdList() == null || floorVO.getOdList().size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        titleText.setText(floorVO.getTitle());
        if (floorVO.getOdList() != null && floorVO.getOdList().size() > 0) {
            // A new adapter with item type 2 and a four-column GridLayoutManager is built on each
            // call, so 6 entries fill one row of 4 and a second row of 2.
            HomeGridAdapter gridAdapter = new HomeGridAdapter(context);
            gridAdapter.setItemType(2);
            RecyclerViewHelper.setLayoutManager(functionList, new GridLayoutManager(context, 4));
            functionList.setAdapter(gridAdapter);
            gridAdapter.setItems(floorVO.getOdList());
        }

        final FloorModelMapVO mm = floorVO.getModelMap();
        // Without a source id the status panel and both more buttons are hidden. mm may still be
        // null at this point, which bindMoreButtons checks for.
        if (mm == null || StringUtils.isEmpty(mm.getSourceId())) {
            statusLayout.setVisibility(GONE);
            bindMoreButtons(false, false, mm);
            return;
        }

        // All four texts empty means no panel, and the first more button is the only one shown. If
        // any one is non-empty, the panel shows, bindText hides each empty text on its own, and
        // the second more button is shown.
        if (StringUtils.isEmpty(mm.getTitle_name1()) && StringUtils.isEmpty(mm.getTitle_name2())
                && StringUtils.isEmpty(mm.getTitle_value1()) && StringUtils.isEmpty(mm.getTitle_value2())) {
            statusLayout.setVisibility(GONE);
            bindMoreButtons(true, false, mm);
        } else {
            statusLayout.setVisibility(VISIBLE);
            bindText(mm.getTitle_name1(), "#000", label1);
            bindText(mm.getTitle_name2(), "#000", label2);
            bindText(mm.getTitle_value1(), mm.getTitle_value1_color(), value1);
            bindText(mm.getTitle_value2(), mm.getTitle_value2_color(), value2);
            bindMoreButtons(false, true, mm);
        }
    }

}
