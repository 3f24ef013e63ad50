/*
 * Renders ServiceHallVO sections through data binding. Each row holds a nested four-column
 * RecyclerView, which a fresh ModuleGridAdapter fills with that section's children. The list is
 * owned here and only exposed through getData, so nothing redraws until the caller notifies.
 */
package cn.telvobex.feparks.function.perhomev4.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.ServiceHallItemBinding;
import cn.telvobex.feparks.function.service.contract.ServiceContract;
import cn.telvobex.feparks.model.vo.ServiceHallVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The service hall: one row per section (title, count, a 4-column grid of its services).
 * Callers change {@link #getData()} and then call notifyDataSetChanged.
 */
public class ServiceV4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ServiceHallVO> data = new ArrayList<>();
    /**
     * Read at bind time, so a listener set after rows were bound reaches only the rows bound
     * afterwards.
     */
    private ServiceContract.ServiceItemClickListener listener;

    public List<ServiceHallVO> getData() {
        return data;
    }

    public void setOnItemClickListener(ServiceContract.ServiceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceHallItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.service_hall_item, parent, false);
        // The grid layout manager is set once per holder, at creation; a rebind only swaps the
        // adapter.
        binding.serviceList.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceHallItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        ServiceHallVO section = data.get(position);
        binding.setServiceHall(section);
        // Applies the section's bound values now rather than on the next frame, so a recycled row
        // does not briefly show the previous section.
        binding.executePendingBindings();
        // Creates a new child adapter on every bind, wrapping the section's child list as it is; a
        // null list gives an empty grid.
        binding.serviceList.setAdapter(new ModuleGridAdapter(section.getChildList(), listener));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
