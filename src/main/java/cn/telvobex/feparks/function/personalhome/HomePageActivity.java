/*
 * Shows one user's profile page: header info and follow state come from a PersonPageRequest, and a
 * content area switches between that user's topics, the users they follow and their fans. The user
 * id always comes from the "userid" Intent extra. onCreate sends the profile request and shows the
 * topic list. action() handles the three tab taps, recolours the labels and calls switchFragment,
 * which adds each list once and afterwards only hides and shows it. togglefollow sends a
 * SaveFollowRequest, and its response triggers a profile reload plus a FollowChangedEvent, so the
 * shown state follows the server.
 */
package cn.telvobex.feparks.function.personalhome;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomePageBinding;
import cn.telvobex.feparks.function.find.TopicListFragment;
import cn.telvobex.feparks.model.event.FollowChangedEvent;
import cn.telvobex.feparks.model.protocol.PersonFollowRequest;
import cn.telvobex.feparks.model.protocol.PersonPageRequest;
import cn.telvobex.feparks.model.protocol.PersonPageResponse;
import cn.telvobex.feparks.model.protocol.SaveFollowRequest;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 功能: 个人主页
 */
public class HomePageActivity extends BaseActivity {

    /**
     * Key under which createIntent stores the target user's id; every request and every list
     * fragment reads it back from getIntent().
     */
    private static String USER_ID_EXTRA = "userid";

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        return intent;
    }

    /**
     * Mirrors the isFollow value of the last profile response, and togglefollow flips it before
     * the server answers.
     */
    private boolean following;
    private HomePageBinding binding;
    private PersonPageRequest pageRequest;
    PersonPageResponse pageResponse;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and above the status bar is made translucent so the header can draw beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.home_page_activity);
        pageRequest = new PersonPageRequest(getIntent().getStringExtra(USER_ID_EXTRA));
        request(pageRequest, PersonPageResponse.class);

        adjustHeaderHeight();
        initDefaultFragment();
    }

    private void adjustHeaderHeight() {
        // The header height is twice DensityUtils.getBaseSize(), taken as dp and converted to
        // pixels; for example, a base size of 100 gives dp2px(200).
        int screenWidth = DensityUtils.getBaseSize() * 2;
        binding.header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(screenWidth)));
    }

    TopicListFragment topicFragment;
    FollowListFragment followFragment, fansFragment;
    /**
     * The fragment currently shown in R.id.home_list. switchFragment hides it before showing
     * another, so it must be set before any switch, as initDefaultFragment does.
     */
    Fragment currentFragment;

    FragmentManager fragmentManager;
    /**
     * Kept as a field, but every switch begins a new transaction, because a committed transaction
     * cannot be committed again.
     */
    FragmentTransaction fragmentTransaction;

    private void initDefaultFragment() {
        binding.topicPrimaryText.setTextColor(Color.BLACK);
        binding.topicSecondaryText.setTextColor(Color.parseColor("#ef7828"));

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        topicFragment = TopicListFragment.newInstance(getIntent().getStringExtra(USER_ID_EXTRA), true);
        // replace, not add: the lists a recreated screen got back are removed, so only this one shows
        fragmentTransaction.replace(R.id.home_list, topicFragment);
        fragmentTransaction.commit();
        currentFragment = topicFragment;
    }

    public void switchFragment(Fragment fragment) {
        // Tapping the tab that is already shown, or any view id that action() does not handle,
        // changes nothing.
        if (fragment == null || currentFragment == fragment) {
            return;
        }

        fragmentTransaction = fragmentManager.beginTransaction();

        // The first visit adds the fragment and later visits only show it, so each list keeps its
        // loaded content between switches.
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            fragmentTransaction.hide(currentFragment)
                    .add(R.id.home_list, fragment)
                    .commit();
        } else {
            fragmentTransaction.hide(currentFragment)
                    .show(fragment)
                    .commit();
        }

        currentFragment = fragment;
    }

    /**
     * Handles taps on the topic, follow and fans tab views. All labels are reset to grey, then the
     * tapped tab's labels are highlighted and its fragment, created on the first tap, is shown.
     */
    public void action(View v) {
        BaseFragment nextFragment = null;

        // reset colors
        binding.topicPrimaryText.setTextColor(Color.parseColor("#666666"));
        binding.topicSecondaryText.setTextColor(Color.parseColor("#999999"));

        binding.followPrimaryText.setTextColor(Color.parseColor("#666666"));
        binding.followSecondaryText.setTextColor(Color.parseColor("#999999"));

        binding.fansPrimaryText.setTextColor(Color.parseColor("#666666"));
        binding.fansSecondaryText.setTextColor(Color.parseColor("#999999"));

        // Any other view id leaves nextFragment null, so every label stays grey and switchFragment
        // returns without switching.
        switch (v.getId()) {
            case R.id.topic_action:
                if (topicFragment == null)
                    topicFragment = TopicListFragment.newInstance(getIntent().getStringExtra(USER_ID_EXTRA), true);
                nextFragment = topicFragment;
                binding.topicPrimaryText.setTextColor(Color.BLACK);
                binding.topicSecondaryText.setTextColor(Color.parseColor("#ef7828"));
                break;
            case R.id.follow_action:
                if (followFragment == null)
                    followFragment = FollowListFragment.newInstance(getIntent().getStringExtra
                            (USER_ID_EXTRA), PersonFollowRequest.FOLLOW);
                nextFragment = followFragment;
                binding.followPrimaryText.setTextColor(Color.BLACK);
                binding.followSecondaryText.setTextColor(Color.parseColor("#ef7828"));
                break;
            case R.id.fans_action:
                if (fansFragment == null)
                    fansFragment = FollowListFragment.newInstance(getIntent().getStringExtra(USER_ID_EXTRA), PersonFollowRequest.FANS);
                nextFragment = fansFragment;
                binding.fansPrimaryText.setTextColor(Color.BLACK);
                binding.fansSecondaryText.setTextColor(Color.parseColor("#ef7828"));
                break;
        }

        switchFragment(nextFragment);
    }

    @Override protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        if (request instanceof PersonPageRequest) {
            pageResponse = (PersonPageResponse) response;
            binding.setPersonInfo(pageResponse.getPersonInfo());

            // Any isFollow value other than "0" counts as following, and the button's text, text
            // colour and background are set to match.
            following = !StringUtils.isEqual("0", pageResponse.getPersonInfo().getIsFollow());

            if (following) {
                binding.followBtn.setText("取消关注");
                binding.followBtn.setTextColor(Color.WHITE);
                binding.followBtn.setBackgroundResource(R.drawable.btn_follow_on);
            } else {
                binding.followBtn.setText("关注");
                binding.followBtn.setTextColor(Color.BLACK);
                binding.followBtn.setBackgroundResource(R.drawable.btn_follow);
            }
        } else if (request instanceof SaveFollowRequest) {
            // The profile is reloaded so the follow state and header data come from the server,
            // and other screens are told through EventBus that follows changed.
            request(pageRequest, PersonPageResponse.class);
            EventBus.getDefault().post(new FollowChangedEvent());
        }
    }

    public void togglefollow(View v) {
        SaveFollowRequest request = new SaveFollowRequest(getIntent().getStringExtra(USER_ID_EXTRA));
        // Flag "1" is sent while following and "0" otherwise. The local flag flips at once, so a
        // second tap before the response sends the opposite flag.
        if (following) {
            request.setFlag("1");
            following = false;
        } else {
            request.setFlag("0");
            following = true;
        }
        request(request, Response.class);
    }
}
