/*
 * Base answer filled from JSON; RequestSender.deliver uses errorCode and errorMessage to decide
 * success.
 */
package cn.telvobex.support.http.base;

/** The server's answer: "0" in errorCode is success; subclasses add their own fields. */
public class Response {

    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
