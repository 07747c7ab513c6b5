/*
 * Builds ConfigManager from providers of its fetcher factory, storage and Handler; get resolves
 * all three on each call and constructs a new manager.
 */
package com.oblera.pulse.tracker.internal.config;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigManager_Factory implements Factory<ConfigManager> {
  private final Provider<ConfigFetcherFactory> configFetcherFactoryProvider;

  private final Provider<ConfigStorage> storageProvider;

  private final Provider<Handler> handlerProvider;

  public ConfigManager_Factory(
      Provider<ConfigFetcherFactory> configFetcherFactoryProvider,
      Provider<ConfigStorage> storageProvider,
      Provider<Handler> handlerProvider) {
    this.configFetcherFactoryProvider = configFetcherFactoryProvider;
    this.storageProvider = storageProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ConfigManager get() {
    // Each call yields a distinct ConfigManager, with its own retry count and pending update
    // state.
    return new ConfigManager(
        configFetcherFactoryProvider.get(), storageProvider.get(), handlerProvider.get());
  }

  public static ConfigManager_Factory create(
      Provider<ConfigFetcherFactory> configFetcherFactoryProvider,
      Provider<ConfigStorage> storageProvider,
      Provider<Handler> handlerProvider) {
    return new ConfigManager_Factory(configFetcherFactoryProvider, storageProvider, handlerProvider);
  }

  /**
   * Storage is taken as Object and cast, so an argument that is not a ConfigStorage throws
   * ClassCastException at the cast; the other arguments pass straight to the constructor.
   */
  public static ConfigManager newConfigManager(
      ConfigFetcherFactory configFetcherFactory,
      Object storage,
      Handler handler) {
    return new ConfigManager(configFetcherFactory, (ConfigStorage) storage, handler);
  }
}
