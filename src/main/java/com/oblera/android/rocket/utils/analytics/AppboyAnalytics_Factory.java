/*
 * Dagger factory that assembles an AppboyAnalytics from four providers: the application, the
 * authentication agent, the Appboy client and SharedPreferences. The providers are stored at
 * construction and resolved only when get() runs, so building the factory does no work.
 */
package com.oblera.android.rocket.utils.analytics;

import android.content.SharedPreferences;

import com.appboy.Appboy;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppboyAnalytics_Factory implements Factory<AppboyAnalytics>  {
  private final Provider<RocketApplication> applicationProvider;
  private final Provider<AuthenticationAgent> authenticationAgentProvider;
  private final Provider<Appboy> appboyProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppboyAnalytics_Factory(
      Provider<RocketApplication> applicationProvider, 
      Provider<AuthenticationAgent> authenticationAgentProvider, 
      Provider<Appboy> appboyProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.applicationProvider = applicationProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.appboyProvider = appboyProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override public AppboyAnalytics get() {  
    // Each call resolves all four providers in argument order and returns a new AppboyAnalytics;
    // any caching depends on the providers passed in.
    return new AppboyAnalytics(applicationProvider.get(), authenticationAgentProvider.get(), appboyProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<AppboyAnalytics> create(
      Provider<RocketApplication> applicationProvider, 
      Provider<AuthenticationAgent> authenticationAgentProvider, 
      Provider<Appboy> appboyProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new AppboyAnalytics_Factory(applicationProvider, authenticationAgentProvider, appboyProvider, sharedPreferencesProvider);
  }
}
