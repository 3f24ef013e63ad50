/*
 * Shows DocTypeVO names as padded TextViews, colouring the row at selected with the theme colour
 * and the rest grey. A tap or a caller's select() stores the position, redraws every row and hands
 * that type to the listener given at construction.
 */
package cn.telvobex.feparks.function.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvobex.feparks.model.vo.DocTypeVO;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.view.swiperefresh.BaseRecyclerAdapter;

/**
 * Document categories in a row; the chosen one is in the theme colour and goes to the listener.
 */
public class DocTypeAdapter extends BaseRecyclerAdapter<DocTypeVO> {

    public interface OnDocTypeSelectedListener {
        void onDocTypeSelected(DocTypeVO docTypeVO);
    }

    private final OnDocTypeSelectedListener listener;
    /**
     * -1 means nothing is chosen yet, since no row position equals it.
     */
    private int selected = -1;

    public DocTypeAdapter(Context context, OnDocTypeSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Marks the type at position as chosen and tells the listener. */
    public void select(int position) {
        selected = position;
        // A full redraw is needed because both the newly chosen row and the previously chosen one
        // change colour.
        notifyDataSetChanged();
        // The position must be within the data list; choosing the current row again still notifies
        // the listener.
        listener.onDocTypeSelected(getDataList().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = DensityUtils.dp2px(12);
        text.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(getDataList().get(position).getName());
        text.setTextColor(position == selected ? ThemeUtils.getThemeColor() : 0xFF666666);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows later moves of the row.
                select(holder.getAdapterPosition());
            }
        });
    }
}
