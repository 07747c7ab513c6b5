/*
 * Constructs ConfigFetcherFactory from four providers: get pulls a value from each provider on
 * every call and builds a new factory, create wraps the providers, and newConfigFetcherFactory
 * constructs directly from ready values.
 */
package com.oblera.pulse.tracker.internal.config;

import com.oblera.pulse.tracker.internal.AppInfo;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ConfigurationService;
import com.oblera.spt.tracking.sdk.service.ConfigurationParser;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ConfigFetcherFactory_Factory implements Factory<ConfigFetcherFactory> {
  private final Provider<Retrofit2ConfigurationService> configurationRestServiceProvider;

  private final Provider<ConfigurationParser> configurationParserProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<Executor> executorProvider;

  public ConfigFetcherFactory_Factory(
      Provider<Retrofit2ConfigurationService> configurationRestServiceProvider,
      Provider<ConfigurationParser> configurationParserProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<Executor> executorProvider) {
    this.configurationRestServiceProvider = configurationRestServiceProvider;
    this.configurationParserProvider = configurationParserProvider;
    this.appInfoProvider = appInfoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ConfigFetcherFactory get() {
    // Arguments follow the constructor's order of service, parser, app info and executor, and each
    // provider's get runs at this moment, so the providers' own scoping decides whether values are
    // shared between factories.
    return new ConfigFetcherFactory(
        configurationRestServiceProvider.get(),
        configurationParserProvider.get(),
        appInfoProvider.get(),
        executorProvider.get());
  }

  /**
   * Static entry point that stores the providers without calling them; no dependency is resolved
   * until get.
   */
  public static ConfigFetcherFactory_Factory create(
      Provider<Retrofit2ConfigurationService> configurationRestServiceProvider,
      Provider<ConfigurationParser> configurationParserProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<Executor> executorProvider) {
    return new ConfigFetcherFactory_Factory(
        configurationRestServiceProvider,
        configurationParserProvider,
        appInfoProvider,
        executorProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold the four dependencies.
   */
  public static ConfigFetcherFactory newConfigFetcherFactory(
      Retrofit2ConfigurationService configurationRestService,
      ConfigurationParser configurationParser,
      AppInfo appInfo,
      Executor executor) {
    return new ConfigFetcherFactory(
        configurationRestService, configurationParser, appInfo, executor);
  }
}
