/*
 * Creates a ShopAgent by asking its provider for a NetworkShopDataSource and passing it to
 * ShopAgentModule.provideShopAgent. The data source is resolved only when get() runs. Because this
 * factory caches nothing and the module method calls new, each direct get() yields a fresh agent.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.shop.NetworkShopDataSource;
import com.oblera.android.rocket.shop.ShopAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopAgentModule_ProvideShopAgentFactory implements Factory<ShopAgent> {
  private final ShopAgentModule module;

  private final Provider<NetworkShopDataSource> networkShopDataSourceProvider;

  public ShopAgentModule_ProvideShopAgentFactory(ShopAgentModule module,
      Provider<NetworkShopDataSource> networkShopDataSourceProvider) {
    this.module = module;
    this.networkShopDataSourceProvider = networkShopDataSourceProvider;
  }

  @Override
  public ShopAgent get() {
    // A null agent from the module becomes NullPointerException with the non-@Nullable message.
    return Preconditions.checkNotNull(
        module.provideShopAgent(networkShopDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopAgent> create(ShopAgentModule module,
      Provider<NetworkShopDataSource> networkShopDataSourceProvider) {
    return new ShopAgentModule_ProvideShopAgentFactory(module, networkShopDataSourceProvider);
  }
}
