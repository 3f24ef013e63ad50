/*
 * Asks for a page of notices, shaped like the news request. The caller sets category, park and
 * page, all as strings; any unset field stays null.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** One page of a park's notices of one category. */
public class NoticeListRequest extends Request {

    private String type;
    private String parkscode;
    private String pageNumber;

    public NoticeListRequest() {
        super.setNamespace("NoticeListRequest");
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
