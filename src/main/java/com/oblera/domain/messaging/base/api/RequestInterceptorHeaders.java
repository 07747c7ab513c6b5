/*
 * Adds a fixed list of headers to every outgoing request; addHeader collects them and intercept
 * copies them onto a rebuilt request on each call.
 */
package com.oblera.domain.messaging.base.api;

import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RequestInterceptorHeaders implements RequestInterceptor {

    private final List<RequestHeader> globalHeaders;

    public RequestInterceptorHeaders() {
        globalHeaders = new ArrayList<>();
    }

    public void addHeader(final RequestHeader header) {
        globalHeaders.add(header);
    }

    private void addGlobalHeaders(final Request.Builder builder) {
        // Request.Builder.addHeader appends rather than replaces, so a name already present, or
        // added twice here, ends up with several values in insertion order.
        for (final RequestHeader header : globalHeaders) {
            builder.addHeader(header.getName(), header.getValue());
        }
    }

    @Override
    public Request intercept(final Request request) {
        final Request.Builder builder = request.newBuilder();
        addGlobalHeaders(builder);
        return builder.build();
    }

}
