/*
 * Shows a full-screen swipeable guide of three images with a row of dots that marks the current
 * page. initPages builds the page views and the dots together before the adapter is attached, so
 * page positions and dot indexes line up. Reaching the last page reveals the start button with a
 * fade-and-grow animation, and moving to any other page hides it again. The button stores the
 * guide flag and hands over to WelcomeActivity.
 */
package cn.telvobex.feparks.function.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导页面
 */

public class UserGuideActivity extends BaseActivity {

    private ViewPager pager;
    private LinearLayout dotsContainer;
    private ImageButton startButton;
    private List<View> pageViews;
    private AnimatorSet fadeInSet;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserGuideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide_activity);
        pager = (ViewPager) this.findViewById(R.id.guide_viewpager);
        dotsContainer = (LinearLayout) this.findViewById(R.id.guide_dots);
        startButton = (ImageButton) this.findViewById(R.id.guide_btn);
        initPages();
        pager.setAdapter(new GuidePagerAdapter(pageViews));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot ends up selected, the one at the new position.
                for(int i = 0; i < dotsContainer.getChildCount(); i++){
                    if(i==position){
                        dotsContainer.getChildAt(i).setSelected(true);
                    }else{
                        dotsContainer.getChildAt(i).setSelected(false);
                    }
                }
                // With three dots the last position is 2.
                if(position == dotsContainer.getChildCount()-1){
                    startButton.setVisibility(View.VISIBLE);
                    ObjectAnimator buttonFadeIn = ObjectAnimator.ofFloat(startButton, "alpha", 0.0F, 1.0F);
                    ObjectAnimator buttonScaleX = ObjectAnimator.ofFloat(startButton, "scaleX", 0.0F, 1.0F);
                    ObjectAnimator buttonScaleY = ObjectAnimator.ofFloat(startButton, "scaleY", 0.0F, 1.0F);
                    // The set is reused across visits to the last page; each visit gives it fresh
                    // animators that take alpha and both scales from 0 to 1 over 1000 ms.
                    if (fadeInSet == null) {
                        fadeInSet = new AnimatorSet();
                    }
                    fadeInSet.setDuration(1000);
                    fadeInSet.setInterpolator(new LinearInterpolator());
                    fadeInSet.playTogether(buttonFadeIn, buttonScaleX, buttonScaleY);
                    fadeInSet.start();
                }else{
                    startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWelcome();
            }
        });
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        int[] guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        for(int i = 0; i < guideImages.length; i++){
            pageViews.add(createPageView(guideImages[i]));
        }
        // One dot per image keeps dot indexes equal to page positions.
        addDots(guideImages.length);
    }

    private void addDots(int itemCount) {
        // A single layout params object with a 5 dp right margin is shared by every dot.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DensityUtils.dp2px(5);
        for (int i = 0; i < itemCount; i++) {
            dotsContainer.addView(createDotView(), lp);
        }
        // Page 0 is selected here because no page change has happened yet to select it. This needs
        // itemCount to be at least one.
        dotsContainer.getChildAt(0).setSelected(true);
    }

    private View createDotView(){
        // The dot is inflated without a parent, so its size and margin come from the params passed
        // to addView.
        return LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_guide_dots, null);
    }

    private View createPageView(int resId) {
        View pageView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_guide, null);
        ImageView imageView = (ImageView) pageView.findViewById(R.id.iguide_img);
        imageView.setImageResource(resId);
        return pageView;
    }

    class GuidePagerAdapter extends PagerAdapter {

        /**
         * This is the prebuilt page list itself, so pages are added and removed but never
         * recreated.
         */
        private List<View> views;

        public GuidePagerAdapter(List<View> pageViews) {
            this.views = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the prebuilt view at that position; it stays in the list for a later
            // instantiateItem.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void goToWelcome(){
        // Any value other than "0" makes WelcomeActivity.createIntent skip the guide, so the user
        // is not sent back here.
        AppPreferences.getInstance().putString("GUIDE_STATE_V4_WELCOME", "1");
        startActivity(WelcomeActivity.createIntent(this));
        // finish removes the guide from the back stack.
        this.finish();
    }
}
