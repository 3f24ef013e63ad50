/*
 * A request with no fields; the namespace alone names the call.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.support.http.base.Request;

/** Asks for the image shown on the splash screen. */
public class LaunchImageRequest extends Request {

    public LaunchImageRequest() {
        super.setNamespace("LaunchImageRequest");
    }
}
