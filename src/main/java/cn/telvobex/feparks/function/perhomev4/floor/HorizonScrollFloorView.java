/*
 * A floor showing a horizontally scrolling row of banners from the floor's odList, with an
 * optional title and description. setFloorVO hides the floor when the list is missing or empty.
 * Otherwise it installs a new HorizonScrollAdapter on a horizontal LinearLayoutManager. The title
 * and description are shown only when the title is non-empty.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HorizonScrollViewBinding;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

import java.util.List;

public class HorizonScrollFloorView extends LinearLayout {

    private HorizonScrollViewBinding binding;
    private Context context;

    public HorizonScrollFloorView(Context context) {
        this(context, null);
    }

    public HorizonScrollFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Each call installs a fresh layout manager and adapter instead of updating the old ones, so a
     * repeated setFloorVO replaces the whole row.
     */
    private void setBanners(List<BannerVO> banners) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HorizonScrollAdapter adapter = new HorizonScrollAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        adapter.setLoadState(SwipeRefreshAdapter.STATE_HIDDEN);
        adapter.setItems(banners);
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.home_floor_horizon_scroll_view, HorizonScrollFloorView.this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
    }

    public void setFloorVO(FloorVO floorVO) {
        // GONE removes the floor from layout; in this case the title views are left as they were.
        if (floorVO.getOdList() == null || floorVO.getOdList().size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setBanners(floorVO.getOdList());

            // The description is shown whenever the title is non-empty, even if the description
            // itself is empty; the two are hidden together when the title is empty.
            if (StringUtils.isNotEmpty(floorVO.getTitle())) {
                binding.titleText.setText(floorVO.getTitle());
                binding.descText.setText(floorVO.getTitle_desc());
                binding.titleText.setVisibility(VISIBLE);
                binding.descText.setVisibility(VISIBLE);
            }else {
                binding.titleText.setVisibility(GONE);
                binding.descText.setVisibility(GONE);
            }
        }
    }
}
