package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Checks the pay password (encrypted by the caller). */
public class ValidatePaypasswordRequest extends Request {

    private String paypassword;

    public ValidatePaypasswordRequest() {
        super.setNamespace("ValidatePaypasswordRequest");
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }
}
