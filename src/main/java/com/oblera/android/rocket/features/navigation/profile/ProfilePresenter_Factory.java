/*
 * Builds ProfilePresenter instances, keeping one provider for each constructor argument. Each
 * get() call resolves every provider in constructor-argument order and returns a new presenter,
 * with no caching here. create only wraps the constructor. newProfilePresenter calls the
 * presenter's package-private constructor with values already in hand. The avatar Subject is
 * handed over as is, and the presenter keeps it as an Observable and only subscribes to it.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.utils.BuildConfigAgent;

import dagger.internal.Factory;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<GetMyAdsUseCase> getMyAdsUseCaseProvider;

  /**
   * Supplies the Subject from which the presenter reads avatar upload states.
   */
  private final Provider<Subject<UploadImageStateModel>> profileAvatarRelayProvider;

  private final Provider<BuildConfigAgent> buildConfigAgentProvider;

  private final Provider<ProfileEventTracker> profileEventTrackerProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public ProfilePresenter_Factory(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetMyAdsUseCase> getMyAdsUseCaseProvider,
      Provider<Subject<UploadImageStateModel>> profileAvatarRelayProvider,
      Provider<BuildConfigAgent> buildConfigAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.getMyAdsUseCaseProvider = getMyAdsUseCaseProvider;
    this.profileAvatarRelayProvider = profileAvatarRelayProvider;
    this.buildConfigAgentProvider = buildConfigAgentProvider;
    this.profileEventTrackerProvider = profileEventTrackerProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public ProfilePresenter get() {
    // A new presenter is built on every call, so sharing one presenter must be arranged by whoever
    // holds this factory.
    return new ProfilePresenter(
        getProfileUseCaseProvider.get(),
        getMyAdsUseCaseProvider.get(),
        profileAvatarRelayProvider.get(),
        buildConfigAgentProvider.get(),
        profileEventTrackerProvider.get(),
        houstonValuesProvider.get());
  }

  /**
   * Performs no checks on the providers; a null one fails only when get() is later called.
   */
  public static Factory<ProfilePresenter> create(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetMyAdsUseCase> getMyAdsUseCaseProvider,
      Provider<Subject<UploadImageStateModel>> profileAvatarRelayProvider,
      Provider<BuildConfigAgent> buildConfigAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new ProfilePresenter_Factory(
        getProfileUseCaseProvider,
        getMyAdsUseCaseProvider,
        profileAvatarRelayProvider,
        buildConfigAgentProvider,
        profileEventTrackerProvider,
        houstonValuesProvider);
  }

  /** Proxies {@link ProfilePresenter#ProfilePresenter} */
  public static ProfilePresenter newProfilePresenter(
      GetProfileUseCase getProfileUseCase,
      Object getMyAdsUseCase,
      Subject<UploadImageStateModel> uploadImageStateModelObservable,
      BuildConfigAgent buildConfigAgent,
      ProfileEventTracker profileEventTracker,
      HoustonValues houstonValues) {
    // The ads use case arrives typed as Object and is cast here, so an argument of any other type
    // throws ClassCastException before a presenter is built.
    return new ProfilePresenter(
        getProfileUseCase,
        (GetMyAdsUseCase) getMyAdsUseCase,
        uploadImageStateModelObservable,
        buildConfigAgent,
        profileEventTracker,
        houstonValues);
  }
}
