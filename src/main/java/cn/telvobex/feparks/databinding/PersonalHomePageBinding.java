/*
 * Exposes the main screen's pager and its tab bar as typed fields, with no variables to bind.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.NoScrollViewPager;
import cn.telvobex.support.view.tablayout.XTabLayout;

/** Layout personal_home_activity: the main screen's pages above its bottom tab bar. */
public class PersonalHomePageBinding extends MappedBinding {

    public final NoScrollViewPager viewPager;
    public final XTabLayout tabLayout;

    public PersonalHomePageBinding(DataBindingComponent component, View root) {
        // The pager id main_pager is slot 1 and main_tabs slot 2; the field types must match the
        // views in the layout.
        super(component, root, R.id.main_pager, R.id.main_tabs);
        viewPager = view(1);
        tabLayout = view(2);
    }
}
