/*
 * Builds DataManagerRegionsDataSource instances for dependency injection: get() takes a
 * DataManager from the provider on each call and passes it to the constructor, while the static
 * helpers create the factory or the instance directly.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManagerRegionsDataSource_Factory implements Factory<DataManagerRegionsDataSource> {
  private final Provider<DataManager> dataManagerProvider;

  public DataManagerRegionsDataSource_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DataManagerRegionsDataSource get() {
    // The provider is asked on each call, so whether DataManager is shared depends on how that
    // provider is scoped.
    return new DataManagerRegionsDataSource(dataManagerProvider.get());
  }

  public static Factory<DataManagerRegionsDataSource> create(Provider<DataManager> dataManagerProvider) {
    return new DataManagerRegionsDataSource_Factory(dataManagerProvider);
  }

  /** Proxies {@link DataManagerRegionsDataSource#DataManagerRegionsDataSource(DataManager)}. */
  public static DataManagerRegionsDataSource newDataManagerRegionsDataSource(DataManager dataManager) {
    return new DataManagerRegionsDataSource(dataManager);
  }
}
