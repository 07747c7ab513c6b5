/*
 * Dagger Factory for RegistrationDeepLinkLauncher, which needs only a DeepLinkNavigator. get()
 * takes the navigator from its provider, builds the launcher around it, then applies member
 * injection and returns the injected instance. create() pairs the members injector and the
 * provider in a new factory.
 */
package com.oblera.android.rocket.deeplink.launchers;

import com.oblera.android.rocket.deeplink.DeepLinkNavigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegistrationDeepLinkLauncher_Factory implements Factory<RegistrationDeepLinkLauncher> {
  private final MembersInjector<RegistrationDeepLinkLauncher>
      registrationDeepLinkLauncherMembersInjector;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  public RegistrationDeepLinkLauncher_Factory(
      MembersInjector<RegistrationDeepLinkLauncher> registrationDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    this.registrationDeepLinkLauncherMembersInjector = registrationDeepLinkLauncherMembersInjector;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
  }

  /**
   * Builds a separate launcher each time it is called. Member injection happens after
   * construction, so constructor code cannot rely on injected members.
   */
  @Override
  public RegistrationDeepLinkLauncher get() {
    return MembersInjectors.injectMembers(
        registrationDeepLinkLauncherMembersInjector,
        new RegistrationDeepLinkLauncher(deepLinkNavigatorProvider.get()));
  }

  public static Factory<RegistrationDeepLinkLauncher> create(
      MembersInjector<RegistrationDeepLinkLauncher> registrationDeepLinkLauncherMembersInjector,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    return new RegistrationDeepLinkLauncher_Factory(
        registrationDeepLinkLauncherMembersInjector, deepLinkNavigatorProvider);
  }
}
