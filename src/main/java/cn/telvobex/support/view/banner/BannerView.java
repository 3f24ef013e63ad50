/*
 * Builds in code a ViewPager with a one-line title strip drawn over its bottom edge. The pager's
 * adapter reads the shared dataList, one ImageView per entry. The page-change listener and
 * setDataList both go through showTitle, so the strip always shows the current entry's itemname.
 */
package cn.telvobex.support.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.support.utils.ImageLoader;

/**
 * Swipeable banner: one picture (BannerVO.imgurl) per page, the page's name in a strip at the
 * bottom unless hidden; a tap on a page goes to the OnItemViewClickListener.
 */
public class BannerView extends FrameLayout {

    public interface OnItemViewClickListener {
        void onItemClick(int position, BannerVO vo, View view);
    }

    private final List<BannerVO> dataList = new ArrayList<>();
    private final ViewPager pager;
    private final TextView titleText;
    private OnItemViewClickListener onItemViewClickListener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleText = new TextView(context);
        // 8dp in pixels; at density 2 that gives 16px left and right and 8px top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleText.setPadding(padding, padding / 2, padding, padding / 2);
        titleText.setSingleLine();
        titleText.setTextColor(Color.WHITE);
        titleText.setBackgroundResource(R.color.view_banner_title_background);
        // Added after the pager, so the FrameLayout draws the strip on top of the pictures.
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.setAdapter(new BannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public void hideTitle() {
        // Only visibility changes, so showTitle keeps updating the hidden text.
        titleText.setVisibility(GONE);
    }

    public void setDataList(List<BannerVO> list) {
        // The list is copied, so later changes to the caller's list don't reach the pager until
        // setDataList is called again.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // With getItemPosition returning POSITION_NONE, this notify destroys and rebuilds every
        // page.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        // Called directly because onPageSelected may not fire when the pager is already on page 0.
        showTitle(0);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    private void showTitle(int position) {
        // The position guard covers an empty list, where the strip text is cleared to null.
        titleText.setText(position < dataList.size() ? dataList.get(position).getItemname() : null);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its ImageView, returned from instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt when the list is replaced.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The position and entry are captured when the page is built. Replacing the list
            // rebuilds all pages, so a tap never reports an entry from an older list.
            final BannerVO vo = dataList.get(position);
            ImageLoader.display(image, vo.getImgurl(), R.color.view_banner_placeholder);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onItemClick(position, vo, v);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with container.addView in instantiateItem, so pages the pager drops leave the
            // container.
            container.removeView((View) object);
        }
    }
}
