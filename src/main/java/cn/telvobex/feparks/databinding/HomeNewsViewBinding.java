/*
 * Exposes the news floor's tab layout as a typed field; the binding has no variables, so a rebind
 * changes nothing in these views.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.view.View;

import cn.telvobex.feparks.R;

/** Layout home_floor_news_view: the news type tabs above the container of their lists. */
public class HomeNewsViewBinding extends MappedBinding {

    public final TabLayout tabLayout;

    public HomeNewsViewBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.tab_layout);
        tabLayout = view(1);
    }
}
