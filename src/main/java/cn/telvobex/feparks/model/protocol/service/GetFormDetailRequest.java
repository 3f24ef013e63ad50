/*
 * Asks for one record's values, identified by park code, record id and face id, all set by the
 * caller as strings with no checks.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.support.http.base.Request;

/** Asks for a saved record of a form, with its values. */
public class GetFormDetailRequest extends Request {

    private String park_code;
    private String dataId;
    /**
     * Sent alongside dataId; it stays null if it is not set.
     */
    private String faceId;

    public GetFormDetailRequest() {
        super.setNamespace("GetFormDetailRequest");
    }

    public void setPark_code(String park_code) {
        this.park_code = park_code;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }
}
