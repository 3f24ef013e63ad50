/*
 * Binds a layout rooted at a CardView that holds a title TextView and a LineChart, and exposes all
 * three as fields. The constructor pulls the views from the mapBindings array, clears the root tag
 * and schedules a first rebind. With no variables declared, executeBindings only resets the dirty
 * flags.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.R;

import com.github.mikephil.charting.charts.LineChart;

public class CardTextChartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title TextView is found by the char_name id and lands in slot 1. The chart id takes
        // slot 2.
        sViewsWithIds.put(R.id.char_name, 1);
        sViewsWithIds.put(R.id.chart1, 2);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LineChart chart;
    @NonNull
    public final TextView titleText;
    private long mDirtyFlags = -1L;

    public CardTextChartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Here the CardView itself is the root in slot 0, so it is the view whose layout tag gets
        // cleared.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.chart = (LineChart) bindings[2];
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
            // Any nonzero value makes hasPendingBindings return true until the scheduled
            // executeBindings sets the flags to zero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
