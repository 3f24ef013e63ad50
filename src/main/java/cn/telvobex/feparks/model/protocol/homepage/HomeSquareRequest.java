package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.support.http.base.Request;

/** Asks for the topic square: the newest topics and the topic categories. */
public class HomeSquareRequest extends Request {


    public HomeSquareRequest() {
        super.setNamespace("HomeSquareRequest");
    }
}
