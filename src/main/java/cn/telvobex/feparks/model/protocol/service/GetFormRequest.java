/*
 * Asks for a form's layout by form id and park code. Both are strings with no checks.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.support.http.base.Request;

/** Asks for a form's description (columns, workflow page, attachments). */
public class GetFormRequest extends Request {

    private String form_id;
    /**
     * Unset, it stays null.
     */
    private String park_code;

    public GetFormRequest() {
        super.setNamespace("GetFormRequest");
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setPark_code(String park_code) {
        this.park_code = park_code;
    }
}
