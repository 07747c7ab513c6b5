/*
 * Supplies RegionsAgent by calling RegionsModule.providesRegionsAgent with a data source and a
 * StringsAgent, each taken from its own provider. get() refuses a null result.
 * proxyProvidesRegionsAgent calls the module method directly, casting its data source argument.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.utils.StringsAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegionsModule_ProvidesRegionsAgentFactory implements Factory<RegionsAgent> {
  private final RegionsModule module;
  private final Provider<RegionsDataSource> regionsDataSourceProvider;
  private final Provider<StringsAgent> stringsAgentProvider;

  public RegionsModule_ProvidesRegionsAgentFactory(
      RegionsModule module,
      Provider<RegionsDataSource> regionsDataSourceProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.module = module;
    this.regionsDataSourceProvider = regionsDataSourceProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public RegionsAgent get() {
    // Both providers are queried on every call before the module method runs. A null agent from
    // the module then fails with NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesRegionsAgent(regionsDataSourceProvider.get(), stringsAgentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegionsAgent> create(
      RegionsModule module,
      Provider<RegionsDataSource> regionsDataSourceProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    return new RegionsModule_ProvidesRegionsAgentFactory(module, regionsDataSourceProvider, stringsAgentProvider);
  }

  /**
   * Proxies {@link RegionsModule#providesRegionsAgent(RegionsDataSource, StringsAgent)}.
   */
  public static com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent proxyProvidesRegionsAgent(
      RegionsModule instance, Object regionsDataSource, StringsAgent stringsAgent) {
    // The data source parameter is typed Object and cast here, so any other type throws
    // ClassCastException before the module is called.
    return instance.providesRegionsAgent((RegionsDataSource) regionsDataSource, stringsAgent);
  }
}
