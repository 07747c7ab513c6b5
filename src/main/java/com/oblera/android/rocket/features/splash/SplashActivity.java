/*
 * Hosts the start sequence that SplashPresenter drives: onCreate builds the Dagger component,
 * injects the fields and hands the activity to the presenter as its view. From then on the
 * activity only carries out the presenter's calls, which show one of the update dialogs, open the
 * store, open the preferences screen or open the next screen. The launch code and optional ad id
 * travel as intent extras written by createIntent. They are read back in showNextScreen, which
 * turns them into a back stack through createNextScreenIntents.
 */
package com.oblera.android.rocket.features.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.details.AdvertDetailActivity;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.features.profile.settings.ProfileSettingsActivity;
import com.oblera.android.rocket.features.profile.settings.ProfileSettingsEntryPoint;
import com.oblera.android.rocket.features.signup.SignupActivity;
import com.oblera.android.rocket.features.signup.SignupEntryPoint;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepsPostListingActivity;
import com.oblera.android.rocket.features.userpreferences.UserPreferenceActivity;
import com.oblera.login.Manager;

import javax.inject.Inject;

/**
 * Launcher screen. Once {@link SplashPresenter} lets the start go on, it opens the screen the
 * launch code names (deep links started while the app was in the background pass one), with the
 * main navigation beneath it, and finishes.
 */
public class SplashActivity extends AppCompatActivity implements SplashPresenter.View {

    /**
     * Extra keys written by createIntent and read only in showNextScreen.
     */
    private static final String EXTRA_LAUNCH_CODE = "launch_code";
    private static final String EXTRA_AD_ID = "ad_id";
    /**
     * Matched in onActivityResult to tell the presenter that the preferences screen has closed.
     */
    private static final int REQUEST_CODE_USER_PREFERENCES = 1;

    // Launch codes, as DeepLinkNavigator passes them (1 is not used).
    static final int LAUNCH_NAVIGATION = 0;
    static final int LAUNCH_POST_LISTING = 2;
    static final int LAUNCH_PREFERENCES = 3;
    static final int LAUNCH_SIGNUP = 4;
    static final int LAUNCH_SIGNUP_PREFERENCES = 5;
    static final int LAUNCH_EDIT_USER = 6;
    static final int LAUNCH_SIGNUP_EDIT_USER = 7;
    /**
     * Codes 8 and 9 are the ones that pass the ad id on; when sent through the two-argument
     * createIntent, the target gets a null adId.
     */
    static final int LAUNCH_EDIT_AD = 8;
    static final int LAUNCH_SIGNUP_EDIT_AD = 9;

    @Inject SplashPresenter presenter;
    @Inject Manager identityManager;

    public static Intent createIntent(Context context, int launchCode) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_LAUNCH_CODE, launchCode);
        return intent;
    }

    public static Intent createIntent(Context context, int launchCode, String adId) {
        Intent intent = createIntent(context, launchCode);
        intent.putExtra(EXTRA_AD_ID, adId);
        return intent;
    }

    /**
     * The screens to open for a launch code, bottom first: the main navigation, then the target
     * if the code names one.
     */
    static Intent[] createNextScreenIntents(Context context, int launchCode, String adId) {
        // The navigation intent comes first in every returned array; startActivities stacks the
        // intents in that order, so leaving the target returns to the main navigation.
        Intent navigation = NavigationActivity.createIntent(context);
        Intent target;
        switch (launchCode) {
            case LAUNCH_POST_LISTING:
                target = new Intent(context, StepsPostListingActivity.class);
                break;
            case LAUNCH_PREFERENCES:
                target = ProfileSettingsActivity.newInstance(context, ProfileSettingsEntryPoint.Preferences);
                break;
            case LAUNCH_SIGNUP:
                target = SignupActivity.createIntent(context, SignupEntryPoint.DeepLinkDiscovery);
                break;
            case LAUNCH_SIGNUP_PREFERENCES:
                target = SignupActivity.createIntent(context, SignupEntryPoint.DeepLinkPreferences);
                break;
            case LAUNCH_EDIT_USER:
                target = ProfileSettingsActivity.newInstance(context, ProfileSettingsEntryPoint.EditUser);
                break;
            case LAUNCH_SIGNUP_EDIT_USER:
                target = SignupActivity.createIntent(context, SignupEntryPoint.DeepLinkEditUser);
                break;
            case LAUNCH_EDIT_AD:
                target = AdvertDetailActivity.start(context, adId);
                break;
            case LAUNCH_SIGNUP_EDIT_AD:
                target = SignupActivity.createIntent(context, SignupEntryPoint.DeepLinkEditAd, adId);
                break;
            default:
                // Codes 0 and 1 and any unknown value reach this branch; for example, launch code
                // 1 yields just the navigation intent.
                return new Intent[] {navigation};
        }
        return new Intent[] {navigation, target};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before setView below, since the presenter field is null until inject fills it.
        DaggerSplashComponent.builder()
                .splashModule(new SplashModule(this))
                .rocketComponent(((RocketApplication) getApplication()).getComponent())
                .build()
                .inject(this);
        presenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches first, so a pending config sync is cancelled and later presenter calls go to
        // its null view instead of this destroyed activity.
        presenter.resetView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, a cancel included, lets the start continue.
        if (requestCode == REQUEST_CODE_USER_PREFERENCES) {
            presenter.onUserPreferencesClosed();
        }
    }

    @Override
    public void showForcedUpdateDialog() {
        // The dialog can't be cancelled and has a single button, so the only way on is the store,
        // after which openStore finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.splash_update_required_title)
                .setMessage(R.string.splash_update_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_update_button, (dialog, which) -> presenter.onUpdateClicked())
                .show();
    }

    @Override
    public void showRecommendedUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.splash_update_recommended_title)
                .setMessage(R.string.splash_update_recommended_message)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_update_button, (dialog, which) -> presenter.onUpdateClicked())
                .setNegativeButton(R.string.splash_update_later_button, (dialog, which) -> presenter.onRecommendedUpdateDeclined())
                .show();
    }

    @Override
    public void openStore(String storeUrl, String webUrl) {
        try {
            // Opens the store link first and falls back to the web link only when no installed app
            // can handle the store link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
        // Reached on both paths, so the splash never continues past an update request.
        finish();
    }

    @Override
    public void showUserPreferences() {
        startActivityForResult(UserPreferenceActivity.createIntent(this), REQUEST_CODE_USER_PREFERENCES);
    }

    @Override
    public void showNextScreen() {
        // A missing launch code counts as LAUNCH_NAVIGATION, and a missing ad id is null.
        startActivities(createNextScreenIntents(this,
                getIntent().getIntExtra(EXTRA_LAUNCH_CODE, LAUNCH_NAVIGATION),
                getIntent().getStringExtra(EXTRA_AD_ID)));
        // Finishing keeps the splash out of the back stack behind the started screens.
        finish();
    }
}
