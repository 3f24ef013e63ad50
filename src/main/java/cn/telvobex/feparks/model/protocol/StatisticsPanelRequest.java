/*
 * Request with no fields whose constructor sets the namespace StatisticsBoardRequest rather than
 * the class name.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

public class StatisticsPanelRequest extends Request {

    public StatisticsPanelRequest() {
        this.setNamespace("StatisticsBoardRequest");
    }
}
