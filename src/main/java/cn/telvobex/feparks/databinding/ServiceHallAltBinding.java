/*
 * Binds a service hall layout to the views held by ServiceHallBaseBinding: four entry
 * RelativeLayouts with their ImageViews and TextView labels, a NoScrollGridView and a LinearLayout
 * root. The public constructor runs mapBindings once and forwards the array to a private
 * constructor. That constructor casts each slot and hands the views to the superclass in the order
 * its constructor takes them. No variables exist, so rebinding only clears the dirty flags.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.NoScrollGridView;

public class ServiceHallAltBinding extends ServiceHallBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids come in groups of three, an entry container, then its image, then its name,
        // taking slots 1 to 12. The grid takes slot 13 and the root keeps slot 0.
        sViewsWithIds.put(R.id.doc_download, 1);
        sViewsWithIds.put(R.id.down_img, 2);
        sViewsWithIds.put(R.id.name1, 3);
        sViewsWithIds.put(R.id.online_ask, 4);
        sViewsWithIds.put(R.id.zx_img, 5);
        sViewsWithIds.put(R.id.name2, 6);
        sViewsWithIds.put(R.id.suggest, 7);
        sViewsWithIds.put(R.id.ts_img, 8);
        sViewsWithIds.put(R.id.name3, 9);
        sViewsWithIds.put(R.id.publicity, 10);
        sViewsWithIds.put(R.id.xc_img, 11);
        sViewsWithIds.put(R.id.name4, 12);
        sViewsWithIds.put(R.id.function_grid_view, 13);
    }

    private long mDirtyFlags = -1L;

    public ServiceHallAltBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statement before this(...), so the array is built in the argument list
        // and passed on, letting one mapBindings result feed every cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ServiceHallAltBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the superclass constructor, not by slot order: slot 1 comes
        // first, slot 13 third, and slot 0 twelfth. Swapping two slots of the same type would
        // still compile but bind the wrong view.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2], (NoScrollGridView) bindings[13], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[12], (RelativeLayout) bindings[4], (RelativeLayout) bindings[10], (RelativeLayout) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[0], (ImageView) bindings[11], (ImageView) bindings[5]);
        // Clears the root view's layout tag after the superclass constructor has received the
        // views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind pending. requestRebind schedules executeBindings, which
            // sets the flags back to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
