/*
 * Holds the type-specific data of a floor: routing fields, two title figures with their colours,
 * parking and points figures, counts, and module and notice lists. Every value is a read-only
 * string or list. Whatever the floor type does not fill reads back as null.
 */
package cn.telvobex.feparks.model.vo.floor;

import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.model.vo.NoticeVO;

import java.util.List;

/** Floor-specific figures and lists of a FloorVO; which ones are set depends on the floor type. */
public class FloorModelMapVO {

    /**
     * sourceType, sourceId and isUse carry the same names as the routing fields of a banner
     * described in ModuleRouter.
     */
    private String sourceType;
    private String sourceId;
    private String isUse;
    /**
     * title_name1, title_value1 and title_value1_color make one figure, and the "2" fields make a
     * second one.
     */
    private String title_name1;
    private String title_name2;
    private String title_value1;
    private String title_value2;
    private String title_value1_color;
    private String title_value2_color;
    private String place;
    private String month_car;
    private String place_status;
    /**
     * place_percent is a string, so it must be parsed before any arithmetic.
     */
    private String place_percent;
    private String integral;
    private String turntable_url;
    private String noticeCount;
    private String newsCount;
    /**
     * The lists are returned as they are, so a caller's edits change this object; the two ModuleVO
     * lists hold items that ModuleRouter.openModule can open.
     */
    private List<ModuleVO> moduleFunctionList;
    private List<ModuleVO> enterpriseList;
    private List<NoticeVO> noticeList;

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getTitle_name1() {
        return title_name1;
    }

    public String getTitle_name2() {
        return title_name2;
    }

    public String getTitle_value1() {
        return title_value1;
    }

    public String getTitle_value2() {
        return title_value2;
    }

    public String getTitle_value1_color() {
        return title_value1_color;
    }

    public String getTitle_value2_color() {
        return title_value2_color;
    }

    public String getPlace() {
        return place;
    }

    public String getMonth_car() {
        return month_car;
    }

    public String getPlace_status() {
        return place_status;
    }

    public String getPlace_percent() {
        return place_percent;
    }

    public String getIntegral() {
        return integral;
    }

    public String getTurntable_url() {
        return turntable_url;
    }

    public String getNoticeCount() {
        return noticeCount;
    }

    public String getNewsCount() {
        return newsCount;
    }

    public List<ModuleVO> getModuleFunctionList() {
        return moduleFunctionList;
    }

    public List<ModuleVO> getEnterpriseList() {
        return enterpriseList;
    }

    public List<NoticeVO> getNoticeList() {
        return noticeList;
    }
}
