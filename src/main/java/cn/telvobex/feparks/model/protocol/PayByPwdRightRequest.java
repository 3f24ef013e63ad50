/*
 * Pays an order by card. The caller sets member, order, nonce and signature, each a plain string
 * with no checks here; an unset one stays null.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Pays a scanned order from the card, signed with the pay password the user typed. */
public class PayByPwdRightRequest extends Request {

    /**
     * The fields have no getters, so they are only reachable by reflection; keep their snake_case
     * names as they are.
     */
    private String member_id;
    private String order_id;
    private String nonce_str;
    private String sign;

    public PayByPwdRightRequest() {
        super.setNamespace("PayByPwdRightRequest");
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
