/*
 * Dagger Factory for EditUserDeepLinkLauncher that combines constructor injection and member
 * injection. get() takes a DeepLinkNavigator and an AuthenticationAgent from their providers,
 * constructs the launcher with them, then passes it through the members injector before returning
 * it. create() is the static way to assemble the factory from its three collaborators.
 */
package com.oblera.android.rocket.deeplink.launchers;

import com.oblera.android.rocket.deeplink.DeepLinkNavigator;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditUserDeepLinkLauncher_Factory implements Factory<EditUserDeepLinkLauncher> {
  private final MembersInjector<EditUserDeepLinkLauncher> editUserDeepLinkLauncherMembersInjector;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  public EditUserDeepLinkLauncher_Factory(
      MembersInjector<EditUserDeepLinkLauncher> editUserDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.editUserDeepLinkLauncherMembersInjector = editUserDeepLinkLauncherMembersInjector;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  /**
   * Each call yields a new launcher. Constructor arguments are the navigator and then the
   * authentication agent, and member injection runs only once the constructor has finished.
   */
  @Override
  public EditUserDeepLinkLauncher get() {
    return MembersInjectors.injectMembers(
        editUserDeepLinkLauncherMembersInjector,
        new EditUserDeepLinkLauncher(deepLinkNavigatorProvider.get(), authenticationAgentProvider.get()));
  }

  public static Factory<EditUserDeepLinkLauncher> create(
      MembersInjector<EditUserDeepLinkLauncher> editUserDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new EditUserDeepLinkLauncher_Factory(
        editUserDeepLinkLauncherMembersInjector, deepLinkNavigatorProvider, authenticationAgentProvider);
  }
}
