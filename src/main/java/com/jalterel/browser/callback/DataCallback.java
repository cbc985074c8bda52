/*
 * Sends a model's raw callbacks on to simpler hooks that have empty default bodies, so a caller
 * overrides only what it uses.
 */
package com.jalterel.browser.callback;

/**
 * Answer of a local data request. Models report through onData, onMessage(int, String) and
 * onComplete, which hand on to onSuccess, onMessage(String) and onFinish; a caller overrides the
 * ones it needs.
 */
public abstract class DataCallback<T> {

    public void onData(T data) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }

    public void onMessage(int code, String msg) {
        onMessage(msg);
    }

    public void onMessage(String msg) {
    }

    /**
     * onFailure and onError call nothing further; a caller that needs them overrides them
     * directly.
     */
    public void onFailure(String msg) {
    }

    public void onFailure(int code, String msg) {
    }

    public void onError(int code, String msg) {
    }

    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
    }
}
