/*
 * Binds the reward popup's background picture. setBackgroundPicture or
 * setVariable(BR.backgroundPicture) stores a URL string and schedules a rebind, and bind loads it
 * into the background image. The amount and title texts are exposed as fields and are not written
 * by bind.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.StringUtils;

/** The reward popup: amount and title over the reward's background picture. */
public class PayRewardDialogBinding extends MappedBinding {

    public final TextView totalFee;
    public final TextView title;
    private final ImageView backgroundImage;
    private String backgroundPicture;

    public PayRewardDialogBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.total_fee, R.id.title, R.id.background_image);
        totalFee = view(1);
        title = view(2);
        backgroundImage = view(3);
    }

    public void setBackgroundPicture(String backgroundPicture) {
        this.backgroundPicture = backgroundPicture;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.backgroundPicture) {
            return false;
        }
        setBackgroundPicture((String) variable);
        return true;
    }

    @Override
    protected void bind() {
        // A null or empty URL skips the load, so the image keeps what it showed before instead of
        // being cleared.
        if (StringUtils.isNotEmpty(backgroundPicture)) {
            ImageLoader.display(backgroundImage, backgroundPicture);
        }
    }
}
