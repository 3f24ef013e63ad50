package cn.telvobex.feparks.model.protocol.topic;

import cn.telvobex.support.http.base.Request;

/** Deletes one of the user's topics. */
public class TopicDelRequest extends Request {

    private String tid;

    public TopicDelRequest() {
        super.setNamespace("TopicDelRequest");
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
