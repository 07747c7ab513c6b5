/*
 * Dagger Factory for ProfileDeepLinkLauncher. get() takes a DeepLinkNavigator and a ProfileAgent
 * from their providers, constructs the launcher with them, applies member injection to the new
 * instance and returns it. create() assembles a factory from the members injector and the two
 * providers.
 */
package com.oblera.android.rocket.deeplink.launchers;

import com.oblera.android.rocket.deeplink.DeepLinkNavigator;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileDeepLinkLauncher_Factory implements Factory<ProfileDeepLinkLauncher> {
  private final MembersInjector<ProfileDeepLinkLauncher> profileDeepLinkLauncherMembersInjector;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private final Provider<ProfileAgent> profileAgentProvider;

  public ProfileDeepLinkLauncher_Factory(
      MembersInjector<ProfileDeepLinkLauncher> profileDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<ProfileAgent> profileAgentProvider) {
    this.profileDeepLinkLauncherMembersInjector = profileDeepLinkLauncherMembersInjector;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
    this.profileAgentProvider = profileAgentProvider;
  }

  /**
   * A new launcher is built per call. The constructor receives the navigator first and the profile
   * agent second, and member injection runs only after construction.
   */
  @Override
  public ProfileDeepLinkLauncher get() {
    return MembersInjectors.injectMembers(
        profileDeepLinkLauncherMembersInjector,
        new ProfileDeepLinkLauncher(deepLinkNavigatorProvider.get(), profileAgentProvider.get()));
  }

  public static Factory<ProfileDeepLinkLauncher> create(
      MembersInjector<ProfileDeepLinkLauncher> profileDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<ProfileAgent> profileAgentProvider) {
    return new ProfileDeepLinkLauncher_Factory(
        profileDeepLinkLauncherMembersInjector, deepLinkNavigatorProvider, profileAgentProvider);
  }
}
