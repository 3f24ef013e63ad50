/*
 * Names one order by the out_trade_no from GenerateOrderResponse or GetPrepayIdResponse. The
 * constructor sets its namespace.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Cancels an unpaid top-up order. */
public class CancelPayRequest extends Request {

    private String out_trade_no;

    public CancelPayRequest() {
        super.setNamespace("CancelPayRequest");
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
