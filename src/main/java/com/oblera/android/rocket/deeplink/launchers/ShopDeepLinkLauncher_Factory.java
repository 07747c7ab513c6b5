/*
 * Dagger Factory for ShopDeepLinkLauncher. get() takes a DeepLinkNavigator and a ShopAgent from
 * their providers, constructs the launcher with them, and then runs the members injector on it
 * before returning it. create() builds the factory from the injector and both providers.
 */
package com.oblera.android.rocket.deeplink.launchers;

import com.oblera.android.rocket.deeplink.DeepLinkNavigator;
import com.oblera.android.rocket.shop.ShopAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShopDeepLinkLauncher_Factory implements Factory<ShopDeepLinkLauncher> {
  private final MembersInjector<ShopDeepLinkLauncher> shopDeepLinkLauncherMembersInjector;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private final Provider<ShopAgent> shopAgentProvider;

  public ShopDeepLinkLauncher_Factory(
      MembersInjector<ShopDeepLinkLauncher> shopDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<ShopAgent> shopAgentProvider) {
    this.shopDeepLinkLauncherMembersInjector = shopDeepLinkLauncherMembersInjector;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
    this.shopAgentProvider = shopAgentProvider;
  }

  /**
   * Each call constructs a new launcher with the navigator first and the shop agent second;
   * injected members are filled only after the constructor has run.
   */
  @Override
  public ShopDeepLinkLauncher get() {
    return MembersInjectors.injectMembers(
        shopDeepLinkLauncherMembersInjector,
        new ShopDeepLinkLauncher(deepLinkNavigatorProvider.get(), shopAgentProvider.get()));
  }

  public static Factory<ShopDeepLinkLauncher> create(
      MembersInjector<ShopDeepLinkLauncher> shopDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<ShopAgent> shopAgentProvider) {
    return new ShopDeepLinkLauncher_Factory(
        shopDeepLinkLauncherMembersInjector, deepLinkNavigatorProvider, shopAgentProvider);
  }
}
