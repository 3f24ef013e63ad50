// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk, not served): WeChat's answer, errCode 0 = done.
package com.tencent.mm.sdk.modelbase;

/**
 * Concrete here with errCode alone; the SDK's BaseResp is abstract and adds errStr.
 */
public class BaseResp {

    public int errCode;
}
