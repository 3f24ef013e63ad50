/*
 * RESTful request for a scan payment; its only behaviour is fixing the relative path in the
 * constructor. Every field, amounts and flags included, is a String passed through as set. Nothing
 * here builds the nonce, the signature or the coupon list, so the caller must fill them in.
 * isWithHttps is not touched, so it keeps the base default.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request4RESTful;

public class PayByScanRequest extends Request4RESTful {
    /**
     * Relative path with no leading slash, assigned to url unchanged.
     */
    private static String URL = "sellerinfo/paybyscan";

    private String order_id;
    /**
     * Kept as text, so no numeric range or format is checked; for example, both 100 and 1.00 are
     * stored as given.
     */
    private String total_fee;
    private String detail;
    private String iscoupon;
    private String device_id;
    /**
     * A single String rather than a list, so any coupons must already be packed into it by the
     * caller.
     */
    private String couponList;
    private String mch_id;
    private String member_id;
    /**
     * nonce_str and sign are plain fields with no generation or checking here.
     */
    private String nonce_str;
    private String body;
    private String sign;

    public PayByScanRequest() {
        url = URL;
    }

    public String getBody() {
        return body;
    }

    public String getCouponList() {
        return couponList;
    }

    public String getDetail() {
        return detail;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getIscoupon() {
        return iscoupon;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCouponList(String couponList) {
        this.couponList = couponList;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setIscoupon(String iscoupon) {
        this.iscoupon = iscoupon;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
