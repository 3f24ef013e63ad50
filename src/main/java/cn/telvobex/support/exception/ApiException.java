/*
 * Unchecked exception that carries a server or network error code string alongside the message
 * shown to the user.
 */
package cn.telvobex.support.exception;

/** A failed server call: the server's (or the network's) code and a message for the user. */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
