/*
 * Configures the shared RestBuilder for messaging calls. It passes on the base URL, registers the
 * messaging request interceptor, and supplies an OkHttp client built with the library's default
 * settings.
 */
package com.oblera.domain.messaging.repositories.source;

import com.oblera.domain.messaging.base.api.RestBuilder;
import com.oblera.domain.messaging.repositories.source.interceptor.MessagingRequestInterceptor;

import okhttp3.OkHttpClient;

public class MessagingRestBuilder extends RestBuilder {

    public MessagingRestBuilder(String baseUrl, MessagingRequestInterceptor requestInterceptor) {
        super(baseUrl);
        addRequestInterceptor(requestInterceptor);
    }

    @Override
    protected OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .build();
    }

}
