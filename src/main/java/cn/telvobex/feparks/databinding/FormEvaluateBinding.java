/*
 * Binds a form layout with a RelativeLayout root, a toolbar view, a NestedScrollView, a
 * FormViewContainer, a content LinearLayout with an evaluate Button, and a LoadingMaskView. The
 * constructor takes the six mapped views from the mapBindings array by slot, clears the root tag
 * and links the root to this binding. No variables or expressions exist, so setVariable refuses
 * every id and executeBindings only resets the dirty flags.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.form.view.FormViewContainer;
import cn.telvobex.support.view.LoadingMaskView;

public class FormEvaluateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the constructor. For example, form_main goes
        // to slot 3, which is cast to FormViewContainer, so the view with that id must be of that
        // type or the cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.form_main, 3);
        sViewsWithIds.put(R.id.evaluate_content_layout, 4);
        sViewsWithIds.put(R.id.evaluate, 5);
        sViewsWithIds.put(R.id.loading_mask_view, 6);
    }

    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final Button evaluateButton;
    @NonNull
    public final LinearLayout evaluateContentLayout;
    @NonNull
    public final FormViewContainer formContainer;
    @NonNull
    public final LoadingMaskView loadingMask;
    /**
     * Typed as a plain View and marked nullable. Its array slot stays null when mapBindings finds
     * no view with toolbar_layout, so callers check it before use.
     */
    @Nullable
    public final View toolbarLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FormEvaluateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.scrollContainer = (NestedScrollView) bindings[2];
        this.evaluateButton = (Button) bindings[5];
        this.evaluateContentLayout = (LinearLayout) bindings[4];
        this.formContainer = (FormViewContainer) bindings[3];
        this.loadingMask = (LoadingMaskView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (View) bindings[1];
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
            // Setting bit 1 and requesting a rebind keeps hasPendingBindings true until
            // executeBindings clears the flags.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
