package com.oblera.domain.messaging.base.api.interceptors;

import okhttp3.Response;

/**
 * Looks at or rewrites a response before it reaches the caller; returns the response to pass on.
 */
public interface ResponseInterceptor {

    Response intercept(Response response);
}
