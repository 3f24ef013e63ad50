/*
 * Shows each FloorVO's overlying background as an ImageView spanning the full screen width, with a
 * height that follows the width:height ratio given at construction; no layout is inflated.
 */
package cn.telvobex.feparks.function.personalhome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.view.swiperefresh.BaseListAdapter;

/**
 * Rows of an image floor: the floor's background image across the full width at width:height.
 */
public class FloorImageListAdapter extends BaseListAdapter<FloorVO> {

    private final int width;
    private final int height;

    public FloorImageListAdapter(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is one this method built, so the cast to ImageView holds.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
        // Center crop fills the box and trims whatever part of the image overflows it.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int rowWidth = parent.getResources().getDisplayMetrics().widthPixels;
        // The height is rowWidth * height / width, with width kept at least 1 to avoid dividing by
        // zero; e.g. 1080 px at 750:300 gives 1080 * 300 / 750 = 432 px.
        image.setLayoutParams(new AbsListView.LayoutParams(rowWidth, rowWidth * height / Math.max(width, 1)));
        ImageLoader.display(image, getItem(position).getOverlying_background(), R.drawable.service_hall_icon);
        return image;
    }
}
