/*
 * Binds a ServiceHallVO to the service hall item layout. setServiceHall stores the item, sets
 * dirty bit 0x1 and requests a rebind, and executeBindings then writes the title and a count of
 * the item's children. Views are found once, through the static id table, and mapBindings receives
 * that table. mDirtyFlags is guarded by synchronized(this) and records whether a rebind is still
 * pending.
 */
package cn.telvobex.feparks.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.ServiceHallVO;
import cn.telvobex.support.view.NoScrollRecyclerView;

/**
 * Layout service_hall_item: the section's name as title and the number of its services as
 * subtitle. The service list's adapter is the caller's.
 */
public class ServiceHallItemBindingImpl extends ServiceHallItemBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why
     * mapBindings is asked for 4 slots for three views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.service_list, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before anything runs. Bit 0x1
     * means the item changed, and 0x2 is the invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    public ServiceHallItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ServiceHallItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (NoScrollRecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first pass, so the texts are written even if no
        // item is ever set.
        invalidateAll();
    }

    @Override
    public void setServiceHall(@Nullable ServiceHallVO item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.serviceHall);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.serviceHall) {
            setServiceHall((ServiceHallVO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never cause a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the texts are written. A change that arrives mid-pass sets
            // them again and schedules another pass instead of being lost. The flags are not
            // checked, so every pass rewrites both texts.
            mDirtyFlags = 0L;
        }
        String title = null;
        String subtitle = null;
        // With no item, both texts are set to null and so cleared.
        if (item != null) {
            title = item.getItemname();
            // A null child list counts as zero: three children give 共3项, and none gives 共0项.
            subtitle = "共" + (item.getChildList() == null ? 0 : item.getChildList().size()) + "项";
        }
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
