/*
 * Carries a form record's target address and values. Unlike the other requests, it has getters, so
 * a sender can read them back. The map values are typed Object, so they are not limited to
 * strings.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.support.http.base.Request;

import java.util.Map;

/**
 * A filled-in form record. It is not sent as JSON: FormSubmitter posts valueMap's entries as the
 * multipart fields of a request to submitURL.
 */
public class SaveFormRequest extends Request {

    private String submitURL;
    private Map<String, Object> valueMap;

    public SaveFormRequest() {
        super.setNamespace("SaveFormRequest");
    }

    public String getSubmitURL() {
        return submitURL;
    }

    public void setSubmitURL(String submitURL) {
        this.submitURL = submitURL;
    }

    public Map<String, Object> getValueMap() {
        return valueMap;
    }

    /**
     * Stores the caller's map itself, not a copy, so later edits to that map change what is sent.
     */
    public void setValueMap(Map<String, Object> valueMap) {
        this.valueMap = valueMap;
    }
}
