/*
 * Asks for one page of a form's records by form id. Both values are strings, and any unset field
 * stays null.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.support.http.base.Request;

/** One page of the user's saved records of a form. */
public class FormListRequest extends Request {

    private String formId;
    /**
     * A string page index.
     */
    private String pageNumber;

    public FormListRequest() {
        super.setNamespace("FormListRequest");
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
