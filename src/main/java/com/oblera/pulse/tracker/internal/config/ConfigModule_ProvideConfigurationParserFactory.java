/*
 * Supplies a ConfigurationParser for injection by calling ConfigModule.provideConfigurationParser
 * and turning a null result into a NullPointerException through Preconditions.checkNotNull.
 */
package com.oblera.pulse.tracker.internal.config;

import com.oblera.spt.tracking.sdk.service.ConfigurationParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigurationParserFactory implements Factory<ConfigurationParser> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigurationParserFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigurationParser get() {
    // Each call runs the module method again, so any reuse of one parser depends on the module or
    // on a scope wrapped around this factory.
    return Preconditions.checkNotNull(
        module.provideConfigurationParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigModule_ProvideConfigurationParserFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigurationParserFactory(module);
  }

  /**
   * Takes a module instance directly and applies the same null check without building a factory.
   */
  public static ConfigurationParser proxyProvideConfigurationParser(ConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConfigurationParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
