/*
 * Dagger Factory producing PreferencesDeepLinkLauncher objects. get() takes a DeepLinkNavigator
 * and an AuthenticationAgent from their providers, passes them to the launcher's constructor in
 * that order, then hands the new launcher to the members injector and returns what that injection
 * gives back. create() builds the factory from the injector and the two providers.
 */
package com.oblera.android.rocket.deeplink.launchers;

import com.oblera.android.rocket.deeplink.DeepLinkNavigator;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreferencesDeepLinkLauncher_Factory
    implements Factory<PreferencesDeepLinkLauncher> {
  private final MembersInjector<PreferencesDeepLinkLauncher>
      preferencesDeepLinkLauncherMembersInjector;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  public PreferencesDeepLinkLauncher_Factory(
      MembersInjector<PreferencesDeepLinkLauncher> preferencesDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.preferencesDeepLinkLauncherMembersInjector = preferencesDeepLinkLauncherMembersInjector;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  /**
   * Runs on every request, so each caller gets a separately constructed launcher. Fields or
   * methods the members injector fills are set only after the constructor completes.
   */
  @Override
  public PreferencesDeepLinkLauncher get() {
    return MembersInjectors.injectMembers(
        preferencesDeepLinkLauncherMembersInjector,
        new PreferencesDeepLinkLauncher(
            deepLinkNavigatorProvider.get(), authenticationAgentProvider.get()));
  }

  public static Factory<PreferencesDeepLinkLauncher> create(
      MembersInjector<PreferencesDeepLinkLauncher> preferencesDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new PreferencesDeepLinkLauncher_Factory(
        preferencesDeepLinkLauncherMembersInjector,
        deepLinkNavigatorProvider,
        authenticationAgentProvider);
  }
}
