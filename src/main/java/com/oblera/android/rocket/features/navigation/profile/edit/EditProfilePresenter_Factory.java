/*
 * A Dagger Factory for EditProfilePresenter. It keeps one Provider per constructor argument, and
 * on every get it pulls a value from each provider and builds a new presenter, so no presenter
 * instance is cached here. create wraps a set of providers in a factory, and
 * newEditProfilePresenter builds a presenter straight from ready instances. Argument order matches
 * the presenter constructor in every path.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.navigation.profile.GetProfileUseCase;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.profile.edit.UpdateProfileUseCase;

import dagger.internal.Factory;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  /**
   * Each provider is asked for a value anew on every get call; whether that value is shared
   * depends on the provider.
   */
  private final Provider<Subject<UploadImageStateModel>> uploadImageStateModelObservableProvider;

  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<GenderMapper> genderMapperProvider;

  private final Provider<DateMapper> dateMapperProvider;

  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  private final Provider<ProfileEventTracker> profileEventTrackerProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  /**
   * Only stores the providers; none is queried until get is called.
   */
  public EditProfilePresenter_Factory(
      Provider<Subject<UploadImageStateModel>> uploadImageStateModelObservableProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GenderMapper> genderMapperProvider,
      Provider<DateMapper> dateMapperProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.uploadImageStateModelObservableProvider = uploadImageStateModelObservableProvider;
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.genderMapperProvider = genderMapperProvider;
    this.dateMapperProvider = dateMapperProvider;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
    this.profileEventTrackerProvider = profileEventTrackerProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public EditProfilePresenter get() {
    return new EditProfilePresenter(
        uploadImageStateModelObservableProvider.get(),
        getProfileUseCaseProvider.get(),
        genderMapperProvider.get(),
        dateMapperProvider.get(),
        updateProfileUseCaseProvider.get(),
        profileEventTrackerProvider.get(),
        houstonValuesProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<EditProfilePresenter> create(
      Provider<Subject<UploadImageStateModel>> uploadImageStateModelObservableProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GenderMapper> genderMapperProvider,
      Provider<DateMapper> dateMapperProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new EditProfilePresenter_Factory(
        uploadImageStateModelObservableProvider,
        getProfileUseCaseProvider,
        genderMapperProvider,
        dateMapperProvider,
        updateProfileUseCaseProvider,
        profileEventTrackerProvider,
        houstonValuesProvider);
  }

  /**
   * The gender mapper arrives as Object and is cast to GenderMapper, so a value of any other type
   * fails with ClassCastException at this call.
   */
  public static EditProfilePresenter newEditProfilePresenter(
      Subject<UploadImageStateModel> uploadImageStateModelObservable,
      GetProfileUseCase getProfileUseCase,
      Object genderMapper,
      DateMapper dateMapper,
      UpdateProfileUseCase updateProfileUseCase,
      ProfileEventTracker profileEventTracker,
      HoustonValues houstonValues) {
    return new EditProfilePresenter(
        uploadImageStateModelObservable,
        getProfileUseCase,
        (GenderMapper) genderMapper,
        dateMapper,
        updateProfileUseCase,
        profileEventTracker,
        houstonValues);
  }
}
