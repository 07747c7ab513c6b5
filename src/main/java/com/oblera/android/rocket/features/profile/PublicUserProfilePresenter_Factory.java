/*
 * Builds a new PublicUserProfilePresenter on every get(), taking each constructor argument from
 * its provider at that moment rather than when the factory is created. The arguments follow the
 * order of the presenter's constructor. userIdProvider and userDisplayNameProvider supply the
 * @Named("UserProfileId") and @Named("UserName") strings, which may be null. Because both are
 * Provider<String>, only their position tells them apart, so swapping them would compile and pass
 * the user's name where the id belongs.
 */
package com.oblera.android.rocket.features.profile;

import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicUserProfilePresenter_Factory implements Factory<PublicUserProfilePresenter> {
  private final Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

  private final Provider<GetAdsUseCase> getAdsUseCaseProvider;

  private final Provider<String> userIdProvider;

  private final Provider<String> userDisplayNameProvider;

  private final Provider<ProfileEventTracker> profileEventTrackerProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get().
   */
  public PublicUserProfilePresenter_Factory(
      Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider,
      Provider<GetAdsUseCase> getAdsUseCaseProvider,
      Provider<String> userIdProvider,
      Provider<String> userDisplayNameProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.getPublicProfileUseCaseProvider = getPublicProfileUseCaseProvider;
    this.getAdsUseCaseProvider = getAdsUseCaseProvider;
    this.userIdProvider = userIdProvider;
    this.userDisplayNameProvider = userDisplayNameProvider;
    this.profileEventTrackerProvider = profileEventTrackerProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  /**
   * No instance is cached, so each call gives a separate presenter with its own
   * CompositeDisposable.
   */
  @Override
  public PublicUserProfilePresenter get() {
    return new PublicUserProfilePresenter(
        getPublicProfileUseCaseProvider.get(), getAdsUseCaseProvider.get(), userIdProvider.get(), userDisplayNameProvider.get(), profileEventTrackerProvider.get(), authenticationAgentProvider.get());
  }

  /**
   * A static entry point that does nothing more than call the constructor, with the same argument
   * order.
   */
  public static Factory<PublicUserProfilePresenter> create(
      Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider,
      Provider<GetAdsUseCase> getAdsUseCaseProvider,
      Provider<String> userIdProvider,
      Provider<String> userDisplayNameProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new PublicUserProfilePresenter_Factory(getPublicProfileUseCaseProvider, getAdsUseCaseProvider, userIdProvider, userDisplayNameProvider, profileEventTrackerProvider, authenticationAgentProvider);
  }
}
