/*
 * Returns one image address; it is null until filled.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.support.http.base.Response;

/** The image shown on the splash screen. */
public class LaunchImageResponse extends Response {

    private String url;

    public String getUrl() {
        return url;
    }
}
