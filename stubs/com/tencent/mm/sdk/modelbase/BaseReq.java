// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk, not served): a request handed to WeChat.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, while the SDK's BaseReq carries transaction and openId fields.
 */
public abstract class BaseReq {
}
