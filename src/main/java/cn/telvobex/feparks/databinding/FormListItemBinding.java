/*
 * Binds one row of a form list to a FormListItemVO: the title, a creation-time line, a status line
 * derived from the spflag code, and a vote icon chosen by the level code. setItem, or setVariable
 * with BR.item, stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings snapshots and clears the flags under the lock. When either
 * bit is set, it reads the item, resolves the status text and icon through a chain of flag-guarded
 * comparisons, and writes all four views together.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FormListItemVO;

public class FormListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView statusText;
    private long mDirtyFlags = -1L;
    /**
     * May be null. executeBindings then treats every code as absent, so the status falls through
     * to the pending text.
     */
    @Nullable
    private FormListItemVO mItem;

    public FormListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 is the root container, 1 the title, 2 the status, 3 the creation time and 4 the
        // vote icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.createTimeText = (TextView) bindings[3];
        this.createTimeText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.voteIcon = (ImageView) bindings[4];
        this.voteIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView voteIcon;

    public void setItem(@Nullable FormListItemVO item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x1 means the item changed. It is ORed in so that a pending invalidate bit 0x2
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies BR.item listeners before scheduling. executeBindings runs later, not inside
        // this call.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item variable is accepted. Any other id returns false, telling the caller
        // nothing was set.
        if (variableId == BR.item) {
            setItem((FormListItemVO) variable);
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
            // Takes a snapshot and zeroes the field under the lock. A setItem that arrives during
            // the rest of the method therefore sets fresh bits for a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String itemSpflag = null;
        FormListItemVO item = mItem;
        String createTimeLine = null;
        String itemTitle = null;
        boolean spflagProcessing = false;
        boolean spflagFinished = false;
        String itemCreateTime = null;
        String itemLevel = null;
        boolean levelVeryGood = false;

        // spflag "1" processing, "2" finished, "-2" returned, otherwise pending;
        // level "1".."3" picks the vote icon, anything else shows the empty one
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemSpflag = item.getSpflag();
                itemTitle = item.getTitle();
                itemCreateTime = item.getCreateTime();
                itemLevel = item.getLevel();
            }
            // Calling equals on the literal means a null spflag compares false instead of
            // throwing.
            spflagProcessing = "1".equals(itemSpflag);
            // String concatenation turns a null create time into the text "null" after the label,
            // so an item without a time still shows the label.
            createTimeLine = "申请时间：" + itemCreateTime;
            levelVeryGood = "1".equals(itemLevel);
            // Each comparison sets one bit of a pair: 0x8 or 0x4 for processing, and 0x800 or
            // 0x400 for level 1. This tells later blocks which branch still needs work. Here 0x4
            // means not processing and 0x400 means not level 1.
            if ((dirtyFlags & 0x3L) != 0) {
                if (spflagProcessing) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (levelVeryGood) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        boolean levelGood = false;
        // Entered only while the status or the icon is still undecided. It re-reads spflag and
        // level from the item and runs the next comparison, again recording the outcome as a bit
        // pair: 0x80 or 0x40 for finished, and 0x2000 or 0x1000 for level 2.
        if ((dirtyFlags & 0x404L) != 0) {
            if ((dirtyFlags & 0x4L) != 0) {
                if (item != null) {
                    itemSpflag = item.getSpflag();
                }
                spflagFinished = "2".equals(itemSpflag);
                if ((dirtyFlags & 0x4L) != 0) {
                    if (spflagFinished) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (item != null) {
                    itemLevel = item.getLevel();
                }
                levelGood = "2".equals(itemLevel);
                if ((dirtyFlags & 0x400L) != 0) {
                    if (levelGood) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        String pendingStatus = null;
        // 0x40 means the item is neither processing nor finished. The status is then the returned
        // text for code "-2", and the pending text for anything else, null included.
        if ((dirtyFlags & 0x40L) != 0) {
            boolean spflagReturned = "-2".equals(itemSpflag);
            if ((dirtyFlags & 0x40L) != 0) {
                if (spflagReturned) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            pendingStatus = spflagReturned ? "退回" : "待审";
        }

        Drawable fallbackVoteIcon = null;
        // 0x1000 means the level is neither 1 nor 2. Level 3 gets form_vote_bad, and any other
        // value, null included, gets form_vote_no.
        if ((dirtyFlags & 0x1000L) != 0) {
            boolean levelBad = "3".equals(itemLevel);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (levelBad) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            fallbackVoteIcon = levelBad
                    ? getDrawableFromResource(this.voteIcon, R.drawable.form_vote_bad)
                    : getDrawableFromResource(this.voteIcon, R.drawable.form_vote_no);
        }

        // With 0x4 set, finished yields its own text and otherwise the pending text from above.
        // When processing, 0x4 is unset, so the value is null here and is replaced below.
        String statusValue = (dirtyFlags & 0x4L) != 0 ? (spflagFinished ? "办结" : pendingStatus) : null;
        Drawable voteIconDrawable = (dirtyFlags & 0x400L) != 0
                ? (levelGood ? getDrawableFromResource(this.voteIcon, R.drawable.form_vote_good) : fallbackVoteIcon)
                : null;
        String statusLine;
        // Processing and level 1 override the values picked above. Trace for spflag "2" and level
        // "2": bit 0x4 leads to finished and bit 0x400 to the good icon, giving the status label
        // followed by the finished text, and form_vote_good.
        if ((dirtyFlags & 0x3L) != 0) {
            if (spflagProcessing) {
                statusValue = "处理中";
            }
            if (levelVeryGood) {
                voteIconDrawable = getDrawableFromResource(this.voteIcon, R.drawable.form_vote_very_good);
            }
            statusLine = "当前状态：" + statusValue;
        } else {
            // With neither bit set nothing was recomputed, and the write block below is skipped
            // too, so the views keep their contents.
            voteIconDrawable = null;
            statusLine = null;
        }

        // All four views are written under the same check, so they show the same item.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, createTimeLine);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusLine);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.voteIcon, voteIconDrawable);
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
            // Bit 0x2 forces the same full recompute as a new item, without touching mItem.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
