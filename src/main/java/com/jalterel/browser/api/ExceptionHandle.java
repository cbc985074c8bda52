/*
 * Maps any Throwable from a request to a ResponeThrowable that carries one of the codes below and
 * a message for the user. The checks run from the most specific type to the least, and
 * ErrorHandlingSubscriber sends every error through here.
 */
package com.jalterel.browser.api;

import com.google.gson.JsonParseException;

import java.io.IOException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns what a request can throw into a code and a message for the screens.
 */
public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    /** No connection to the server: the screens show their no-network state. */
    public static final int NETWORK_ERROR = 1006;

    public static ResponeThrowable handleException(Throwable e) {
        // An error that was already mapped comes back unchanged, so mapping it twice keeps its
        // code.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            // The HTTP status goes into the message; for example, a 404 reply gives HTTP_ERROR
            // with 404 in parentheses.
            return new ResponeThrowable(e, HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        }
        // SSLException extends IOException, so this test must stay before the IOException test, or
        // certificate failures would be reported as NETWORK_ERROR.
        if (e instanceof SSLException) {
            return new ResponeThrowable(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof IOException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "网络连接失败");
        }
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * Carries the code and message as public fields; the message is also passed to Exception, and
     * the original error is kept as the cause.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
