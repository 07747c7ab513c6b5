package com.oblera.domain.messaging.base.api.interceptors;

import okhttp3.Request;

/**
 * Rewrites a request before it is sent; returns the request to send.
 */
public interface RequestInterceptor {

    Request intercept(Request request);
}
