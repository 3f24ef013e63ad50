/*
 * Builds the request for the /mobilev4/wgj/bcLineList path as a Request4RESTful subclass. The
 * constructor fixes the path, turns on isWithHttps and captures the session open key. The caller
 * then fills the bc, line and car ids, the date and the location flag through the setters before
 * the request is sent.
 */
package cn.telvobex.feparks.model.protocol.bus;

import cn.telvobex.support.http.base.Request4RESTful;
import cn.telvobex.support.utils.SessionUtils;

import com.orhanobut.logger.Logger;

public class BCLineListRequest extends Request4RESTful {
    /**
     * Not final, so reassigning it changes the path only for requests built afterwards, because
     * the constructor copies it into url.
     */
    private static String URL = "/mobilev4/wgj/bcLineList";

    private String openKey;

    //班次id
    private String bc_id;
    //线路id
    private String line_id;
    private String date;
    //车辆ID
    private String car_id;
    //获取车辆实际位置
    private String need_location;

    public BCLineListRequest() {
        this.url = URL;
        // Read once, at construction, so a later change to the session key is not seen unless
        // setOpenKey is called.
        openKey = SessionUtils.getOpenKey();
        isWithHttps = true;
        Logger.d("BCLineListRequest");
    }

    public String getBc_id() {
        return bc_id;
    }

    public void setBc_id(String bc_id) {
        this.bc_id = bc_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getNeed_location() {
        return need_location;
    }

    public void setNeed_location(String need_location) {
        this.need_location = need_location;
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

}
