/*
 * Lets the parent REST builder use the host application's OkHttpClient, while the base URL and
 * request interceptor go to the superclass constructor.
 */
package com.oblera.android.rocket.messaging.sdk;

import com.oblera.domain.messaging.repositories.source.MessagingRestBuilder;
import com.oblera.domain.messaging.repositories.source.interceptor.MessagingRequestInterceptor;

import okhttp3.OkHttpClient;

public class MessagingAuthRestBuilder extends MessagingRestBuilder {

  private OkHttpClient client;

  public MessagingAuthRestBuilder(String url, MessagingRequestInterceptor interceptor,
      OkHttpClient client) {
    super(url, interceptor);
    this.client = client;
  }

  @Override protected OkHttpClient provideOkHttpClient() {
    return client;
  }
}
