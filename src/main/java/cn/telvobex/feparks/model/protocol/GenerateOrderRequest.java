/*
 * Alipay order request: the session key is captured when the request is built, and setTotal_fee
 * sets the amount.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Asks the server for an Alipay top-up order; total_fee in yuan ("30.0"). */
public class GenerateOrderRequest extends Request {

    /** The session whose card this is about. */
    private String openKey = SessionUtils.getOpenKey();
    private String total_fee;

    public GenerateOrderRequest() {
        super.setNamespace("GenerateOrderRequest");
    }

    /**
     * The amount is in yuan, as text: 12.50 yuan is "12.5". GetPrepayIdRequest takes cents
     * instead.
     */
    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
