/*
 * Builds AnalyticUtils by resolving three providers (shared preferences, analytics location
 * provider, Gson) and handing the results to RocketModule.provideAnalyticsUtils. The factory
 * stores only the module and the providers. Each call to get() pulls fresh values from every
 * provider and keeps no cached result.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticsLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RocketModule_ProvideAnalyticsUtilsFactory
    implements Factory<AnalyticUtils> {
  private final RocketModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsLocationProvider> analyticsLocationProvider;

  private final Provider<Gson> gsonProvider;

  public RocketModule_ProvideAnalyticsUtilsFactory(RocketModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsLocationProvider> analyticsLocationProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsLocationProvider = analyticsLocationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AnalyticUtils get() {
    // Arguments are evaluated left to right, so shared preferences are fetched first and Gson
    // last. A null from the module method raises NullPointerException with the given message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideAnalyticsUtils(sharedPreferencesProvider.get(), analyticsLocationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Behaves the same as the constructor but returns the object typed as the Factory interface.
   */
  public static Factory<AnalyticUtils> create(RocketModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsLocationProvider> analyticsLocationProvider,
      Provider<Gson> gsonProvider) {
    return new RocketModule_ProvideAnalyticsUtilsFactory(module, sharedPreferencesProvider, analyticsLocationProvider, gsonProvider);
  }
}
