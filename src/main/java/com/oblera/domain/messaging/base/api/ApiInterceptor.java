/*
 * Lets other code register request and response hooks at any time and applies them to each call
 * OkHttp passes through this interceptor. Each hook receives the previous hook's output, so a
 * later hook sees every earlier rewrite.
 */
package com.oblera.domain.messaging.base.api;

import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;
import com.oblera.domain.messaging.base.api.interceptors.ResponseInterceptor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that runs the registered request interceptors in order, proceeds, and then runs
 * the registered response interceptors in order.
 */
public class ApiInterceptor implements Interceptor {

    /**
     * Copy-on-write lists let registration run while a call is iterating. A loop keeps the
     * snapshot it started with, so a hook added mid-call takes effect from the next call on.
     */
    private final List<RequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    private final List<ResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();

    public void addRequestInterceptor(final RequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
    }

    public void addResponseInterceptor(final ResponseInterceptor interceptor) {
        responseInterceptors.add(interceptor);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request request = chain.request();
        for (final RequestInterceptor interceptor : requestInterceptors) {
            request = interceptor.intercept(request);
        }
        // If proceed throws an IOException, no response hook runs and the exception goes to the
        // caller.
        Response response = chain.proceed(request);
        for (final ResponseInterceptor interceptor : responseInterceptors) {
            response = interceptor.intercept(response);
        }
        return response;
    }
}
