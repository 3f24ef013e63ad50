/*
 * Lists BannerVO names, one per row, using the platform's single-line list item. Its root is a
 * TextView, so a recycled view can be cast directly and its text replaced.
 */
package cn.telvobex.feparks.function.personalhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.swiperefresh.BaseListAdapter;

/**
 * Rows of a text-list floor: one line per banner, its name.
 */
public class FloorSimpleListAdapter extends BaseListAdapter<BannerVO> {

    public FloorSimpleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        // Only the name is shown; the banner's other fields are not used here.
        row.setText(getItem(position).getItemname());
        return row;
    }
}
