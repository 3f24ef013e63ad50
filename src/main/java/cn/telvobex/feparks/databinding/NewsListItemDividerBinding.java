package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.NewsVO;

/** One notice row on a time line: the line above, the indicator dot, title (faded once read), type and time. */
public class NewsListItemDividerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.info_text, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View topLine;
    @NonNull
    public final View indicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final TextView infoText;
    @Nullable
    private NewsVO mItem;
    private long mDirtyFlags = -1L;

    public NewsListItemDividerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topLine = (View) bindings[1];
        this.indicator = (View) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.infoText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable NewsVO item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((NewsVO) variable);
            return true;
        }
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
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        NewsVO item = mItem;
        String title = item == null ? null : item.getTitle();
        String info = item == null ? null : (item.getTypename() == null ? "" : item.getTypename() + "  ")
                + (item.getPublishtime() == null ? "" : item.getPublishtime());
        // a read row (isRead "1") fades its title
        int titleColor = getColorFromResource(this.titleText,
                item != null && "1".equals(item.getIsRead()) ? R.color.login_read_text : R.color.login_text);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        this.titleText.setTextColor(titleColor);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, info);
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
