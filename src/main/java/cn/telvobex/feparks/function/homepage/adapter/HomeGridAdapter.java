/*
 * Turns each ServiceHallVO into a ListView row: a data-bound title above a four-column
 * RecyclerView of the group's child modules. Every getView call puts a fresh ModuleGridAdapter on
 * the row's grid. Its click callback opens the tapped module and then reports the row position to
 * the optional listener.
 */
package cn.telvobex.feparks.function.homepage.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.ServiceHallItemBinding;
import cn.telvobex.feparks.function.perhomev4.adapter.ModuleGridAdapter;
import cn.telvobex.feparks.function.service.contract.ServiceContract;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.model.vo.ServiceHallVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.view.swiperefresh.BaseListAdapter;

/**
 * Groups of functions for a ListView: each row a group title and a grid of its modules. A tapped
 * module opens through ModuleRouter, then the listener hears the group's position.
 */
public class HomeGridAdapter extends BaseListAdapter<ServiceHallVO> {

    /**
     * Hears the position of the group whose module was tapped, not which module it was.
     */
    public interface ItemClickListener {
        void clickItem(int position);
    }

    private final Context context;
    /**
     * May stay null; a tap then only opens the module.
     */
    private ItemClickListener listener;

    public HomeGridAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServiceHallItemBinding binding;
        if (convertView == null) {
            // Only a new row gets a layout manager; a reused row keeps the one set when it was
            // inflated.
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.service_hall_item, parent, false);
            // The grid never scrolls, so a reused row keeps its layout manager.
            binding.serviceList.setLayoutManager(new GridLayoutManager(context, 4));
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        ServiceHallVO group = getItem(position);
        binding.setServiceHall(group);
        binding.executePendingBindings();
        // A new adapter is made on every bind because its callback captures this row's position
        // and children. Keeping the old one on a reused row would route the taps of the group that
        // row showed before.
        binding.serviceList.setAdapter(new ModuleGridAdapter(group.getChildList(),
                new ServiceContract.ServiceItemClickListener() {
                    @Override
                    public void onItemClick(ModuleVO vo) {
                        // The module is opened first, and only then is the group position
                        // reported.
                        ModuleRouter.openModule(context, vo);
                        if (listener != null) {
                            listener.clickItem(position);
                        }
                    }
                }));
        return binding.getRoot();
    }
}
