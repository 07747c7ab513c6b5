/*
 * Builds ConfigStorage instances for injection. It wraps the SharedPreferences provider in
 * DoubleCheck.lazy, so preferences are fetched only when ConfigStorage first needs them and are
 * then reused by that instance.
 */
package com.oblera.pulse.tracker.internal.config;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigStorage_Factory implements Factory<ConfigStorage> {
  private final Provider<SharedPreferences> sharedPreferencesLazyProvider;

  public ConfigStorage_Factory(Provider<SharedPreferences> sharedPreferencesLazyProvider) {
    this.sharedPreferencesLazyProvider = sharedPreferencesLazyProvider;
  }

  @Override
  public ConfigStorage get() {
    // Each get() creates a new ConfigStorage with its own Lazy, so cached Config values are not
    // shared between instances unless a scope wraps this factory.
    return new ConfigStorage(DoubleCheck.lazy(sharedPreferencesLazyProvider));
  }

  public static ConfigStorage_Factory create(Provider<SharedPreferences> sharedPreferencesLazyProvider) {
    return new ConfigStorage_Factory(sharedPreferencesLazyProvider);
  }

  /**
   * For callers that already hold a Lazy; it builds the storage without a provider.
   */
  public static ConfigStorage newConfigStorage(Lazy<SharedPreferences> sharedPreferencesLazy) {
    return new ConfigStorage(sharedPreferencesLazy);
  }
}
