package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Asks for the public page of one user. */
public class PersonPageRequest extends Request {

    private String userId;

    public PersonPageRequest(String userId) {
        super.setNamespace("PersonPageRequest");
        this.userId = userId;
    }
}
