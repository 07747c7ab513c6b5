/*
 * Supplies the REST endpoint interface to the injection graph by handing the Retrofit from its
 * provider to the module's provideRocketAPIEndpoints. create builds the factory, and the static
 * proxy calls the module method with a Retrofit the caller already has.
 */
package com.oblera.android.rocket.rest.dagger;

import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRocketAPIEndpointsFactory
    implements Factory<RocketAPIEndpoints> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRocketAPIEndpointsFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call repeats the Retrofit lookup and proxy creation, caching nothing itself; a null from
   * the module becomes a NullPointerException with the given message.
   */
  @Override
  public RocketAPIEndpoints get() {
    return Preconditions.checkNotNull(
        module.provideRocketAPIEndpoints(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RocketAPIEndpoints> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRocketAPIEndpointsFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideRocketAPIEndpoints(Retrofit)}.
   */
  public static RocketAPIEndpoints proxyProvideRocketAPIEndpoints(NetworkModule instance,
      Retrofit retrofit) {
    return instance.provideRocketAPIEndpoints(retrofit);
  }
}
