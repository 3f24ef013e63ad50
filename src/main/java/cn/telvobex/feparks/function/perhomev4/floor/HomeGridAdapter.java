/*
 * Binds a list of BannerVO entries into grid cells of a swipe-refresh list. A tap opens the
 * entry's target and reports it to the server as recently used. onCreateItemViewHolder inflates a
 * data-bound cell and keeps its binding on the holder. onBindItemViewHolder reads that binding,
 * copies the image path and item name into a fresh ModuleVO for the layout, and attaches the tap
 * handler. Items come from the inherited getItems list.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeGridItemBinding;
import cn.telvobex.feparks.model.protocol.homepage.SaveRecentlyUsedFunRequest;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.ResponseCallback;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.banner.BannerVO;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

public class HomeGridAdapter extends SwipeRefreshAdapter<BannerVO> {
    private Context context;

    public HomeGridAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Holder that carries the cell's binding; onCreateItemViewHolder sets it before the holder is
     * returned, and onBindItemViewHolder reads it without a null check.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public HomeGridItemBinding binding;

        public GridViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        HomeGridItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_grid_item_2, parent, false);
        GridViewHolder viewHolder = new GridViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // The listener captures the bind-time position and reads getItems when tapped, so the list
        // must still hold an item at that index at tap time.
        gridViewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items with id "-1" do not open anything
                if (!"-1".equals(getItems().get(position).getId())) {
                    ModuleRouter.openBannerWithTitle(context, getItems().get(position), getItems().get(position).getItemname());
                    // Records the tapped item with overlying type "0"; the callback body is empty
                    // and adds no handling of the reply.
                    SaveRecentlyUsedFunRequest funRequest = new SaveRecentlyUsedFunRequest();
                    funRequest.setOverlying_column_id(getItems().get(position).getId());
                    funRequest.setOverlying_type("0");
                    ApiConfig.request(funRequest, new ResponseCallback<Response>() {
                    });
                }
            }
        });
        // The layout gets a new ModuleVO holding only the image path and item name, not the
        // BannerVO itself.
        ModuleVO moduleVO = new ModuleVO();
        moduleVO.setImgPath(getItems().get(position).getImgPath());
        moduleVO.setItemname(getItems().get(position).getItemname());
        gridViewHolder.binding.setModule(moduleVO);
        // Applies the bound values now, so a recycled cell does not keep showing the previous
        // item's data until the next frame.
        gridViewHolder.binding.executePendingBindings();
    }

}
