/*
 * Describes one floor as plain strings plus banner and activity lists and a FloorModelMapVO of
 * type-specific data. The getters return the fields themselves, so a list a caller edits is this
 * floor's own list. Any field never filled reads back as null.
 */
package cn.telvobex.feparks.model.vo;

import cn.telvobex.feparks.model.vo.floor.FloorModelMapVO;
import cn.telvobex.support.view.banner.BannerVO;

import java.util.List;

/**
 * One floor of the home or service page; type picks the floor view. width and height are numeric
 * strings giving the banner's aspect ratio.
 */
public class FloorVO {

    private String type;
    private String title;
    private String title_desc;
    private String title_desc_link;
    private String title_is_show;
    private String method;
    private String overlying_background;
    /**
     * width and height must be parsed before use; for example "750" and "300" give a
     * width-to-height ratio of 750 / 300 = 2.5.
     */
    private String width;
    private String height;
    /**
     * odList and ocList hold BannerVO items, the type ModuleRouter.openBanner takes.
     */
    private List<BannerVO> odList;
    private List<BannerVO> ocList;
    private List<ActivityVO> acList;
    private FloorModelMapVO modelMap;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_desc() {
        return title_desc;
    }

    public String getTitle_desc_link() {
        return title_desc_link;
    }

    public String getTitle_is_show() {
        return title_is_show;
    }

    public String getMethod() {
        return method;
    }

    public String getOverlying_background() {
        return overlying_background;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public List<BannerVO> getOdList() {
        return odList;
    }

    public List<BannerVO> getOcList() {
        return ocList;
    }

    public List<ActivityVO> getAcList() {
        return acList;
    }

    public FloorModelMapVO getModelMap() {
        return modelMap;
    }
}
