/*
 * Holds the views of a user's home header and writes a PersonInfoVO into them. setPersonInfo
 * stores the object and marks the binding changed, and the next bind copies the name, the three
 * counts and the avatar. The header, follow button and primary texts are exposed as fields and are
 * never written here.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.PersonInfoVO;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.StringUtils;

/**
 * Layout home_page_activity: a user's header (avatar, name, follow button), the topics / follows / fans tabs with
 * their counts, and the list container. Binds personInfo (set only through its setter, not setVariable).
 */
public class HomePageBinding extends MappedBinding {

    public final View header;
    private final ImageView avatar;
    private final TextView nickName;
    public final TextView followBtn;
    public final TextView topicPrimaryText;
    public final TextView topicSecondaryText;
    public final TextView followPrimaryText;
    public final TextView followSecondaryText;
    public final TextView fansPrimaryText;
    public final TextView fansSecondaryText;
    /**
     * Null until setPersonInfo is called; while it is null, bind does nothing.
     */
    @Nullable
    private PersonInfoVO mPersonInfo;

    /**
     * Ten ids give slots 1 to 10 in the order listed, and each field assignment below must read
     * the slot that matches its id's position.
     */
    public HomePageBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.header, R.id.avatar, R.id.nick_name, R.id.follow_btn,
                R.id.topic_primary_text, R.id.topic_secondary_text, R.id.follow_primary_text,
                R.id.follow_secondary_text, R.id.fans_primary_text, R.id.fans_secondary_text);
        header = view(1);
        avatar = view(2);
        nickName = view(3);
        followBtn = view(4);
        topicPrimaryText = view(5);
        topicSecondaryText = view(6);
        followPrimaryText = view(7);
        followSecondaryText = view(8);
        fansPrimaryText = view(9);
        fansSecondaryText = view(10);
    }

    public void setPersonInfo(@Nullable PersonInfoVO personInfo) {
        this.mPersonInfo = personInfo;
        changed();
    }

    @Override
    protected void bind() {
        PersonInfoVO info = mPersonInfo;
        // A null info leaves every view with its previous text and image rather than clearing
        // them.
        if (info == null) {
            return;
        }
        nickName.setText(info.getNickname());
        // Counts go in the secondary texts, under the labels of the primary ones.
        topicSecondaryText.setText(info.getTopicCount());
        followSecondaryText.setText(info.getFollowCount());
        fansSecondaryText.setText(info.getFansCount());
        // An empty or missing image URL skips the load, so the avatar keeps whatever it showed
        // before; per_avatar is passed to ImageLoader as the placeholder only when a URL is
        // present.
        if (StringUtils.isNotEmpty(info.getUserimage())) {
            ImageLoader.display(avatar, info.getUserimage(), R.drawable.per_avatar);
        }
    }
}
