/*
 * Dagger Factory that builds EditAdDeepLinkLauncher instances from a DeepLinkNavigator and an
 * AuthenticationAgent. get() takes both from their providers, hands them to the launcher's
 * constructor, then applies member injection to the result and returns it. create() wraps the
 * three collaborators in a new factory.
 */
package com.oblera.android.rocket.deeplink.launchers;

import com.oblera.android.rocket.deeplink.DeepLinkNavigator;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditAdDeepLinkLauncher_Factory implements Factory<EditAdDeepLinkLauncher> {
  private final MembersInjector<EditAdDeepLinkLauncher> editAdDeepLinkLauncherMembersInjector;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  public EditAdDeepLinkLauncher_Factory(
      MembersInjector<EditAdDeepLinkLauncher> editAdDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.editAdDeepLinkLauncherMembersInjector = editAdDeepLinkLauncherMembersInjector;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  /**
   * Queries both providers and builds a new launcher on each call. The arguments follow the
   * constructor's order, navigator first and then the authentication agent, and injected members
   * are filled only after construction.
   */
  @Override
  public EditAdDeepLinkLauncher get() {
    return MembersInjectors.injectMembers(
        editAdDeepLinkLauncherMembersInjector,
        new EditAdDeepLinkLauncher(deepLinkNavigatorProvider.get(), authenticationAgentProvider.get()));
  }

  public static Factory<EditAdDeepLinkLauncher> create(
      MembersInjector<EditAdDeepLinkLauncher> editAdDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new EditAdDeepLinkLauncher_Factory(
        editAdDeepLinkLauncherMembersInjector, deepLinkNavigatorProvider, authenticationAgentProvider);
  }
}
