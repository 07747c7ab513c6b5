/*
 * Creates a new RegionsAgent on each get() from one instance taken from each provider. The static
 * newRegionsAgent calls the constructor directly without providers.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.utils.StringsAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionsAgent_Factory implements Factory<RegionsAgent> {
  private final Provider<RegionsDataSource> regionsDataSourceProvider;

  private final Provider<StringsAgent> stringsAgentProvider;

  public RegionsAgent_Factory(
      Provider<RegionsDataSource> regionsDataSourceProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.regionsDataSourceProvider = regionsDataSourceProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public RegionsAgent get() {
    // Both providers are queried on every call, so whether agents share a data source depends on
    // how those providers are scoped.
    return new RegionsAgent(regionsDataSourceProvider.get(), stringsAgentProvider.get());
  }

  public static Factory<RegionsAgent> create(
      Provider<RegionsDataSource> regionsDataSourceProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    return new RegionsAgent_Factory(regionsDataSourceProvider, stringsAgentProvider);
  }

  /** Proxies {@link RegionsAgent#RegionsAgent(RegionsDataSource, StringsAgent)}. */
  public static RegionsAgent newRegionsAgent(
      Object regionsDataSource, StringsAgent stringsAgent) {
    // The parameter is typed Object and cast here, so an argument that is not a RegionsDataSource
    // throws ClassCastException.
    return new RegionsAgent((RegionsDataSource) regionsDataSource, stringsAgent);
  }
}
