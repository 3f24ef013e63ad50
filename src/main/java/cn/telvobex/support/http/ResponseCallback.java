/*
 * Base for the main-thread answers of ApiConfig.request; subclass it with a concrete type argument
 * and override only the methods needed.
 */
package cn.telvobex.support.http;

import cn.telvobex.support.http.base.Response;

/**
 * Answer of {@link ApiConfig#request}, on the main thread. T, the subclass's type argument, is the
 * class the answer is read into; both methods do nothing unless overridden.
 */
public abstract class ResponseCallback<T extends Response> {

    public void onSuccess(T response) {
    }

    public void onFailure(String code, String message) {
    }
}
