package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** The two tips of the tip overlay, each with its action. */
public class UserGuideV3Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_tip, 1);
        sViewsWithIds.put(R.id.first_tip_action, 2);
        sViewsWithIds.put(R.id.second_tip, 3);
        sViewsWithIds.put(R.id.second_tip_action, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView firstTip;
    @NonNull
    public final TextView firstTipAction;
    @NonNull
    public final TextView secondTip;
    @NonNull
    public final TextView secondTipAction;
    private long mDirtyFlags = -1L;

    public UserGuideV3Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstTip = (TextView) bindings[1];
        this.firstTipAction = (TextView) bindings[2];
        this.secondTip = (TextView) bindings[3];
        this.secondTipAction = (TextView) bindings[4];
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
