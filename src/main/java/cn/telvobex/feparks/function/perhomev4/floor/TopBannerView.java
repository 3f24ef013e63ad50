/*
 * Extends BannerFloor with the search layout hidden from construction, plus a style string derived
 * from each floor that is set. getBannerStyle returns that string, which stays null until
 * setFloorVO is first called.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.FloorVO;

/**
 * Banner across the top of the home page, without the search bar. Its style tells the home layout to
 * show the quick-button row: "1" when the floor's title_is_show is "1" (the title bar lies over the
 * banner), otherwise "0".
 */
public class TopBannerView extends BannerFloor {

    private String bannerStyle;

    public TopBannerView(Context context) {
        super(context);
        findViewById(R.id.search_layout).setVisibility(GONE);
    }

    @Override
    public void setFloorVO(FloorVO floorVO) {
        super.setFloorVO(floorVO);
        // Any value other than "1", null included, maps to "0".
        bannerStyle = "1".equals(floorVO.getTitle_is_show()) ? "1" : "0";
    }

    public String getBannerStyle() {
        return bannerStyle;
    }
}
