/*
 * Binding for the home banner floor that exposes the banner view and the search bar over it as
 * slots 1 and 2; no data is bound here.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.banner.BannerView;

/** Layout home_floor_banner_view: the banner with the search bar over it. */
public class HomeFloorBannerViewBinding extends MappedBinding {

    public final BannerView banner;
    public final View searchLayout;

    public HomeFloorBannerViewBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.banner, R.id.search_layout);
        banner = view(1);
        searchLayout = view(2);
    }
}
