/*
 * Dagger factory that supplies the OkHttpClient from NetworkModule.getOkHttpClient(). It calls the
 * module again on every get() and rejects a null result with a NullPointerException.
 */
package com.oblera.android.rocket.rest.dagger;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_GetOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.getOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_GetOkHttpClientFactory(module);
  }
}
