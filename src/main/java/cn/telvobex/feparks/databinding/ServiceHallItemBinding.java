/*
 * Declares the shared shape of a service hall item binding: three views passed in and stored as
 * final fields, plus an item field that concrete subclasses fill through setServiceHall. The
 * constructor only forwards the local field count to ViewDataBinding and stores the views.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.model.vo.ServiceHallVO;
import cn.telvobex.support.view.NoScrollRecyclerView;

public abstract class ServiceHallItemBinding extends ViewDataBinding {
    @NonNull
    public final NoScrollRecyclerView serviceList;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * Protected and not assigned here; only subclasses set it.
     */
    protected ServiceHallVO item;

    protected ServiceHallItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount, TextView titleText, TextView subtitleText, NoScrollRecyclerView serviceList) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.serviceList = serviceList;
    }

    public abstract void setServiceHall(@Nullable ServiceHallVO item);
}
