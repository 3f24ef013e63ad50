/*
 * Displays a flat list of StatisticsPanelSection entries in one layout, telling headers from
 * figures by each entry's isHeader flag. Header styling is applied once, when a holder is created
 * for the header view type. Because RecyclerView recycles holders only within their own view type,
 * a figure row never inherits that styling. The list is used by reference, so the constructor's
 * argument and getData are the same object.
 */
package cn.telvobex.feparks.function.personalhome.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.StatisticsPanelSection;

import java.util.List;

/**
 * The statistics panel: header rows (a panel's type) and item rows (a figure's name and value).
 * The list given is kept; callers refill it and call notifyDataSetChanged.
 */
public class StatisticsPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The values are arbitrary but must differ, since getItemViewType and onCreateViewHolder
     * compare against them.
     */
    private static final int HEADER = 1;
    private static final int ITEM = 2;

    private final List<StatisticsPanelSection> data;

    public StatisticsPanelAdapter(List<StatisticsPanelSection> data) {
        this.data = data;
    }

    public List<StatisticsPanelSection> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isHeader ? HEADER : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_panel_item, parent, false);
        if (viewType == HEADER) {
            // Header rows get the activity background colour, a bold name and no value column.
            row.setBackgroundResource(R.color.activity_background);
            ((TextView) row.findViewById(R.id.stat_name)).setTypeface(Typeface.DEFAULT_BOLD);
            row.findViewById(R.id.stat_value).setVisibility(View.GONE);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatisticsPanelSection section = data.get(position);
        TextView name = (TextView) holder.itemView.findViewById(R.id.stat_name);
        if (section.isHeader) {
            // Only the name is set for headers; the value view has been hidden since creation.
            name.setText(section.header);
        } else {
            // Figure rows read their name and value from the entry's t, which must be non-null
            // whenever isHeader is false.
            name.setText(section.t.getName());
            ((TextView) holder.itemView.findViewById(R.id.stat_value)).setText(section.t.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
