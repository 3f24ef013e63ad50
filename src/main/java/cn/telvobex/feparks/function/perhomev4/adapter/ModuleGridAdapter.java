/*
 * Shows a list of ModuleVO as grid cells, each with an icon loaded from the module's image path
 * (the service hall icon is passed to the loader as its placeholder) and the module's name. A tap
 * hands the module to a ServiceItemClickListener. The list is held as given rather than copied,
 * and a null list counts as empty.
 */
package cn.telvobex.feparks.function.perhomev4.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.contract.ServiceContract;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.utils.ImageLoader;

import java.util.List;

/**
 * The services of one section as icon cells; a tap goes to the listener.
 */
public class ModuleGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed; it may be null, which getItemCount treats as no cells.
     */
    private final List<ModuleVO> modules;
    /**
     * May be null, in which case taps do nothing.
     */
    private final ServiceContract.ServiceItemClickListener listener;

    public ModuleGridAdapter(List<ModuleVO> modules, ServiceContract.ServiceItemClickListener listener) {
        this.modules = modules;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // cell, and the cell's views are looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_grid_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ModuleVO module = modules.get(position);
        ImageLoader.display((ImageView) holder.itemView.findViewById(R.id.item_icon), module.getImgPath(),
                R.drawable.service_hall_icon);
        ((TextView) holder.itemView.findViewById(R.id.item_name)).setText(module.getItemname());
        // The click handler is reset on each bind so a recycled cell reports the module it now
        // shows, not the one it was made for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(module);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }
}
