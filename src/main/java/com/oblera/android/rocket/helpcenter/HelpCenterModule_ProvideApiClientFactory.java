/*
 * Builds an ApiClient by passing the Retrofit instance from its provider to
 * HelpCenterModule.provideApiClient. Retrofit is fetched on every get, but in the component both
 * this factory and the Retrofit provider are cached, so this runs once.
 */
package com.oblera.android.rocket.helpcenter;

import com.oblera.android.rocket.helpcenter.content.data.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HelpCenterModule_ProvideApiClientFactory implements Factory<ApiClient> {

  private final HelpCenterModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HelpCenterModule_ProvideApiClientFactory(
      HelpCenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClient get() {
    // A null ApiClient from the module fails here with NullPointerException carrying this message,
    // rather than being injected.
    return Preconditions.checkNotNull(
        module.provideApiClient(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(
      HelpCenterModule module, Provider<Retrofit> retrofitProvider) {
    return new HelpCenterModule_ProvideApiClientFactory(module, retrofitProvider);
  }
}
