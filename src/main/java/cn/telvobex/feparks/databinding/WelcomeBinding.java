/*
 * Exposes the splash layout's launch image and skip button as typed fields. Loading the image and
 * handling the skip tap are left to the caller.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** The splash: the launch image and its skip button. */
public class WelcomeBinding extends MappedBinding {

    public final ImageView launchImage;
    public final TextView jumpButton;

    public WelcomeBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.launch_image, R.id.jump_button);
        launchImage = view(1);
        jumpButton = view(2);
    }
}
