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
import cn.telvobex.feparks.model.vo.PersonInfoVO;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.StringUtils;

/**
 * Layout home_page_activity: a user's header (avatar, name, follow button), the topics / follows / fans tabs with
 * their counts, and the list container. Binds personInfo.
 */
public class HomePageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nick_name, 3);
        sViewsWithIds.put(R.id.follow_btn, 4);
        sViewsWithIds.put(R.id.topic_primary_text, 5);
        sViewsWithIds.put(R.id.topic_secondary_text, 6);
        sViewsWithIds.put(R.id.follow_primary_text, 7);
        sViewsWithIds.put(R.id.follow_secondary_text, 8);
        sViewsWithIds.put(R.id.fans_primary_text, 9);
        sViewsWithIds.put(R.id.fans_secondary_text, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View header;
    @NonNull
    private final ImageView avatar;
    @NonNull
    private final TextView nickName;
    @NonNull
    public final TextView followBtn;
    @NonNull
    public final TextView topicPrimaryText;
    @NonNull
    public final TextView topicSecondaryText;
    @NonNull
    public final TextView followPrimaryText;
    @NonNull
    public final TextView followSecondaryText;
    @NonNull
    public final TextView fansPrimaryText;
    @NonNull
    public final TextView fansSecondaryText;
    /** 0x1 personInfo changed, 0x2 full invalidation. */
    private long mDirtyFlags = -1L;
    @Nullable
    private PersonInfoVO mPersonInfo;

    public HomePageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header = (View) bindings[1];
        this.avatar = (ImageView) bindings[2];
        this.nickName = (TextView) bindings[3];
        this.followBtn = (TextView) bindings[4];
        this.topicPrimaryText = (TextView) bindings[5];
        this.topicSecondaryText = (TextView) bindings[6];
        this.followPrimaryText = (TextView) bindings[7];
        this.followSecondaryText = (TextView) bindings[8];
        this.fansPrimaryText = (TextView) bindings[9];
        this.fansSecondaryText = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void setPersonInfo(@Nullable PersonInfoVO personInfo) {
        this.mPersonInfo = personInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        PersonInfoVO info = mPersonInfo;
        if ((dirtyFlags & 0x3L) == 0 || info == null) {
            return;
        }
        nickName.setText(info.getNickname());
        // Counts go in the secondary texts, under the labels of the primary ones.
        topicSecondaryText.setText(info.getTopicCount());
        followSecondaryText.setText(info.getFollowCount());
        fansSecondaryText.setText(info.getFansCount());
        if (StringUtils.isNotEmpty(info.getUserimage())) {
            ImageLoader.display(avatar, info.getUserimage(), R.drawable.per_avatar);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
