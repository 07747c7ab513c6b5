/*
 * Supplies RegionsDataSource by calling RegionsModule.providesDataManagerRegionsDataSource with a
 * DataManager taken from the provider. get() rejects a null result.
 * proxyProvidesDataManagerRegionsDataSource calls the module method directly, with no provider and
 * no null check.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegionsModule_ProvidesDataManagerRegionsDataSourceFactory implements Factory<RegionsDataSource> {
  private final RegionsModule module;
  private final Provider<DataManager> dataManagerProvider;

  public RegionsModule_ProvidesDataManagerRegionsDataSourceFactory(
      RegionsModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegionsDataSource get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so get() never hands out null.
    return Preconditions.checkNotNull(
        module.providesDataManagerRegionsDataSource(dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegionsDataSource> create(
      RegionsModule module, Provider<DataManager> dataManagerProvider) {
    return new RegionsModule_ProvidesDataManagerRegionsDataSourceFactory(module, dataManagerProvider);
  }

  /** Proxies {@link RegionsModule#providesDataManagerRegionsDataSource(DataManager)}. */
  public static com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsDataSource proxyProvidesDataManagerRegionsDataSource(
      RegionsModule instance, DataManager dataManager) {
    // Unlike get(), this passes through whatever the module returns, null included.
    return instance.providesDataManagerRegionsDataSource(dataManager);
  }
}
