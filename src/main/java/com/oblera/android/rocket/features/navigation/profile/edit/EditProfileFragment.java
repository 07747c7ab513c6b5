/*
 * Edit profile screen: binds views, sends user input to the injected presenter and implements the
 * contract's display calls. Gender and birth date display is forwarded to a child preferences
 * fragment. Name edits, the contact-phone switch, toolbar save and back, avatar taps and phone
 * cell taps all go to the presenter, which answers through the View methods. Avatar changes check
 * camera and storage permissions, then launch a chooser that writes to a timestamped file, and the
 * chosen URI goes to the presenter. The name watcher and switch listener are detached during
 * programmatic updates, so the presenter only hears real user edits.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.image.FileProvider;
import com.oblera.android.rocket.features.image.ImageProviderIntentBuilder;
import com.oblera.android.rocket.features.image.service.ChangeAvatarService;
import com.oblera.android.rocket.features.navigation.profile.edit.contactphone.ContactPhoneActivity;
import com.oblera.android.rocket.features.ui.TextChangedWatcher;
import com.oblera.android.rocket.northstarui.SnackbarExtensionsKt;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatarData;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;
import com.oblera.android.rocket.profile.model.Gender;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.utils.EditTextUtils;
import com.oblera.android.rocket.utils.KeyboardUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.ProfileEditScreenEvent;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import permissions.dispatcher.PermissionUtils;

public class EditProfileFragment extends BaseFragment
    implements EditProfileContract.View, EditProfilePreferencesFragment.Callback {

  /**
   * Request codes tell apart the permission request and the two activity results handled below;
   * each must differ from the others.
   */
  private static final int CAMERA_PERMISSION_REQUEST_CODE = 111;
  private static final int SELECT_PICTURE_REQUEST_CODE = 1212;
  private static final int CONTACT_NUMBER_REQUEST_CODE = 1313;

  /**
   * Scroll-driven toolbar shadow: a 100 ms animation to a translationZ of 16, or back to 0.
   */
  private static final int TOOLBAR_ANIMATION_DURATION = 100;
  private static final int TOOLBAR_ELEVATION = 16;

  /**
   * Null values passed to clear the name input error and the phone cell title.
   */
  public static final String NO_ERROR = null;
  public static final String NO_PHONE = null;

  @BindView(R.id.editProfileAppBar) AppBarHeader appBarHeader;
  @BindView(R.id.edit_profile_scroll) NestedScrollView scrollView;
  @BindView(R.id.name_edit_text) EditText nameEditText;
  @BindView(R.id.text_input_name) TextInputField textInputName;
  @BindView(R.id.phone_edit_cell) OptionsCellView phoneEditCell;
  @BindView(R.id.edit_image_avatar) NorthstarAvatar northstarAvatar;
  @BindView(R.id.checkbox_show_contact_phone) SwitchCompat showContactPhone;
  @BindView(R.id.edit_text_registration_identity) EditText registrationIdentity;
  @BindView(R.id.loading_container) FrameLayout loadingLayout;

  @Inject EditProfilePresenter presenter;
  @Inject DateMapper dateMapper;
  @Inject GenderMapper genderMapper;
  @Inject AnalyticUtils analyticUtils;

  private ImageProviderIntentBuilder imageProviderIntentBuilder;
  /**
   * File URI the camera is told to write to. It serves as the fallback result and as the original
   * URI for the upload, and it survives recreation under EXTRA_URI.
   */
  private Uri imageProviderUri;
  private EditProfilePreferencesFragment preferencesFragment;
  private Unbinder unbinder;
  /**
   * Kept so onDestroy can dismiss the dialog if it is still showing.
   */
  private AlertDialog unsavedChangesDialog;

  /**
   * Held in a field so showContactPhoneChecked can detach and reattach the same instance.
   */
  private CompoundButton.OnCheckedChangeListener showContactPhoneListener =
      (buttonView, isChecked) -> presenter.setShowContactPhone(isChecked);

  /**
   * Held in a field so fillNameField can remove and re-add the same watcher.
   */
  private TextChangedWatcher nameChangedListener =
      new TextChangedWatcher(sequence -> onNameTextChanged(sequence));

  public static EditProfileFragment newInstance() {
    return new EditProfileFragment();
  }

  @OnClick(R.id.edit_image_avatar) public void onUserImageClick() {
    presenter.onEditAvatarClicked();
  }

  //region Helper methods

  private boolean checkCameraPermission() {
    // True only when both camera and external storage read access are granted.
    return PermissionUtils.hasSelfPermissions(getContext(), Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  private void launchPhotoSelector() {
    // The file name is the current time in milliseconds, so each launch targets a new avatar file.
    FileProvider.FileNameProvider fileNameProvider = () -> String.valueOf(System.currentTimeMillis());
    String chooserText = getContext().getResources().getString(R.string.photo_actions_upload);
    // Stored before launching so onActivityResult can fall back to it when the result intent
    // carries no data URI.
    imageProviderUri =
        Uri.fromFile(FileProvider.getAvatarFile(getContext(), fileNameProvider));
    startActivityForResult(imageProviderIntentBuilder.getPhotoCaptureIntent(getContext(),
        imageProviderUri, chooserText), SELECT_PICTURE_REQUEST_CODE);
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Camera and storage access granted, open the photo selector
    if (requestCode == CAMERA_PERMISSION_REQUEST_CODE
        && (PermissionUtils.verifyPermissions(grantResults))) {
      // A denial, or any other request code, does nothing and leaves the avatar unchanged.
      launchPhotoSelector();
    }
  }

  private void fillNameField(String name) {
    // The watcher is removed during setText so filling from the profile is not reported as a user
    // edit; the cursor then moves to the end and any name error is cleared.
    nameEditText.removeTextChangedListener(nameChangedListener);
    nameEditText.setText(name);
    nameEditText.setSelection(nameEditText.getText().length());
    textInputName.setError(NO_ERROR);
    nameEditText.addTextChangedListener(nameChangedListener);
  }

  //endregion

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens here, before onViewCreated uses the presenter, mappers and analytics.
    initDaggerComponent();
  }

  private void initDaggerComponent() {
    ((RocketApplication) getActivity().getApplication())
        .getComponent()
        .editProfileComponent(new EditProfileModule())
        .inject(this);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_edit_profile, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first because every setup step below uses bound views.
    unbinder = ButterKnife.bind(this, view);
    northstarAvatar.setImageLoader(new NorthstarGlideClient());
    imageProviderIntentBuilder = new ImageProviderIntentBuilder();
    // Registers this view and starts the presenter; setupSettings then adds the preferences
    // fragment that gender and birth date calls are forwarded to.
    setupPresenter();
    setupToolbar();
    setupSettings();
    setupViews();

    analyticUtils.sendScreenViewEvent(new ProfileEditScreenEvent());
  }

  private void setupSettings() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    preferencesFragment = new EditProfilePreferencesFragment();
    preferencesFragment.setCallback(this);
    transaction.replace(R.id.content_preferences, preferencesFragment);
    // commit is asynchronous, so the child fragment is attached on a later main-thread pass rather
    // than at once.
    transaction.commit();
  }

  private void setupToolbar() {
    final Toolbar toolbar = appBarHeader.getToolbar();
    // Clearing first keeps menu items from being added twice when the view is created again.
    if (toolbar.getMenu() != null) {
      toolbar.getMenu().clear();
    }
    toolbar.inflateMenu(R.menu.edit_profile);
    toolbar.setOnMenuItemClickListener(item -> onToolbarMenuItemClicked(item));
    toolbar.setNavigationIcon(R.drawable.back_arrow_grey);
    toolbar.setNavigationOnClickListener(view -> {
      clearFocus();
      presenter.onBackClicked();
    });
    setupToolbarElevation();
  }

  private boolean onToolbarMenuItemClicked(MenuItem menuItem) {
    // Returns true only for the save item, so other items fall through to default handling.
    final boolean itemSelected = (menuItem.getItemId() == R.id.save_button);
    if (itemSelected) {
      saveProfile();
    }
    return itemSelected;
  }

  @Override public void setSaveButtonEnabled(boolean enabled) {
    // Toggles whatever item sits at index 0 of the inflated menu, so the save action must stay
    // first in that menu.
    appBarHeader.getToolbar().getMenu().getItem(0).setEnabled(enabled);
  }

  private void setupToolbarElevation() {
    // translationZ exists only from Lollipop on, so older devices get no shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

        @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
            int oldScrollX, int oldScrollY) {
          // Raises the shadow only when leaving the top and drops it only when returning:
          // scrolling 0 to 40 raises it, 40 to 80 does nothing, 80 to 0 lowers it.
          if (scrollY > 0 && oldScrollY == 0) {
            setToolbarElevation(TOOLBAR_ELEVATION);
          } else if (scrollY == 0) {
            setToolbarElevation(0);
          }
        }

        private void setToolbarElevation(float toolbarElevation) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarHeader.animate()
                .translationZ(toolbarElevation)
                .setDuration(TOOLBAR_ANIMATION_DURATION)
                .start();
          }
        }
      });
    }
  }

  private void setupViews() {
    setupNameEditText();
  }

  private void setupNameEditText() {
    // Caps the name at 50 characters.
    EditTextUtils.setEditTextLimit(nameEditText, 50);
    nameEditText.addTextChangedListener(nameChangedListener);
    nameEditText.setOnFocusChangeListener((view, hasFocus) -> {
      // Only gaining focus is reported; losing focus is ignored.
      if (hasFocus) {
        presenter.onNameChangeSelected();
      }
    });
  }

  private void onNameTextChanged(CharSequence sequence) {
    // Trimmed before reaching the presenter, so "  Ann " becomes "Ann" and whitespace alone
    // becomes empty; the input error is cleared on every change.
    presenter.setName(sequence.toString().trim());
    textInputName.setError(NO_ERROR);
  }

  private void setupPresenter() {
    presenter.setView(this);
    presenter.start();
  }

  @Override public void showProfile(Profile profile) {
    // A null profile leaves the screen as it is; otherwise save is disabled, the name is filled
    // without firing the watcher, and the avatar is set only when one exists.
    if (profile != null) {
      setSaveButtonEnabled(false);
      fillNameField(profile.getDisplayName());
      if (profile.getAvatar() != null) {
        showUserAvatar(profile.getAvatar().getUrl());
      }
    }
  }

  @Override public void showGender(String stringResourceForGender, Gender gender) {
    // Gender and birth date display lives in the child preferences fragment, so these calls only
    // forward to it.
    preferencesFragment.setGender(stringResourceForGender, gender);
  }

  @Override public void clearGender() {
    preferencesFragment.clearGender();
  }

  @Override public void showBirthDate(String date) {
    preferencesFragment.setBirthDate(date);
  }

  @Override public void clearBirthDate() {
    preferencesFragment.clearBirthDate();
  }

  @Override public void showPhone(String phoneNumber) {
    setTextInPhoneEditText(phoneNumber);
  }

  @Override public void clearPhone() {
    setTextInPhoneEditText(NO_PHONE);
  }

  private void setTextInPhoneEditText(String text) {
    phoneEditCell.setTitle(text);
  }

  @Override public void showContactPhoneChecked(boolean checked) {
    // The listener is detached while setting the state, so the programmatic change does not loop
    // back into presenter.setShowContactPhone.
    showContactPhone.setOnCheckedChangeListener(null);
    showContactPhone.setChecked(checked);
    showContactPhone.setOnCheckedChangeListener(showContactPhoneListener);
  }

  @Override public void showUserAvatar(String avatarUrl) {
    // A null URL keeps whatever avatar is already shown.
    if (avatarUrl != null) {
      NorthstarAvatarData content = new NorthstarAvatarData("", "", avatarUrl,
          NorthstarAvatar.SIZE.LARGE.getValue());
      northstarAvatar.setContent(content);
    }
  }

  @Override public void onStop() {
    // presenter is null only if injection never ran.
    if (presenter != null) {
      presenter.stop();
    }

    super.onStop();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Dismissed here so a still-visible dialog does not outlive the fragment.
    if (unsavedChangesDialog != null) {
      unsavedChangesDialog.dismiss();
      unsavedChangesDialog = null;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == SELECT_PICTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      // Prefers the URI returned in the result intent and falls back to the capture file URI; the
      // capture file URI is passed as the original in both cases.
      Uri url = data != null && data.getData() != null ? data.getData() : imageProviderUri;
      if (url != null) {
        presenter.changeAvatar(url.toString(), imageProviderUri.toString());
      }
    }

    if (resultCode == Activity.RESULT_OK && requestCode == CONTACT_NUMBER_REQUEST_CODE) {
      String phoneNumber = ContactPhoneActivity.getPhoneNumberFromIntent(data);
      // The cell shows the new number at once while the presenter records it.
      phoneEditCell.setTitle(phoneNumber);
      presenter.setContactPhone(phoneNumber);
    }
  }

  @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // Restores the capture URI saved under EXTRA_URI, so a result arriving after recreation can
    // still find the file.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("EXTRA_URI")) {
        imageProviderUri = savedInstanceState.getParcelable("EXTRA_URI");
      }
    }
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (imageProviderUri != null) {
      outState.putParcelable("EXTRA_URI", imageProviderUri);
    }
  }

  @Override public void showAvatarLoading() {
    // Replaces the shown avatar with empty content before loading is switched on.
    NorthstarAvatarData content =
        new NorthstarAvatarData("", "", "", NorthstarAvatar.SIZE.LARGE.getValue());
    northstarAvatar.setContent(content);
    northstarAvatar.setLoading(true);
  }

  @Override public void hideAvatarLoading() {
    northstarAvatar.setLoading(false);
  }

  @Override public void showAvatarSelector() {
    // Before Marshmallow, permissions are granted at install time, so the chooser opens directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      showAvatarOnMarshmallow();
    } else {
      launchPhotoSelector();
    }
  }

  private void showAvatarOnMarshmallow() {
    if (checkCameraPermission()) {
      launchPhotoSelector();
    } else {
      requestPermissions(
          new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE },
          CAMERA_PERMISSION_REQUEST_CODE);
    }
  }

  @Override public void showUpdateAvatarError() {
    Toast.makeText(getContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show();
  }

  public void saveProfile() {
    // Focus and the name error are cleared before the presenter validates and saves, so the
    // keyboard closes and stale errors disappear.
    clearFocus();
    textInputName.setError(NO_ERROR);
    presenter.updateProfile();
  }

  private void clearFocus() {
    // Each link is null-checked because the fragment may be detached or no view may have focus.
    if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow()
        .getCurrentFocus() != null) {
      KeyboardUtils.hideKeyboard(getActivity().getWindow().getCurrentFocus());
      getActivity().getWindow().getCurrentFocus().clearFocus();
    }
  }

  @Override public void onError(int errorCode) {
    // 80001: no internet connection
    if (errorCode == Constants.ERROR_NETWORK) {
      // Only a network failure re-enables save so the user can retry; other errors leave the
      // button as it was.
      setSaveButtonEnabled(true);
      showSnackbarError(R.string.no_internet_connection);
    } else {
      showSnackbarError(R.string.error_updating_profile);
    }
  }

  private void showSnackbarError(int messageToShow) {
    SnackbarExtensionsKt.showError(Snackbar.make(scrollView, messageToShow, Snackbar.LENGTH_LONG));
  }

  @Override public void startUploadAvatarService(String avatarImageUri,
      String originalUri) {
    Intent intent = ChangeAvatarService.getIntent(getContext(), avatarImageUri, originalUri);
    getContext().startService(intent);
  }

  @Override public String onGenderChanged(String genderStringResource) {
    // Round trip: the label is mapped to a Gender for the presenter, then back to the label the
    // preferences fragment shows.
    Gender mappedGender = genderMapper.reverseMap(genderStringResource);
    presenter.setGender(mappedGender);
    return genderMapper.map(mappedGender);
  }

  @Override public void onGenderSelected() {
    presenter.onGenderChangeSelected();
  }

  @Override public String onBirthDateChanged(int dayOfMonth, int month, int year) {
    // Example: (5, 3, 1990) builds 1990-03-05, the presenter gets the raw numbers, and
    // "05/03/1990" is returned for display.
    LocalDate localDateTime = dateMapper.getDateTime(dayOfMonth, month, year);
    presenter.setBirthDate(dayOfMonth, month, year);
    return dateMapper.mapToHumanReadableDate(localDateTime);
  }

  @Override public void onBirthdateSelected() {
    presenter.onBirthdateChangeSelected();
  }

  @Override public void showUpdateDisplayNameError() {
    textInputName.setError(getString(R.string.invalid_name));
  }

  @Override public void showUpdateContactPhoneError() {
    showSnackbarError(R.string.phone_number_error);
  }

  @Override public void showUpdateBirthdateError() {
    showSnackbarError(R.string.date_of_birth_error);
  }

  @Override public void onProfileUpdated() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // RESULT_OK tells the launching screen the profile was updated; a detached fragment does
      // nothing.
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    }
  }

  @Override public void enableShowContactPhoneControl() {
    showContactPhone.setEnabled(true);
  }

  @Override public void disableShowContactPhoneControl() {
    showContactPhone.setEnabled(false);
  }

  @Override public void setLoadingVisibility(boolean visible) {
    loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public void showUnsavedChangesPrompt() {
    // Confirming hands the decision to the presenter; the cancel button has no listener and only
    // dismisses the dialog.
    unsavedChangesDialog = new AlertDialog.Builder(getActivity()).setTitle(
        R.string.profile_edit_unsaved_dialogue_title)
        .setMessage(R.string.profile_edit_unsaved_dialogue_body)
        .setPositiveButton(R.string.profile_edit_unsaved_dialogue_cta_yes,
            (dialog, which) -> presenter.tapUnsavedChangesPromptConfirmed())
        .setNegativeButton(R.string.profile_edit_unsaved_dialogue_cta_no, null)
        .show();
  }

  @Override public void closeScreen() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @Override public void setRegistrationIdentity(String registrationIdentity) {
    this.registrationIdentity.setText(registrationIdentity);
  }

  @Override public void showEditContactPhoneScreen() {
    startActivityForResult(ContactPhoneActivity.createIntent(getActivity()),
        CONTACT_NUMBER_REQUEST_CODE);
  }

  @Override public void showPhoneEmptyState() {
    phoneEditCell.setTitle(getString(R.string.profile_edit_add_phone_number_label));
  }

  public boolean handleBackPressed() {
    // Returning true means the activity skips its default back handling; whether the screen closes
    // depends on what the presenter calls back on this view.
    presenter.onBackClicked();
    return true; // always handle back
  }

  @OnClick(R.id.phone_edit_cell) public void onPhoneEditCellClick() {
    // The presenter decides whether to open the contact phone screen through
    // showEditContactPhoneScreen.
    presenter.editPhoneNumber();
  }
}
