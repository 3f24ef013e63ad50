/*
 * Asks for a park's home page. The caller sets the park code and a string page number; unset
 * fields stay null.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.support.http.base.Request;

/** Asks for a park's home page floors. */
public class HomepageV4Request extends Request {

    private String parkscode;
    /**
     * A string page index, as in the list requests.
     */
    private String pageNumber;

    public HomepageV4Request() {
        super.setNamespace("HomepageV4Request");
    }

    public void setParkscode(String parkscode) {
        this.parkscode = parkscode;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
