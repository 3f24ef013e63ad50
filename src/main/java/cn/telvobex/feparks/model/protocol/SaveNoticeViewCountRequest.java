/*
 * Records one view of an item; the caller sets its id and kind.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Counts one view of a notice (type "1") or news item (type "2"). */
public class SaveNoticeViewCountRequest extends Request {

    private String dataId;
    /**
     * Any string is accepted; only "1" and "2" have a stated meaning, and an unset type stays
     * null.
     */
    private String type;

    public SaveNoticeViewCountRequest() {
        super.setNamespace("SaveNoticeViewCountRequest");
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
