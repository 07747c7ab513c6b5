/*
 * Dagger factory that builds an AnalyticsLocationProvider from a Context provider. Each get() asks
 * the provider for a Context and constructs a new instance, so nothing is cached here; create() is
 * a static shortcut for the constructor.
 */
package com.oblera.android.rocket.utils.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsLocationProvider_Factory implements Factory<AnalyticsLocationProvider>  {
  private final Provider<Context> contextProvider;

  public AnalyticsLocationProvider_Factory(
      Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override public AnalyticsLocationProvider get() {  
    return new AnalyticsLocationProvider(contextProvider.get());
  }

  public static Factory<AnalyticsLocationProvider> create(
      Provider<Context> contextProvider) {  
    return new AnalyticsLocationProvider_Factory(contextProvider);
  }
}
