/*
 * Drives the edit-profile screen. start sends a displayed event, loads the profile on an io
 * thread, shows it on the main thread, and subscribes to the shared avatar upload states. User
 * edits are folded into profileChanges, a Profile that holds only pending changes; updateProfile
 * sends it, and its result or typed error is routed back to the view. saveEnabled records that
 * something was edited and decides whether back asks about unsaved changes. setView must come
 * before start because every callback writes to view, and stop clears every subscription held in
 * compositeDisposable.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.support.annotation.NonNull;

import com.apollographql.apollo.exception.ApolloNetworkException;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.image.service.UploadAvatarException;
import com.oblera.android.rocket.features.navigation.profile.GetProfileUseCase;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.profile.UpdateProfileException;
import com.oblera.android.rocket.profile.edit.UpdateProfileUseCase;
import com.oblera.android.rocket.profile.model.ContactPhone;
import com.oblera.android.rocket.profile.model.Gender;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.profile.model.UserPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public class EditProfilePresenter {

  private EditProfileContract.View view;
  private CompositeDisposable compositeDisposable;
  private Observable<UploadImageStateModel> uploadImageStateModelObservable;
  private GetProfileUseCase getProfileUseCase;
  private GenderMapper genderMapper;
  private UpdateProfileUseCase updateProfileUseCase;
  private ProfileEventTracker profileEventTracker;
  @NonNull
  private Profile profileChanges = new Profile.Builder().build();
  private DateMapper dateMapper;
  /**
   * Set by any edit and never cleared in this class; onBackClicked reads it.
   */
  private boolean saveEnabled;
  private HoustonValues houstonValues;
  /**
   * Kept apart from the composite so that a new avatar subscription replaces the old one instead
   * of stacking on top of it.
   */
  private Disposable avatarDisposable;

  @Inject
  public EditProfilePresenter(Subject<UploadImageStateModel> uploadImageStateModelObservable,
                              GetProfileUseCase getProfileUseCase,
                              GenderMapper genderMapper,
                              DateMapper dateMapper,
                              UpdateProfileUseCase updateProfileUseCase,
                              ProfileEventTracker profileEventTracker,
                              HoustonValues houstonValues) {
    this.uploadImageStateModelObservable = uploadImageStateModelObservable;
    this.getProfileUseCase = getProfileUseCase;
    this.genderMapper = genderMapper;
    this.dateMapper = dateMapper;
    this.updateProfileUseCase = updateProfileUseCase;
    this.profileEventTracker = profileEventTracker;
    this.houstonValues = houstonValues;
    compositeDisposable = new CompositeDisposable();
  }

  public void start() {
    profileEventTracker.sendProfileDisplayedEvent();
    loadProfile();
    subscribePhotoAvatarChange();
  }

  private void loadProfile() {
    // Network work runs on io, and results land on the main thread because they touch the view. A
    // load failure shows only the unknown-error code.
    Disposable disposable = getProfileUseCase.getProfile()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(profile -> onProfileResponse(profile), e -> onProfileLoadError(e));
    compositeDisposable.add(disposable);
  }

  private void onProfileLoadError(Throwable e) {
    Timber.d(e);
    view.onError(Constants.ERROR_UNKNOWN);
  }

  public void updateProfile() {
    // Sends only the pending changes, not the full loaded profile. The loading indicator is shown
    // on subscribe and hidden in doFinally, so it also goes away on error or when stop disposes
    // the call.
    Disposable disposable = updateProfileUseCase.updateProfile(profileChanges)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable1 -> view.setLoadingVisibility(true))
        .doFinally(() -> view.setLoadingVisibility(false))
        .subscribe(profile -> view.onProfileUpdated(), e -> onProfileUpdateError(e));
    compositeDisposable.add(disposable);
  }

  private void onProfileUpdateError(Throwable e) {
    Timber.d(e);
    // Field-specific failures get their own message and Apollo network failures get the network
    // code. Anything else, including an UpdateProfileException of another type, gets the unknown
    // code.
    if (e instanceof UpdateProfileException) {
      switch (((UpdateProfileException) e).getType()) {
        case NAME:
          view.showUpdateDisplayNameError();
          break;
        case CONTACT_PHONE:
          view.showUpdateContactPhoneError();
          break;
        case BIRTHDATE:
          view.showUpdateBirthdateError();
          break;
        default:
          view.onError(Constants.ERROR_UNKNOWN);
          break;
      }
    } else if (e instanceof ApolloNetworkException) {
      view.onError(Constants.ERROR_NETWORK);
    } else {
      view.onError(Constants.ERROR_UNKNOWN);
    }
  }

  private void onProfileResponse(Profile profile) {
    // Reset before showing, so the setters' comparisons start from an empty change set.
    profileChanges = new Profile.Builder().build();
    view.showProfile(profile);
    onGenderResponse(profile);
    onBirthDateResponse(profile);
    onRegistrationIdentityLoaded(profile);
    onContactPhoneLoaded(profile);
  }

  private void onGenderResponse(Profile profile) {
    Gender gender = profile.getGender();
    // Null and undisclosed both clear the field, so undisclosed is never shown as a value.
    if (gender != null && gender != Gender.undisclosed) {
      view.showGender(genderMapper.map(profile.getGender()), profile.getGender());
    } else {
      view.clearGender();
    }
  }

  private void onBirthDateResponse(Profile profile) {
    String birthDate = profile.getBirthDate();
    if (birthDate != null) {
      // The API string is parsed with the yyyy-MM-dd pattern, e.g. "1990-04-12", and then
      // reformatted for display by dateMapper.
      LocalDate date = dateMapper.getDateTime(birthDate, "yyyy-MM-dd");
      String humanReadable = dateMapper.mapToHumanReadableDate(date);
      view.showBirthDate(humanReadable);
    } else {
      view.clearBirthDate();
    }
  }

  private void onContactPhoneLoaded(Profile profile) {
    ContactPhone phone = profile.getContactPhone();

    // Without a contact phone, mobile-login accounts show their login phone number in the field.
    // Other accounts get the empty state and a disabled visibility control.
    if (phone == null) {
      view.clearPhone();
      if (houstonValues.loginWithMobile()) {
        view.showPhone(profile.getPhoneNumber());
      } else {
        view.showPhoneEmptyState();
        view.disableShowContactPhoneControl();
      }
    } else {
      view.showPhone(phone.getE164());
      // An empty E.164 string counts as no number, so the visibility control is disabled.
      if (phone.getE164().length() > 0) {
        view.enableShowContactPhoneControl();
      } else {
        view.disableShowContactPhoneControl();
      }
    }

    // Runs after the phone branches so the checkbox matches the contact phone just shown.
    updateShowContactPhoneCheckbox(profile);
  }

  private void onRegistrationIdentityLoaded(Profile profile) {
    if (houstonValues.loginWithMobile()) {
      view.setRegistrationIdentity(profile.getPhoneNumber());
    } else {
      view.setRegistrationIdentity(profile.getEmail());
    }
  }

  private void updateShowContactPhoneCheckbox(@NonNull Profile profile) {
    // Null preferences leave the checkbox as it was.
    if (profile.getPreferences() != null) {
      switch (profile.getPreferences().shouldShowContactPhone()) {
        case YES:
          view.showContactPhoneChecked(true);
          break;
        case NO:
          view.showContactPhoneChecked(false);
          break;
        default:
          // With no explicit choice, a non-empty contact phone both checks the box and writes true
          // into profileChanges. This does not enable save, so the value is sent only with the
          // next update the user triggers.
          if (profile.getContactPhone() != null && profile.getContactPhone().getE164().length() > 0) {
            view.showContactPhoneChecked(true);
            setProfileShowContactPhone(true);
          } else {
            view.showContactPhoneChecked(false);
          }
          break;
      }
    }
  }

  public void stop() {
    // clear disposes the subscriptions but keeps the composite usable, so start can run again
    // after stop.
    compositeDisposable.clear();
  }

  public void setView(EditProfileContract.View view) {
    this.view = view;
  }

  /**
   * Nothing starts when errorMessage is null. Each call replaces the subscription to the upload
   * states.
   */
  void changeAvatar(String errorMessage, String successMessage) {
    if (errorMessage != null) {
      view.startUploadAvatarService(errorMessage, successMessage);
      // After an upload error the state stream has terminated. Resubscribing is what lets the new
      // upload's states reach the view.
      subscribePhotoAvatarChange();
    }
  }

  private void subscribePhotoAvatarChange() {
    // CompositeDisposable.remove also disposes the old subscription.
    if (avatarDisposable != null) {
      compositeDisposable.remove(avatarDisposable);
    }
    Disposable disposable = uploadImageStateModelObservable
        .startWith(new UploadImageStateModel())
        .map(model -> mapUploadImageState(model))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(model -> onProfileAvatarUpdate(model), e -> onErrorUpdatePhoto(e));
    avatarDisposable = disposable;
    compositeDisposable.add(disposable);
  }

  private UploadImageStateModel mapUploadImageState(UploadImageStateModel model) throws UploadAvatarException {
    // Rethrowing the model's own exception makes it the cause that onErrorUpdatePhoto logs.
    if (model.hasError()) {
      throw model.getException();
    }
    return model;
  }

  private void onProfileAvatarUpdate(UploadImageStateModel model) {
    // Uploading shows the spinner; a completed state shows the avatar only when it carries a URI.
    if (model.isUploading()) {
      view.showAvatarLoading();
    } else if (model.hasComplete() && model.getUri() != null) {
      view.showUserAvatar(model.getUri().toString());
    } else if (model.hasError()) {
      view.hideAvatarLoading();
    }
  }

  private void onErrorUpdatePhoto(Throwable e) {
    Timber.d(e);
    view.hideAvatarLoading();
    view.showUpdateAvatarError();
  }

  void onEditAvatarClicked() {
    profileEventTracker.onEditAvatarClicked();
    view.showAvatarSelector();
  }

  void onNameChangeSelected() {
    profileEventTracker.onNameChangeSelected();
  }

  void onPhoneChangeSelected() {
    profileEventTracker.onPhoneChangeSelected();
  }

  void onGenderChangeSelected() {
    profileEventTracker.onGenderChangeSelected();
  }

  void onBirthdateChangeSelected() {
    profileEventTracker.onBirthdateChangeSelected();
  }

  void setName(String newName) {
    // Null is treated as an empty name.
    if (newName == null) {
      newName = "";
    }
    // Compared with the pending name, not the loaded one, and the name is stored either way.
    if (!newName.equals(profileChanges.getDisplayName())) {
      enableSave();
    }
    profileChanges = new Profile.Builder().from(profileChanges).setDisplayName(newName).build();
  }

  private void enableSave() {
    saveEnabled = true;
    view.setSaveButtonEnabled(true);
  }

  void setGender(Gender gender) {
    // Compared by identity with the pending gender; only a different value is stored and enables
    // save.
    if (gender != profileChanges.getGender()) {
      enableSave();
      profileChanges = new Profile.Builder().from(profileChanges).setGender(gender).build();
    }
  }

  void setBirthDate(int year, int month, int day) {
    // The date is converted to the API string before comparing. Picking the same date as the
    // pending one leaves save untouched but still rewrites the date.
    LocalDate dateTime = dateMapper.getDateTime(year, month, day);
    String newBirthDate = dateMapper.mapToApIFormat(dateTime);
    if (profileChanges.getBirthDate() == null
        || !profileChanges.getBirthDate().equals(newBirthDate)) {
      enableSave();
    }
    profileChanges = new Profile.Builder().from(profileChanges).setBirthDate(newBirthDate).build();
  }

  void setContactPhone(String phone) {
    // Any phone edit enables save, even when the number is unchanged.
    enableSave();

    // An empty number unchecks and disables the visibility control and stores false. A non-empty
    // one enables and checks the control and stores true, so entering a number opts into showing
    // it.
    if (phone.length() <= 0) {
      view.disableShowContactPhoneControl();
      view.showContactPhoneChecked(false);
      setShowContactPhone(false);
      view.showPhoneEmptyState();
    } else if (phone.length() > 0) {
      view.enableShowContactPhoneControl();
      view.showContactPhoneChecked(true);
      setShowContactPhone(true);
    }

    // Stored as a national number, whatever format the loaded phone had.
    ContactPhone newPhone = new ContactPhone.Builder().setNational(phone).build();
    profileChanges = new Profile.Builder().from(profileChanges).setContactPhone(newPhone).build();
  }

  void setShowContactPhone(boolean showContactPhone) {
    enableSave();
    setProfileShowContactPhone(showContactPhone);
  }

  private void setProfileShowContactPhone(boolean showContactPhone) {
    // Builds on the pending preferences so earlier preference changes are carried over.
    UserPreferences preferences = new UserPreferences.Builder()
        .from(profileChanges.getPreferences())
        .setShowContactPhone(showContactPhone)
        .build();
    profileChanges = new Profile.Builder().from(profileChanges).setPreferences(preferences).build();
  }

  void onBackClicked() {
    // With edits pending, leaving asks for confirmation; tapUnsavedChangesPromptConfirmed then
    // closes without saving.
    if (saveEnabled) {
      view.showUnsavedChangesPrompt();
    } else {
      view.closeScreen();
    }
  }

  void tapUnsavedChangesPromptConfirmed() {
    view.closeScreen();
  }

  public void editPhoneNumber() {
    view.showEditContactPhoneScreen();
  }
}
