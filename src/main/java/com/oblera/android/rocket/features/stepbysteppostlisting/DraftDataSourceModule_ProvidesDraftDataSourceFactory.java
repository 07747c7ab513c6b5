/*
 * Dagger Factory that supplies a DraftDataSource through the module's provides method. get() pulls
 * SharedPreferences from its provider on each call, hands it to the module and rejects a null
 * result. create builds the factory from a module and a provider. proxyProvidesDraftDataSource
 * calls the module directly with ready SharedPreferences and skips the null check.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DraftDataSourceModule_ProvidesDraftDataSourceFactory
    implements Factory<DraftDataSource> {
  private final DraftDataSourceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DraftDataSourceModule_ProvidesDraftDataSourceFactory(
      DraftDataSourceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DraftDataSource get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesDraftDataSource(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DraftDataSource> create(
      DraftDataSourceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DraftDataSourceModule_ProvidesDraftDataSourceFactory(module, sharedPreferencesProvider);
  }

  public static DraftDataSource proxyProvidesDraftDataSource(
      DraftDataSourceModule instance, SharedPreferences sharedPreferences) {
    return instance.providesDraftDataSource(sharedPreferences);
  }
}
