/*
 * Request for the list of policy document types; its only field is the open key, read from
 * SessionUtils when it is constructed and replaceable through its setter.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

public class PolicyDocTypeListRequest extends Request {

    private String openKey;
    public PolicyDocTypeListRequest() {
        super.setNamespace("PolicyDocTypeListRequest");
        openKey = SessionUtils.getOpenKey();
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }
}
