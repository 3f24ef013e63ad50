/*
 * RESTful request for one page of coupons at a fixed path, always flagged for HTTPS. Both
 * constructors set the path and read the open key from SessionUtils; the no-argument one leaves
 * pageIndex and count at 0 until their setters are called.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request4RESTful;
import cn.telvobex.support.utils.SessionUtils;

public class CouponListRequest extends Request4RESTful {
    private static String URL = "/mobile/cardbag/getCouponList";

    private String openKey;
    private int pageIndex;
    private int count;

    public CouponListRequest(int pageIndex, int count) {
        url = URL;
        this.pageIndex = pageIndex;
        this.count = count;
        // The key is captured once at construction, so a later session change is only picked up
        // through setOpenKey.
        this.openKey = SessionUtils.getOpenKey();
        isWithHttps = true;
    }

    public CouponListRequest() {
        url = URL;
        this.openKey = SessionUtils.getOpenKey();
        isWithHttps = true;
    }

    public int getCount() {
        return count;
    }

    public String getOpenKey() {
        return openKey;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
