package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** One page of the users a user follows (type FOLLOW) or of their fans (type FANS). */
public class PersonFollowRequest extends Request {

    public static final String FOLLOW = "1";
    public static final String FANS = "2";

    public PersonFollowRequest() {
        super.setNamespace("PersonFollowRequest");
    }
}
