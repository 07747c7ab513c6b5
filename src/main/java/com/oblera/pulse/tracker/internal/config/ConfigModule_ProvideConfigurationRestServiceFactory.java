/*
 * Supplies a Retrofit2ConfigurationService for injection. get() takes an AppInfo from its
 * provider, passes it to ConfigModule.provideConfigurationRestService and throws a
 * NullPointerException if the module returns null. The provider is queried only inside get(), so
 * building the factory does not create an AppInfo.
 */
package com.oblera.pulse.tracker.internal.config;

import com.oblera.pulse.tracker.internal.AppInfo;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigurationRestServiceFactory implements Factory<Retrofit2ConfigurationService> {
  private final ConfigModule module;

  /**
   * Queried once per get() call; whether the same AppInfo comes back each time depends on how that
   * provider is scoped.
   */
  private final Provider<AppInfo> appInfoProvider;

  public ConfigModule_ProvideConfigurationRestServiceFactory(ConfigModule module, Provider<AppInfo> appInfoProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public Retrofit2ConfigurationService get() {
    return Preconditions.checkNotNull(
        module.provideConfigurationRestService(appInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigModule_ProvideConfigurationRestServiceFactory create(ConfigModule module, Provider<AppInfo> appInfoProvider) {
    return new ConfigModule_ProvideConfigurationRestServiceFactory(module, appInfoProvider);
  }

  /**
   * Takes an AppInfo directly and skips the provider, with the same null check as get().
   */
  public static Retrofit2ConfigurationService proxyProvideConfigurationRestService(ConfigModule instance, AppInfo appInfo) {
    return Preconditions.checkNotNull(
        instance.provideConfigurationRestService(appInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
