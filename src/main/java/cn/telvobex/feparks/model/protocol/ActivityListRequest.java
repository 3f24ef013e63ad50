/*
 * Request for one page of activities. The constructor sets the namespace, and setPageNumber sets
 * the page as a string.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** One page of the park's activities; answered by ActivityListResponse. */
public class ActivityListRequest extends Request {

    private String pageNumber;

    public ActivityListRequest() {
        super.setNamespace("ActivityListRequest");
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
