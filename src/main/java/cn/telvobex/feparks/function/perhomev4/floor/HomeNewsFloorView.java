/*
 * A home-page floor with a TabLayout of news categories, each backed by a HomeNewsFragment placed
 * in the news_container view. setTypeData rebuilds the floor: it drops one excluded category,
 * removes the previous fragments, and creates one tab and one fragment per remaining type. The
 * fragments list index, the tab position and the types index stay aligned. Selecting a tab hides
 * every added fragment and shows or adds the chosen one. Fragment transactions run only when the
 * context is an Activity; otherwise the tabs are built but no fragment is placed.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeNewsViewBinding;
import cn.telvobex.feparks.function.perhomev4.HomeNewsFragment;
import cn.telvobex.feparks.model.vo.TypeVO;
import cn.telvobex.feparks.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsFloorView extends LinearLayout {

    /**
     * Kept in the same order as the tabs and the filtered types list, so a tab position indexes
     * all three.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeNewsViewBinding binding;
    private Context context;

    public HomeNewsFloorView(Context context) {
        this(context, null);
    }

    public HomeNewsFloorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Only fragments already added are hidden; fragments not yet added have no view to hide.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * A null or empty list hides the whole floor with GONE; any other list shows it.
     */
    private void updateVisibility(List<TypeVO> typeVOList) {
        if (typeVOList == null || typeVOList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the fragment if it was added before, otherwise adds it with the type as its tag. Each
     * fragment is therefore added on its first selection, and after that it is only shown and
     * hidden.
     */
    private void show(FragmentTransaction ft, int position, String type) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.news_container, fragment, type);
            }
        }
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent but not attached, so the root gets LayoutParams of
        // this view's type; it is then added with the explicit params below.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_floor_news_view, HomeNewsFloorView.this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
    }

    public void setTypeData(List<TypeVO> types) {
        updateVisibility(types);

        // the "all" category is not shown as a tab
        for (int i = 0; i < types.size(); i++) {
            // Removes only the first match and stops, since removal shifts later indexes; the
            // caller's list is changed in place, and the tab listener reads this same list later.
            if ("全部".equals(types.get(i).getName())) {
                types.remove(i);
                break;
            }
        }

        // A later call replaces the tabs and the fragments of the one before.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.removeAllTabs();
        if (context instanceof Activity) {
            FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    ft.remove(fragment);
                }
            }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            ft.commitAllowingStateLoss();
        }
        // Cleared whether or not a transaction ran, so the list never carries fragments from an
        // earlier call into the new tabs.
        fragments.clear();
        if (CollectionUtils.isEmpty(types)) {
            binding.tabLayout.setVisibility(GONE);
        } else {
            binding.tabLayout.setVisibility(VISIBLE);
            for (TypeVO type : types) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(type.getName()));
                // The fragment is only created here; it enters the container the first time its
                // tab is shown.
                fragments.add(HomeNewsFragment.newInstance(type.getType()));
            }
            binding.tabLayout.clearOnTabSelectedListeners();
            // The listener reads types by tab position, so that list must not shrink while the
            // tabs exist.
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (context instanceof Activity) {
                        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
                        hideAllFragments(ft);
                        show(ft, tab.getPosition(), types.get(tab.getPosition()).getType());
                        ft.commit();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // The listener is added after the tabs, so it missed the selection of the first tab;
            // this block shows the first fragment by hand.
            if (context instanceof Activity) {
                if (CollectionUtils.isEmpty(types)) return;
                FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
                hideAllFragments(ft);
                show(ft, 0, types.get(0).getType());
                ft.commitAllowingStateLoss();
            }
            requestLayout();
        }
    }
}
