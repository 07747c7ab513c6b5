package com.oblera.domain.messaging.repositories.source.interceptor;

import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;
import com.oblera.domain.messaging.repositories.source.headers.VersionHeader;

import okhttp3.Request;

/**
 * Adds the headers every messaging request carries: the given one (the content type) and the
 * client version header.
 */
public class BaseMessagingRequestInterceptor implements RequestInterceptor {

    public static final String VERSION_HEADER_NAME = "X-Client-Version";

    private final VersionHeader versionHeader;
    private final String headerName;
    private final String headerValue;

    public BaseMessagingRequestInterceptor(VersionHeader versionHeader, String headerName, String headerValue) {
        this.versionHeader = versionHeader;
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    @Override
    public Request intercept(Request request) {
        return request.newBuilder()
                .header(headerName, headerValue)
                .header(VERSION_HEADER_NAME, versionHeader.getVersionHeaderValue())
                .build();
    }
}
