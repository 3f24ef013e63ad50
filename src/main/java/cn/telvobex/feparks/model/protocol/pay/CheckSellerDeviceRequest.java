package cn.telvobex.feparks.model.protocol.pay;

import cn.telvobex.support.http.base.Request;

/** Checks the merchant device behind a scanned pay code. */
public class CheckSellerDeviceRequest extends Request {

    public CheckSellerDeviceRequest() {
        super.setNamespace("CheckSellerDeviceRequest");
    }
}
