package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Opens a park pay card; paypassword encrypted, maxpay the password-free limit in cents. */
public class MemberCardRequest extends Request {

    private String paypassword;
    private String maxpay;

    public MemberCardRequest() {
        super.setNamespace("MemberCardRequest");
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public void setMaxpay(String maxpay) {
        this.maxpay = maxpay;
    }
}
