/*
 * Base callback for the answer to a form save: onSuccess does nothing and onFailure only logs the
 * log message under the tag FormSubmitter, so subclasses supply any handling the user sees.
 */
package cn.telvobex.feparks.function.service.form.utils;

import android.util.Log;

import cn.telvobex.support.http.base.Response;

/**
 * The answer to a form save, on the main thread. Subclasses override what they handle and call
 * super.
 */
public abstract class FormAttachmentUploadHandler {

    public void onSuccess(Response response) {
    }

    /**
     * @param logErrorMessage code and message, for the log
     * @param showErrorMessage the server's message for the user (may be empty)
     */
    public void onFailure(String logErrorMessage, String showErrorMessage) {
        Log.w("FormSubmitter", logErrorMessage);
    }
}
