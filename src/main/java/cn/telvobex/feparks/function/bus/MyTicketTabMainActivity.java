/*
 * Builds a two-page ViewPager whose pages are TicketListFragments, one per entry of STATUS, titled
 * from the ticket_tabs string array, and links the tab layout to it. Each page loads its own list.
 * This activity only sets up the pager and the toolbar.
 */
package cn.telvobex.feparks.function.bus;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.TabsViewPagerBinding;
import cn.telvobex.support.component.BaseActivity;

/** The user's park-bus tickets, opened from a park-bus message: two tabs, not yet used and used. */
public class MyTicketTabMainActivity extends BaseActivity {

    /** The tabs' ticket statuses: not used, used. */
    private static final String[] STATUS = {"0", "1"};

    public static Intent newIntent(Context context) {
        return new Intent(context, MyTicketTabMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_ticket_main);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.ticket_title));
        // Titles are looked up by the same position as STATUS, so the array must hold at least two
        // entries in the same order.
        final String[] titles = getResources().getStringArray(R.array.ticket_tabs);
        // Binds the included tabs layout, which holds both the pager and the tab layout.
        TabsViewPagerBinding tabs = DataBindingUtil.bind(findViewById(R.id.ticket_tabs));
        tabs.viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a page only when it has no fragment for that
                // position, so each status gets one fragment.
                return TicketListFragment.newInstance(STATUS[position]);
            }

            @Override
            public int getCount() {
                return STATUS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        tabs.tabLayout.setupWithViewPager(tabs.viewPager);
    }
}
