/*
 * Asks for a page of news. The caller sets category, park and page; any setter left uncalled sends
 * null. All three values are strings, so a numeric page index must be converted first.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** One page of a park's news of one category. */
public class NewsListRequest extends Request {

    private String type;
    private String parkscode;
    /**
     * A string page index; the caller advances it to fetch the next page.
     */
    private String pageNumber;

    public NewsListRequest() {
        super.setNamespace("NewsListRequest");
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
