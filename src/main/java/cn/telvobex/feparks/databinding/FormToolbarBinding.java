/*
 * Binds a form layout with a RelativeLayout root, a toolbar view, a ScrollView and a
 * FormViewContainer. The constructor reads the three mapped views out of the mapBindings array,
 * clears the root tag and links the root to this binding. Nothing in the layout is bound to data,
 * so setVariable rejects every id and executeBindings just resets the flags.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.form.view.FormViewContainer;

public class FormToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // scroll_container takes slot 2 and becomes the ScrollView field. form_main takes slot 3
        // and becomes formContainer.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.scroll_container, 2);
        sViewsWithIds.put(R.id.form_main, 3);
    }

    /**
     * Nullable and typed as a plain View. Its slot stays null when mapBindings finds no view with
     * toolbar_layout.
     */
    @Nullable
    public final View toolbarLayout;

    @NonNull
    public final FormViewContainer formContainer;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public FormToolbarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds);
        this.formContainer = (FormViewContainer) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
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
            // Bit 1 marks a rebind pending. requestRebind schedules executeBindings, which sets
            // the flags back to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
