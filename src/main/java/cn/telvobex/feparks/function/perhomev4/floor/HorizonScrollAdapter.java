/*
 * Binds BannerVO items into a horizontally scrolled list. Each cell's layout receives the banner
 * itself through data binding, and a tap opens it with ModuleRouter.openBanner. Cells are inflated
 * as data-bound layouts, and each binding is kept on its holder.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HorizonScrollItemBinding;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

public class HorizonScrollAdapter extends SwipeRefreshAdapter<BannerVO> {
    Context context;

    public HorizonScrollAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Holder whose binding is set in onCreateItemViewHolder and read in onBindItemViewHolder.
     */
    public static class ScrollItemViewHolder extends RecyclerView.ViewHolder {
        public HorizonScrollItemBinding binding;
        public ScrollItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        HorizonScrollItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_floor_horizon_scroll_view_item, parent, false);

        ScrollItemViewHolder slideViewHolder = new ScrollItemViewHolder(binding.getRoot());
        slideViewHolder.binding = binding;
        return slideViewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScrollItemViewHolder scrollItemViewHolder = (ScrollItemViewHolder) holder;
        // executePendingBindings is not called here, so the banner is applied on the binding's
        // next scheduled pass rather than at once.
        scrollItemViewHolder.binding.setBanner(getItems().get(position));
        // The listener captures the bind-time position and looks the item up in getItems only when
        // tapped.
        scrollItemViewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleRouter.openBanner(context, getItems().get(position));
            }
        });
    }
}
