/*
 * Dagger factory for CacheProfileDataSource. Each get() builds a new instance over the provided
 * SharedPreferences; the singleton scope is applied by the component around this factory, not
 * here.
 */
package com.oblera.android.rocket.profile;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvideProfileCacheDataSourceFactory
    implements Factory<CacheProfileDataSource> {
  private final UserProfileModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserProfileModule_ProvideProfileCacheDataSourceFactory(
      UserProfileModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CacheProfileDataSource get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideProfileCacheDataSource(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheProfileDataSource> create(
      UserProfileModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserProfileModule_ProvideProfileCacheDataSourceFactory(
        module, sharedPreferencesProvider);
  }
}
