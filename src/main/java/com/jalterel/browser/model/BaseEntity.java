/*
 * Generic response wrapper pairing a status code and message with a typed payload.
 */
package com.jalterel.browser.model;

public class BaseEntity<T> {
    public int code;
    public T data;
    public String msg;
}
