/*
 * Shows a rotating banner with a search bar at the top of the home page. initView inflates a
 * data-bound layout and, when translucent status is supported, moves the search bar down by the
 * status bar height. setFloorVO hides the whole floor when the floor's banner list is null or
 * empty. Otherwise it sizes the banner from the floor's width and height, copies each item's image
 * path into its imgurl field, hands the list to the banner and routes taps through ModuleRouter.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeFloorBannerViewBinding;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.PhoneUtils;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.banner.BannerView;

import java.util.List;

public class BannerFloor extends LinearLayout {

    private HomeFloorBannerViewBinding binding;
    private Context context;


    public BannerFloor(Context context) {
        this(context, null);
    }

    public BannerFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = DataBindingUtil.inflate(inflater, R.layout.home_floor_banner_view, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(binding.getRoot(), params);
        // The search bar's top margin becomes the status bar height only when translucent status
        // is supported; otherwise the margin from the layout stays.
        if (PhoneUtils.supportsTranslucentStatus()) {
            RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) binding.searchLayout.getLayoutParams();
            searchParams.topMargin = DensityUtils.getStatusBarHeight();
            binding.searchLayout.setLayoutParams(searchParams);
        }
    }

    public void setFloorVO(final FloorVO floorVO) {
        if (floorVO.getOdList() == null || floorVO.getOdList().size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            // Visibility is reset here because the same floor view may have been hidden by an
            // earlier call with an empty list.
            setVisibility(VISIBLE);
        }

        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) binding.banner.getLayoutParams();
        // Width and height come as strings and are converted through StringUtils.toInt with
        // defaults of 1000 and 400 before being scaled into a pixel height.
        bannerParams.height = DensityUtils.getScaledHeight(StringUtils.toInt(floorVO.getWidth(), 1000), StringUtils.toInt(floorVO.getHeight(), 400));
        bannerParams.width = LayoutParams.MATCH_PARENT;
        binding.banner.setLayoutParams(bannerParams);
        binding.banner.hideTitle();
        // Runs before setDataList, so the items the banner receives already have imgurl copied
        // from imgPath.
        fillImageUrls(floorVO.getOdList());
        binding.banner.setDataList(floorVO.getOdList());
        binding.banner.setOnItemViewClickListener(new BannerView.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position, BannerVO vo, View view) {
                ModuleRouter.openBanner(context, vo);
            }
        });
    }


    private void fillImageUrls(List<BannerVO> odList) {
        // Repeats the caller's empty check. The loop then overwrites imgurl on each item of the
        // floor's own list in place.
        if (odList == null || odList.size() == 0) return;
        for (BannerVO od : odList) {
            od.setImgurl(od.getImgPath());
        }
    }

}
