/*
 * Builds FiltersAgent objects for Dagger from three providers, one for each data source the agent
 * takes. get asks every provider for a value on each call and passes the values to the constructor
 * in its parameter order.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersAgent_Factory implements Factory<FiltersAgent> {
  private final Provider<SharedPreferencesFiltersDataSource>
      sharedPreferencesFiltersDataSourceProvider;

  private final Provider<InMemoryFiltersDataSource> inMemoryFiltersDataSourceProvider;

  private final Provider<BackupFiltersDataSource> backupFiltersDataSourceProvider;

  public FiltersAgent_Factory(
      Provider<SharedPreferencesFiltersDataSource> sharedPreferencesFiltersDataSourceProvider,
      Provider<InMemoryFiltersDataSource> inMemoryFiltersDataSourceProvider,
      Provider<BackupFiltersDataSource> backupFiltersDataSourceProvider) {
    this.sharedPreferencesFiltersDataSourceProvider = sharedPreferencesFiltersDataSourceProvider;
    this.inMemoryFiltersDataSourceProvider = inMemoryFiltersDataSourceProvider;
    this.backupFiltersDataSourceProvider = backupFiltersDataSourceProvider;
  }

  /**
   * Nothing is cached here. Two calls give two separate FiltersAgent objects, each holding
   * whatever the providers return at that moment.
   */
  @Override
  public FiltersAgent get() {
    return new FiltersAgent(
        sharedPreferencesFiltersDataSourceProvider.get(),
        inMemoryFiltersDataSourceProvider.get(),
        backupFiltersDataSourceProvider.get());
  }

  /**
   * Only wraps the three providers; no provider is asked for a value until get runs.
   */
  public static Factory<FiltersAgent> create(
      Provider<SharedPreferencesFiltersDataSource> sharedPreferencesFiltersDataSourceProvider,
      Provider<InMemoryFiltersDataSource> inMemoryFiltersDataSourceProvider,
      Provider<BackupFiltersDataSource> backupFiltersDataSourceProvider) {
    return new FiltersAgent_Factory(
        sharedPreferencesFiltersDataSourceProvider,
        inMemoryFiltersDataSourceProvider,
        backupFiltersDataSourceProvider);
  }
}
