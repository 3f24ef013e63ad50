/*
 * Shows one promotional entry block: a header with a more button and a tappable image container.
 * The constructor runs initView, which inflates the layout, attaches it at full width, finds the
 * child views and fixes the thumbnail height. setFloorVO must come after that, because it wires
 * click listeners onto those views and loads the thumbnail image. The more button opens the
 * activity list and the container opens one activity detail page, both through the stored context.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.find.ActDetailActivity;
import cn.telvobex.feparks.function.find.ActListActivity;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.ViewSizeUtils;

public class ActivityEntryFloor extends LinearLayout {

    private TextView moreBtn;
    private ImageView thumbnail;
    private RelativeLayout contentContainer;
    private View rootView;
    private Context context;

    public ActivityEntryFloor(Context context) {
        this(context, null);
    }

    public ActivityEntryFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Each call replaces the listeners on the same two views instead of stacking them, since a
     * view holds only one click listener.
     */
    private void bindClicks() {
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(ActListActivity.createIntent(context, "0"));
            }
        });
        contentContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(ActDetailActivity.createIntent(context, "11564e6c-f54c-4a10-abcb-cae5648c3fae"));
            }
        });
    }


    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent but attachToRoot false lets the root's layout attributes
        // resolve against a LinearLayout, while addView below does the attaching with its own
        // MATCH_PARENT by WRAP_CONTENT params.
        rootView = inflater.inflate(R.layout.home_floor_activity_view, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, params);
        contentContainer = rootView.findViewById(R.id.container);
        thumbnail = rootView.findViewById(R.id.thumbnail_imgv);
        moreBtn = (TextView) rootView.findViewById(R.id.floor_activity_more);
        // Computed from a 1000 by 500 reference size.
        ViewSizeUtils.setHeight(thumbnail, DensityUtils.getScaledHeight(1000, 500));
    }

    public void setFloorVO(FloorVO floorVO) {
        // bindClicks needs the views found in initView, which the constructor has already run.
        bindClicks();
        ImageLoader.display(thumbnail, "http://images.example/0c31523b-2191-4e28-a0ac-dda44d72b44d-8523.jpg?Expires=1552638639&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
    }


}
