/*
 * Subclasses answer a lookup by key through the callback instead of a return value.
 */
package com.jalterel.browser.model;

import com.jalterel.browser.callback.DataCallback;

/**
 * A source of local data, looked up by a key.
 */
public abstract class BaseModel<T> {
    public abstract void findLocalData(String key, DataCallback<T> callback);
}
