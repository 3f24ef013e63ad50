/*
 * Carries the fields for the yftpaybypassword call: member, order, nonce, coupon choice and list,
 * sign and detail. The constructor only sets url, and the caller fills everything else through the
 * setters.
 */
package cn.telvobex.feparks.model.protocol.pay;

import cn.telvobex.support.http.base.Request4RESTful;

public class YFTPayByPwdRequest extends Request4RESTful {

    private static String URL = "yftpaybypassword";

    private String member_id;

    private String order_id;

    private String nonce_str;
    private String iscoupon;
    private String couponList;
    /**
     * Stored exactly as given; nothing in this class computes it or checks it against the other
     * fields.
     */
    private String sign;
    /**
     * Package-private, unlike its neighbours, so classes in this package can read it without the
     * getter.
     */
    String detail;

    public YFTPayByPwdRequest() {
        // Unlike the bus requests, this sets neither isWithHttps nor any open key, so those keep
        // whatever the base class leaves them at.
        this.url = URL;
    }

    public String getCouponList() {
        return couponList;
    }

    public void setCouponList(String couponList) {
        this.couponList = couponList;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIscoupon() {
        return iscoupon;
    }

    public void setIscoupon(String iscoupon) {
        this.iscoupon = iscoupon;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
