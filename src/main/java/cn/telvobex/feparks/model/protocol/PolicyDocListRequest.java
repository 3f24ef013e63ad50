/*
 * Request for policy documents, filtered by type and search text and fetched page by page. The
 * constructor sets the namespace PolicyDocListRequest and reads the open key from SessionUtils
 * once.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

public class PolicyDocListRequest extends Request {

    private String doctype;
    private String openKey;
    private String searchKey;
    /**
     * pageNumber is a String, so paging is passed as text; searchKey and pageNumber have setters
     * but no getters.
     */
    private String pageNumber;
    public PolicyDocListRequest() {
        super.setNamespace("PolicyDocListRequest");
        openKey = SessionUtils.getOpenKey();
    }

    public String getDoctype() {
        return doctype;
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
