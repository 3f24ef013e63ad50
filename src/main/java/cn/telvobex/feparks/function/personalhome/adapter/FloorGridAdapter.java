/*
 * Lays out BannerVO cells in service_grid_item and sizes the image from the screen width when the
 * floor gives a positive item aspect. The spacing constants are public so other code can apply the
 * same gaps this size calculation subtracts.
 */
package cn.telvobex.feparks.function.personalhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.swiperefresh.BaseListAdapter;

/**
 * Cells of a grid floor: a banner's image and name. With an aspect (itemWidth:itemHeight, both
 * above 0) the image fills the column at that aspect; otherwise it is an icon.
 */
public class FloorGridAdapter extends BaseListAdapter<BannerVO> {

    public static final int HORIZONTAL_SPACING = DensityUtils.dp2px(8);
    public static final int VERTICAL_SPACING = DensityUtils.dp2px(8);

    /**
     * The number of columns the width is split into; 0 or less is treated as 1 in the division.
     */
    private final int nColumn;
    private final int itemWidth;
    private final int itemHeight;

    public FloorGridAdapter(Context context, int nColumn, int itemWidth, int itemHeight) {
        super(context);
        this.nColumn = nColumn;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.service_grid_item, parent, false);
        ImageView icon = (ImageView) cell.findViewById(R.id.item_icon);
        // The fields are final, so all cells of one adapter take the same branch; without an
        // aspect, the layout's own icon size stays.
        if (itemWidth > 0 && itemHeight > 0) {
            // screen width less the floor's padding and the spacing, split into columns
            int column = (parent.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(32)
                    - HORIZONTAL_SPACING * (nColumn - 1)) / Math.max(nColumn, 1);
            icon.getLayoutParams().width = column;
            // Worked case: a 1080 px screen where dp2px(32) is 96 and the spacing is 24, with 4
            // columns, gives (1080 - 96 - 72) / 4 = 228 px wide; an aspect of 2:1 then gives 228 *
            // 1 / 2 = 114 px high. Multiplying before dividing keeps precision that dividing first
            // would lose.
            icon.getLayoutParams().height = column * itemHeight / itemWidth;
        }
        BannerVO banner = getItem(position);
        // The service hall icon is passed to the loader as the placeholder resource.
        ImageLoader.display(icon, banner.getImgPath(), R.drawable.service_hall_icon);
        ((TextView) cell.findViewById(R.id.item_name)).setText(banner.getItemname());
        return cell;
    }
}
