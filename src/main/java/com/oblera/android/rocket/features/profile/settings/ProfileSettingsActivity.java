/*
 * Hosts the profile settings screen and acts as the presenter's View. onCreate inflates the
 * layout, binds views, injects the presenter and AnalyticUtils, and logs a screen view. onStart
 * attaches this activity to the presenter and loads the profile, and onStop detaches it. Taps on
 * the preferences and logout rows go through the presenter, which calls back into showPreferences,
 * showLogoutConfirmation, restartApp or showLogoutError. A tap on the profile cell opens the edit
 * screen directly, and its result is handled in onActivityResult.
 */
package com.oblera.android.rocket.features.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileActivity;
import com.oblera.android.rocket.features.splash.SplashActivity;
import com.oblera.android.rocket.features.userpreferences.UserPreferenceActivity;
import com.oblera.android.rocket.northstarui.SnackbarExtensionsKt;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.ProfileSettingsScreenEvent;

import javax.inject.Inject;

public class ProfileSettingsActivity extends AppCompatActivity
    implements ProfileSettingsPresenter.View {

  /**
   * Key for the entry point's enum name; newInstance writes it and onCreate reads it back.
   */
  private static final String EXTRA_ENTRY_POINT = "ENTRY_POINT";

  @Inject ProfileSettingsPresenter presenter;
  @Inject AnalyticUtils analyticUtils;
  @BindView(R.id.abh_profile_settings) AppBarHeader appBarHeader;
  @BindView(R.id.profile_cell_view) ProfileCellView profileCellView;
  @BindView(R.id.edit_profile_scroll) NestedScrollView scrollView;

  /**
   * Tags the edit-profile launch so that onActivityResult reacts only to that screen's result.
   */
  private static final int EDIT_PROFILE_REQUEST_CODE = 876;

  /**
   * Held so onStop can dismiss the confirmation dialog; it is null whenever no dialog has been
   * shown since the last stop.
   */
  private AlertDialog logoutAlertDialog;

  /**
   * Stores the enum by name(), and onCreate compares against each constant's name(), so renaming a
   * constant changes the stored string.
   */
  public static Intent newInstance(Context context, ProfileSettingsEntryPoint profileSettingsEntryPoint) {
    Intent intent = new Intent(context, ProfileSettingsActivity.class);
    Bundle extras = new Bundle();
    extras.putString(EXTRA_ENTRY_POINT, profileSettingsEntryPoint.name());
    intent.putExtras(extras);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Open directly a particular flow from profilesettings depending on the entry activity parameters
    if (savedInstanceState == null && getIntent() != null &&
        getIntent().getExtras() != null &&
        getIntent().getExtras().getString(EXTRA_ENTRY_POINT) != null) {
      // Runs only on first creation, not after a recreation with saved state, so a rotation does
      // not reopen the sub-screen. A value matching neither Preferences nor EditUser is ignored,
      // and only the settings screen shows.
      String entryPoint = getIntent().getExtras().getString(EXTRA_ENTRY_POINT, "");
      if (entryPoint.equals(ProfileSettingsEntryPoint.Preferences.name())) {
        showPreferences();
      } else if (entryPoint.equals(ProfileSettingsEntryPoint.EditUser.name())) {
        onEditProfileClick();
      }
    }

    // Layout, binding and injection happen after any entry-point screen has been launched; since
    // this activity is not finished, it stays beneath that screen.
    setContentView(R.layout.activity_profile_settings);

    ButterKnife.bind(this);
    // Must come before the analyticUtils call below and before onStart, because both use injected
    // fields that stay null until this runs.
    initDaggerComponent();

    setupToolbar();

    profileCellView.setSubtitle(R.string.profile_settings_edit_your_profile);

    analyticUtils.sendScreenViewEvent(new ProfileSettingsScreenEvent());
  }

  private void initDaggerComponent() {
    RocketComponent rocketComponent = ((RocketApplication) getApplication()).getComponent();

    DaggerProfileSettingsComponent.builder()
        .rocketComponent(rocketComponent)
        .build()
        .inject(this);
  }

  private void setupToolbar() {
    Toolbar toolbar = appBarHeader.getToolbar();
    toolbar.setNavigationIcon(R.drawable.back_arrow_grey);
    toolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  /**
   * setView runs before start so that profile results, which arrive on the main thread, reach this
   * activity rather than the placeholder view.
   */
  @Override protected void onStart() {
    super.onStart();

    presenter.setView(this);
    presenter.start();
  }

  /**
   * resetView swaps in the placeholder view and clears pending subscriptions, so a late profile or
   * logout result cannot touch a stopped activity. The dialog is dismissed as well and comes back
   * only after another logout tap.
   */
  @Override protected void onStop() {
    super.onStop();

    presenter.resetView();

    if (logoutAlertDialog != null) {
      logoutAlertDialog.dismiss();
      logoutAlertDialog = null;
    }
  }

  @Override public void showProfile(Profile profile) {
    profileCellView.setProfile(profile);
  }

  /**
   * Shows an empty Profile, so the cell falls back to blank avatar data instead of keeping
   * whatever it showed before.
   */
  @Override public void showLoadProfileError() {
    profileCellView.setProfile(Profile.builder().build());
  }

  @Override public void showPreferences() {
    startActivity(UserPreferenceActivity.createIntent(this));
  }

  @Override public void showLogoutConfirmation() {
    logoutAlertDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.profile_settings_logout)
        .setMessage(R.string.profile_settings_logout_body)
        .setPositiveButton(R.string.profile_settings_logout,
            (dialog, which) -> presenter.tapLogoutConfirmationConfirmed())
        .setNegativeButton(R.string.profile_settings_cancel,
            (dialog, which) -> presenter.tapLogoutConfirmationCancelled())
        .show();
  }

  /**
   * CLEAR_TASK together with NEW_TASK empties the current task, so the splash screen starts with
   * nothing beneath it; finish ends this activity explicitly as well.
   */
  @Override public void restartApp() {
    Intent intent = new Intent(this, SplashActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @Override public void showLogoutError() {
    Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.option_cell_preferences)
  void onPreferencesClick() {
    presenter.tapPreferencesOption();
  }

  @OnClick(R.id.option_cell_logout)
  void onLogoutClick() {
    presenter.tapLogoutOption();
  }

  @OnClick(R.id.profile_cell_view)
  void onEditProfileClick() {
    startActivityForResult(EditProfileActivity.createIntent(this), EDIT_PROFILE_REQUEST_CODE);
  }

  /**
   * Only RESULT_OK from the edit screen shows the success snackbar; any other result, or any other
   * request code, shows nothing.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == EDIT_PROFILE_REQUEST_CODE && resultCode == RESULT_OK) {
      Snackbar snackbar = Snackbar.make(scrollView, R.string.profile_edit_changes_saved, Snackbar.LENGTH_SHORT);
      SnackbarExtensionsKt.showSuccess(snackbar);
    }
  }
}
