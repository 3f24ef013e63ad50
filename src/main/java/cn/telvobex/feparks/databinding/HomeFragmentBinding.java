/*
 * Binding for the home tab. The constructor looks up seventeen views by id, exposing the first
 * nine as fields and leaving slots 10 to 17 to bind(). Three variables arrive through setVariable.
 * The fragment becomes the click listener of slots 10 to 16. The page response is not stored. The
 * banner style chooses between the title-bar buttons and the quick-button row.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.perhomev4.HomeFragment;
import cn.telvobex.feparks.model.protocol.homepage.HomepageV4Response;
import cn.telvobex.support.view.LoadingMaskView;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Layout per_home_fragment_v4: the home tab. The fragment receives the taps of the scan, pay code,
 * recharge and topic buttons; a top banner style swaps the title-bar buttons for the quick-button row.
 */
public class HomeFragmentBinding extends MappedBinding {

    public final ScrollView scrollView;
    public final TextView parkName;
    public final View leftButton;
    public final PtrFrameLayout ptrFrame;
    public final RecyclerView topicList;
    public final View topicHeader;
    public final LinearLayout floorContainer;
    public final LoadingMaskView loadingMask;
    public final View actionButton;
    private HomeFragment fragment;
    private String bannerStyle;

    public HomeFragmentBinding(DataBindingComponent component, View root) {
        // Index order matters: bind() reaches scan, pay and voucher as 10 to 12, the three quick
        // buttons as 13 to 15, topic_more as 16 and quick_layout as 17, so moving an id in this
        // list rewires bind().
        super(component, root, R.id.scroll_view, R.id.park_name, R.id.left_button, R.id.ptr_frame, R.id.topic_list,
                R.id.topic_header, R.id.floor_container, R.id.loading_mask, R.id.action_button, R.id.scan, R.id.pay,
                R.id.voucher, R.id.scan_quick_btn, R.id.pay_quick_btn, R.id.recharge_quick_btn, R.id.topic_more,
                R.id.quick_layout);
        scrollView = view(1);
        parkName = view(2);
        leftButton = view(3);
        ptrFrame = view(4);
        topicList = view(5);
        topicHeader = view(6);
        floorContainer = view(7);
        loadingMask = view(8);
        actionButton = view(9);
    }

    public void setFragment(HomeFragment fragment) {
        this.fragment = fragment;
        changed();
    }

    /** The page shown; the layout draws nothing from it directly (the floors do). */
    public void setResponse(HomepageV4Response response) {
        // Only marks the binding changed; the argument is discarded.
        changed();
    }

    /** Null when the page has no top banner. */
    public void setBannerStyle(String bannerStyle) {
        this.bannerStyle = bannerStyle;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each branch casts, so a value of the wrong type under one of these three ids throws
        // ClassCastException; any other id returns false.
        if (variableId == BR.fragment) {
            setFragment((HomeFragment) variable);
        } else if (variableId == BR.response) {
            setResponse((HomepageV4Response) variable);
        } else if (variableId == BR.bannerStyle) {
            setBannerStyle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bind() {
        // slots 10-12: title-bar buttons, 13-15: quick buttons, 16: topic "more"
        for (int slot = 10; slot <= 16; slot++) {
            // Passing fragment compiles only because HomeFragment is a View.OnClickListener; a
            // null fragment removes the listeners.
            view(slot).setOnClickListener(fragment);
        }
        // Example: a null bannerStyle keeps slots 10 to 12 VISIBLE and hides slot 17; any non-null
        // style hides those three and shows slot 17. The title-bar buttons and the quick row are
        // therefore never shown together.
        int barButtons = bannerStyle == null ? View.VISIBLE : View.GONE;
        for (int slot = 10; slot <= 12; slot++) {
            view(slot).setVisibility(barButtons);
        }
        view(17).setVisibility(bannerStyle == null ? View.GONE : View.VISIBLE);
    }
}
