// Stand-in for Alipay's PayTask (Alipay SDK, not served): there is no Alipay client, so every payment
// ends "not paid" (resultStatus 6001, cancelled) unless a test has set the next answer itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String nextStatus;

    /**
     * The activity is ignored; the real task uses it to open Alipay's payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** Tests only: the resultStatus the next pay call answers (e.g. "9000" = paid). */
    public static void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Blocks like the real call (run it off the main thread); answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        String status = nextStatus == null ? "6001" : nextStatus;
        nextStatus = null;
        return "resultStatus={" + status + "};memo={" + ("6001".equals(status) ? "用户取消" : "") + "};result={}";
    }
}
