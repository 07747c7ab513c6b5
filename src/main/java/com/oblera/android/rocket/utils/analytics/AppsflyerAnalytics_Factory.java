/*
 * Dagger factory that produces AppsflyerAnalytics from the application and an AppsFlyerLib
 * provider; both are resolved lazily on every get().
 */
package com.oblera.android.rocket.utils.analytics;

import com.appsflyer.AppsFlyerLib;
import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsflyerAnalytics_Factory implements Factory<AppsflyerAnalytics>  {
  private final Provider<RocketApplication> applicationProvider;
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public AppsflyerAnalytics_Factory(
      Provider<RocketApplication> applicationProvider, 
      Provider<AppsFlyerLib> appsFlyerLibProvider) {  
    this.applicationProvider = applicationProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override public AppsflyerAnalytics get() {  
    // A fresh AppsflyerAnalytics is built on each call, with the application resolved before the
    // AppsFlyer library; any reuse comes from the providers.
    return new AppsflyerAnalytics(applicationProvider.get(), appsFlyerLibProvider.get());
  }

  public static Factory<AppsflyerAnalytics> create(
      Provider<RocketApplication> applicationProvider, 
      Provider<AppsFlyerLib> appsFlyerLibProvider) {  
    return new AppsflyerAnalytics_Factory(applicationProvider, appsFlyerLibProvider);
  }
}
