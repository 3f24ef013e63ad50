// Stand-in for the WeChat SDK's PayReq (com.tencent.mm.sdk, not served): the order WeChat Pay is asked to pay.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Lacks the SDK's extData field and its argument check.
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
