/*
 * The request has no fields; the namespace alone names the call.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.support.http.base.Request;

/** Asks for the whole service hall. */
public class AllApplicationRequest extends Request {


    public AllApplicationRequest() {
        super.setNamespace("AllApplicationRequest");
    }
}
