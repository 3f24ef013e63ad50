/*
 * Read-only response: out_trade_no identifies the order (also for CancelPayRequest), and orderInfo
 * is the signed string as received.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Response;

/** An Alipay top-up order: its number and the signed order string. */
public class GenerateOrderResponse extends Response {

    private String out_trade_no;
    private String orderInfo;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
