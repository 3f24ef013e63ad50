package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** The login host: the register and login tabs with their underlines, the protocol box and text. */
public class LoginMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_tab, 1);
        sViewsWithIds.put(R.id.login_tab, 2);
        sViewsWithIds.put(R.id.register_tab_line, 3);
        sViewsWithIds.put(R.id.login_tab_line, 4);
        sViewsWithIds.put(R.id.protocol_check, 5);
        sViewsWithIds.put(R.id.protocol_text, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout registerTab;
    @NonNull
    public final LinearLayout loginTab;
    @NonNull
    public final View registerTabLine;
    @NonNull
    public final View loginTabLine;
    @NonNull
    public final ImageView protocolCheck;
    @NonNull
    public final TextView protocolText;
    private long mDirtyFlags = -1L;

    public LoginMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registerTab = (LinearLayout) bindings[1];
        this.loginTab = (LinearLayout) bindings[2];
        this.registerTabLine = (View) bindings[3];
        this.loginTabLine = (View) bindings[4];
        this.protocolCheck = (ImageView) bindings[5];
        this.protocolText = (TextView) bindings[6];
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
