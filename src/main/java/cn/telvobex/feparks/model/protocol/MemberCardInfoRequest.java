package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Asks what the park pay card offers before one is opened. */
public class MemberCardInfoRequest extends Request {


    public MemberCardInfoRequest() {
        super.setNamespace("MemberCardInfoRequest");
    }
}
