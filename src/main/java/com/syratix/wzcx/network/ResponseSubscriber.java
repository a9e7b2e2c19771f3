package com.syratix.wzcx.network;

import rx.Subscriber;

/**
 * Hands a value to {@link #onSuccess}; a failed reply to {@link #onFailure(String, int)} with the
 * server's message and code, any other error to {@link #onFailure(String)}.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiResponse.ApiException) {
            onFailure(e.getMessage(), ((ApiResponse.ApiException) e).getCode());
        } else {
            onFailure(e.getMessage());
        }
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(String message, int code) {
        onFailure(message);
    }

    protected abstract void onFailure(String message);
}
