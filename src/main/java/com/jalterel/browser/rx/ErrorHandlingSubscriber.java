/*
 * Connects Rx streams to screens, so a subscriber overrides plain item and error hooks instead of
 * the Observer ones.
 */
package com.jalterel.browser.rx;

import com.jalterel.browser.api.ExceptionHandle;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each item to onSuccess and each error, mapped by ExceptionHandle, to handleError.
 */
public abstract class ErrorHandlingSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        handleError(ExceptionHandle.handleException(e));
    }

    /**
     * Subclasses must implement this method and onComplete, which DisposableObserver leaves
     * abstract.
     */
    public abstract void handleError(ExceptionHandle.ResponeThrowable throwable);
}
