/*
 * Hosts the signup screens as fragments in one container. next() adds a step on the back stack,
 * back pops it, and a progress bar counts the steps. The launching Intent supplies the entry point
 * and optional extra data, which decide where the app goes after signup. Completion comes through
 * finished() or through back on the user-info step. It records the registration, logs in to
 * messaging, then opens the screen the entry point asks for.
 */
package com.oblera.android.rocket.features.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.details.AdvertDetailActivity;
import com.oblera.android.rocket.features.featureintro.FeatureIntroActivity;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.features.profile.settings.ProfileSettingsActivity;
import com.oblera.android.rocket.features.profile.settings.ProfileSettingsEntryPoint;
import com.oblera.android.rocket.features.userpreferences.UserPreferenceActivity;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.ActivityUtils;
import com.oblera.android.rocket.utils.KeyboardUtils;

import javax.inject.Inject;

public class SignupActivity extends BaseActivity implements SignupFlow,
    SignupNavigationCallback {

  private static final String SIGNUP_ENTRY_POINT_PARAM = "SIGNUP_ENTRY_POINT_PARAM";
  private static final String SIGNUP_NEXT_SCREEN_DATA = "SIGNUP_NEXT_SCREEN_DATA";

  private static final int STEPS_IN_SIGNUP_FLOW_EU = 4;
  private static final int STEPS_IN_SIGNUP_FLOW_NON_EU = 3;
  /**
   * Progress bar maximum. Each next() adds one and each back step removes one, and ProgressBar
   * keeps the value between 0 and this maximum.
   */
  private static final int STEPS_IN_SIGNUP_FLOW = 3;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.pb_signup_progress) ProgressBar signupProgressBar;

  @Inject MessagingLibrary messagingLibrary;
  @Inject SignupTracker signupTracker;

  private ActivityResultHelper activityResultHelper;
  private SignupFragmentsComponent fragmentsComponent;

  /**
   * Used when the launching Intent carries no entry point.
   */
  private SignupEntryPoint signupEntryPoint = SignupEntryPoint.Default;
  /**
   * Stays null unless the Intent carries it. It is read only on the DeepLinkEditAd branch, where
   * it is passed on as the advert id.
   */
  private String nextScreenData;

  /**
   * The enum travels as a Serializable extra and is cast back in onCreate.
   */
  public static Intent createIntent(Context context, SignupEntryPoint signupEntryPoint) {
    Intent intent = new Intent(context, SignupActivity.class);
    intent.putExtra(SIGNUP_ENTRY_POINT_PARAM, signupEntryPoint);
    return intent;
  }

  public static Intent createIntent(Context context,
                                    SignupEntryPoint signupEntryPoint,
                                    String nextScreenData) {
    Intent intent = createIntent(context, signupEntryPoint);
    intent.putExtra(SIGNUP_NEXT_SCREEN_DATA, nextScreenData);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs first so the tracker and messaging fields are injected and getComponent() has a value
    // when fragments ask for it.
    initializeComponents();
    ButterKnife.bind(this);

    activityResultHelper = ActivityResultHelper.create(this);

    signupProgressBar.setMax(STEPS_IN_SIGNUP_FLOW);

    if (getIntent().hasExtra(SIGNUP_ENTRY_POINT_PARAM)) {
      signupEntryPoint = (SignupEntryPoint) getIntent().getSerializableExtra(SIGNUP_ENTRY_POINT_PARAM);
    }
    if (getIntent().hasExtra(SIGNUP_NEXT_SCREEN_DATA)) {
      nextScreenData = getIntent().getStringExtra(SIGNUP_NEXT_SCREEN_DATA);
    }

    // On recreation the fragment manager restores the existing fragments, so adding onboarding
    // again would stack a duplicate.
    if (savedInstanceState == null) {
      startOnboardingFragment();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Hands every result to activityResultHelper, which holds the callbacks given to its
    // startActivityForResult calls in finishSignupAndStartApplication.
    activityResultHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected int getLayoutResourceId() {
    return R.layout.activity_signup;
  }

  @Override public SignupFragmentsComponent getComponent() {
    return fragmentsComponent;
  }

  private void initializeComponents() {
    fragmentsComponent = DaggerSignupFragmentsComponent.builder()
        .rocketComponent(((RocketApplication) getApplication()).getComponent())
        .signupActivityModule(new SignupActivityModule(this))
        .build();
    fragmentsComponent.inject(this);
  }

  private void startOnboardingFragment() {
    // Replaces without a back-stack entry, so back from onboarding finishes the activity instead
    // of leaving an empty container.
    ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(),
        SignupOnboardingFragment.newInstance(signupEntryPoint), R.id.details_layout);
  }

  @Override public void onBackPressed() {
    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.details_layout);
    // Back on the user-info step counts as completing signup rather than returning to the previous
    // step.
    if (currentFragment instanceof SignupUserInfoFragment) {
      finishSignupAndStartApplication();
    } else {
      // Pops the top step, or finishes the activity when the back stack is empty; the progress bar
      // drops by one either way, clamped at zero.
      super.onBackPressed();
      decreaseProgress();
      KeyboardUtils.hideKeyboard(toolbar);
    }
  }

  /**
   * Every branch ends with setResult and finish, either at once or inside a callback once the
   * launched screen returns.
   */
  private void finishSignupAndStartApplication() {
    signupTracker.sendRegistrationSuccessful();
    messagingLibrary.login();
    switch (signupEntryPoint) {
      case CreateAd:
        activityResultHelper.startActivityForResult(FeatureIntroActivity
            .createIntent(SignupActivity.this, FeatureIntroActivity.FeatureIntro.CREATE_AD), (resultCode, data) -> {
              // Passes the feature intro's own result code to the caller instead of always
              // reporting success.
              setResult(resultCode);
              finish();
            });
        break;
      case Profile:
      case Inbox:
        // Reports RESULT_OK whatever the preferences screen returns, and tracks the preference
        // view only after it closes.
        activityResultHelper.startActivityForResult(UserPreferenceActivity.createIntent(SignupActivity.this), (resultCode, data) -> {
          signupTracker.sendUserPreferenceView();
          setResult(RESULT_OK);
          finish();
        });
        break;
      case DeepLinkDiscovery:
        activityResultHelper.startActivityForResult(NavigationActivity.createIntent(SignupActivity.this), (resultCode, data) -> {
          setResult(RESULT_OK);
          finish();
        });
        break;
      // Deep-link branches stack the target screen above navigation and finish at once, without
      // waiting for a result.
      case DeepLinkPreferences:
        startProfileSettingsActivity(ProfileSettingsEntryPoint.Preferences);
        setResult(RESULT_OK);
        finish();
        break;
      case DeepLinkEditUser:
        startProfileSettingsActivity(ProfileSettingsEntryPoint.EditUser);
        setResult(RESULT_OK);
        finish();
        break;
      case DeepLinkEditAd:
        startAdvertDetailActivity(nextScreenData);
        setResult(RESULT_OK);
        finish();
        break;
      case Default:
      default:
        setResult(RESULT_OK);
        finish();
        break;
    }
  }

  private void startAdvertDetailActivity(String advertId) {
    Intent navigationIntent = NavigationActivity.createIntent(getApplicationContext());
    Intent advertDetailIntent = AdvertDetailActivity.start(getApplicationContext(), advertId);
    // Navigation sits beneath the advert detail, so back from the detail screen returns to
    // navigation.
    TaskStackBuilder.create(this)
        .addNextIntent(navigationIntent)
        .addNextIntent(advertDetailIntent)
        .startActivities();
  }

  private void startProfileSettingsActivity(ProfileSettingsEntryPoint profileSettingsEntryPoint) {
    Intent navigationIntent = NavigationActivity.createIntent(getApplicationContext());
    Intent advertDetailIntent = ProfileSettingsActivity.newInstance(getApplicationContext(), profileSettingsEntryPoint);
    // Builds the same two-screen stack as startAdvertDetailActivity, with profile settings opened
    // at the given entry point on top.
    TaskStackBuilder.create(this)
        .addNextIntent(navigationIntent)
        .addNextIntent(advertDetailIntent)
        .startActivities();
  }

  private void setDefaultToolbar() {
    toolbarVisible(true);
    toolbarBackEnabled(false);
  }

  @Override public void title(int title) {
    toolbarVisible(true);
    toolbar.setTitle(title);
  }

  @Override public void toolbarBackEnabled(boolean backEnabled) {
    if (backEnabled) {
      Drawable arrow = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.back_arrow));
      DrawableCompat.setTint(arrow, Color.BLACK);
      toolbar.setNavigationIcon(arrow);
      // The arrow runs the same back logic as the system button, including finishing signup on the
      // user-info step.
      toolbar.setNavigationOnClickListener(v -> onBackPressed());
    } else {
      toolbar.setNavigationIcon(null);
      toolbar.setNavigationOnClickListener(null);
    }
  }

  @Override public void toolbarVisible(boolean visible) {
    int visiblityValue = visible ? View.VISIBLE : View.GONE;
    toolbar.setVisibility(visiblityValue);
    signupProgressBar.setVisibility(visiblityValue);
  }

  /**
   * Progress rises before the fragment is added. setDefaultToolbar turns the back arrow off, so a
   * step that wants it must enable it itself.
   */
  @Override public void next(Fragment fragment) {
    setDefaultToolbar();
    increaseProgress();
    // Added with a back-stack entry so onBackPressed can pop back to the previous step.
    ActivityUtils.addFragmentWithBackStackToActivity(getSupportFragmentManager(),
        fragment, R.id.details_layout);
  }

  @Override public void goBack() {
    onBackPressed();
  }

  @Override public void finished() {
    //signup finished: start the application
    finishSignupAndStartApplication();
  }

  /**
   * Moves one step. For example, at 2 of 3 one call gives 3 and a further call stays at 3.
   */
  private void increaseProgress() {
    signupProgressBar.incrementProgressBy(1);
  }

  private void decreaseProgress() {
    signupProgressBar.incrementProgressBy(-1);
  }
}
