/*
 * WeChat Pay order request: the session key is captured when the request is built, and
 * setTotal_fee sets the amount.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Asks the server for a WeChat Pay top-up order; total_fee in cents. */
public class GetPrepayIdRequest extends Request {

    /** The session whose card this is about. */
    private String openKey = SessionUtils.getOpenKey();
    private String total_fee;

    public GetPrepayIdRequest() {
        super.setNamespace("GetPrepayIdRequest");
    }

    /**
     * The amount is in cents, as text: 30 yuan is "3000", not the "30.0" that GenerateOrderRequest
     * takes.
     */
    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
