/*
 * Binds a form layout with a RelativeLayout root, a ScrollView, a FormViewContainer, a second
 * RelativeLayout, a send TextView and a LoadingMaskView. The constructor pulls the five mapped
 * views from the mapBindings array, clears the root tag and schedules a first rebind. The layout
 * declares no variables, so executeBindings has nothing to write and only marks the binding clean.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.form.view.FormViewContainer;
import cn.telvobex.support.view.LoadingMaskView;

public class FormScrollBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 1);
        sViewsWithIds.put(R.id.form_main, 2);
        // The send id fills slot 3, which is read below as the RelativeLayout field formMain.
        // form_main fills slot 2, read as formContainer, and send_btn fills slot 4, read as
        // sendButton.
        sViewsWithIds.put(R.id.send, 3);
        sViewsWithIds.put(R.id.send_btn, 4);
        sViewsWithIds.put(R.id.loading_mask_view, 5);
    }

    @NonNull
    public final FormViewContainer formContainer;
    @NonNull
    public final LoadingMaskView loadingMask;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeLayout formMain;
    @NonNull
    public final TextView sendButton;
    private long mDirtyFlags = -1L;

    public FormScrollBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids above. A view of another type under any of
        // these ids makes its cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.formContainer = (FormViewContainer) bindings[2];
        this.loadingMask = (LoadingMaskView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.formMain = (RelativeLayout) bindings[3];
        this.sendButton = (TextView) bindings[4];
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
            // Setting bit 1 and requesting a rebind makes hasPendingBindings true until the
            // scheduled executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
