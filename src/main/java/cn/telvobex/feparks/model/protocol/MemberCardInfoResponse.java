package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Response;

/** What the park pay card offers; isOpenPay "1" when password-free payment can be opened. */
public class MemberCardInfoResponse extends Response {

    private String isOpenPay;

    public String getIsOpenPay() {
        return isOpenPay;
    }

    public void setIsOpenPay(String isOpenPay) {
        this.isOpenPay = isOpenPay;
    }
}
