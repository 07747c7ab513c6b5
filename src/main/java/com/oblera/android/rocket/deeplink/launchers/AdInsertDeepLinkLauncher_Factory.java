/*
 * Dagger Factory that builds an AdInsertDeepLinkLauncher. get() takes a DeepLinkNavigator from its
 * provider, passes it to the launcher's constructor, then runs the members injector on the new
 * instance and returns it. The static create() wraps the two collaborators in a factory.
 */
package com.oblera.android.rocket.deeplink.launchers;

import com.oblera.android.rocket.deeplink.DeepLinkNavigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AdInsertDeepLinkLauncher_Factory implements Factory<AdInsertDeepLinkLauncher> {
  private final MembersInjector<AdInsertDeepLinkLauncher>
      adInsertDeepLinkLauncherMembersInjector;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  public AdInsertDeepLinkLauncher_Factory(
      MembersInjector<AdInsertDeepLinkLauncher> adInsertDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    this.adInsertDeepLinkLauncherMembersInjector = adInsertDeepLinkLauncherMembersInjector;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
  }

  /**
   * Builds a new launcher on every call; member injection runs after the constructor returns, so
   * injected members are not yet set while the constructor runs.
   */
  @Override
  public AdInsertDeepLinkLauncher get() {
    return MembersInjectors.injectMembers(
        adInsertDeepLinkLauncherMembersInjector,
        new AdInsertDeepLinkLauncher(deepLinkNavigatorProvider.get()));
  }

  public static Factory<AdInsertDeepLinkLauncher> create(
      MembersInjector<AdInsertDeepLinkLauncher> adInsertDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    return new AdInsertDeepLinkLauncher_Factory(
        adInsertDeepLinkLauncherMembersInjector, deepLinkNavigatorProvider);
  }
}
