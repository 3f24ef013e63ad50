/*
 * Base observer that sends every error to one callback. An ApiException passes through as it is;
 * any other Throwable becomes an ApiException built from RequestSender's network-error code and
 * message. Subclasses therefore implement only onNext and onFailure.
 */
package cn.telvobex.feparks.api;

import cn.telvobex.support.exception.ApiException;
import cn.telvobex.support.http.RequestSender;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Observer of an {@code ApiClient} call: every error reaches {@link #onFailure} as an ApiException. */
public abstract class ApiSubscriber implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ApiException ? (ApiException) e
                : new ApiException(RequestSender.NETWORK_ERROR, RequestSender.MSG_NETWORK));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onFailure(ApiException e);
}
