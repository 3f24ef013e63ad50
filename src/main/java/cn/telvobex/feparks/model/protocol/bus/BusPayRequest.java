/*
 * Holds the fields sent for a bus ticket payment. The constructor points url at the
 * /mobilev4/wgj/pay path, enables isWithHttps and captures the session open key. After that the
 * caller sets the bc id, line and stop ids, ticket count, date and pay type through the setters.
 */
package cn.telvobex.feparks.model.protocol.bus;

import cn.telvobex.support.http.base.Request4RESTful;
import cn.telvobex.support.utils.SessionUtils;

public class BusPayRequest extends Request4RESTful {

    private static String URL = "/mobilev4/wgj/pay";
    /**
     * A second, public path. The constructor never assigns it, so url holds URL unless something
     * changes it later.
     */
    public static String URL_4_BIZ = "/mobilev4/wgj/enterppay";

    public BusPayRequest() {
        this.url = URL;
        // This works although openKey is declared further down, since a field's position does not
        // matter to a constructor. The value is read once, when the object is built.
        openKey = SessionUtils.getOpenKey();
        isWithHttps = true;
    }

    //班次id
    private String bc_id;

    private String openKey;
    //上车站点id
    private String line_start_site_id;
    //终点站
    private String line_end_site_id;
    //线路id
    private String line_id;
    //票数
    private String num;

    /**
     * Like num and every other field here it is a String, so this class parses and range-checks no
     * value.
     */
    private String line_name;
    //乘车日期
    private String order_date;
    //支付类型
    private String pay_type;


    public String getBc_id() {
        return bc_id;
    }

    public void setBc_id(String bc_id) {
        this.bc_id = bc_id;
    }

    public String getLine_end_site_id() {
        return line_end_site_id;
    }

    public void setLine_end_site_id(String line_end_site_id) {
        this.line_end_site_id = line_end_site_id;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    public String getLine_start_site_id() {
        return line_start_site_id;
    }

    public void setLine_start_site_id(String line_start_site_id) {
        this.line_start_site_id = line_start_site_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
