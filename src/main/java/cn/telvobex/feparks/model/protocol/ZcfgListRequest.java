/*
 * Asks for one page of a park's regulation list, shaped like the news and notice requests. The
 * caller sets category, park and page, all as strings; any unset field stays null.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** One page of a park's policies and regulations (政策法规). */
public class ZcfgListRequest extends Request {

    private String type;
    private String parkscode;
    /**
     * A string page index, to be advanced by the caller.
     */
    private String pageNumber;

    public ZcfgListRequest() {
        super.setNamespace("ZcfgListRequest");
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParkscode(String parkscode) {
        this.parkscode = parkscode;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
