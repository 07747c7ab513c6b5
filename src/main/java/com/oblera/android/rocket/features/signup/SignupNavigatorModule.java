/*
 * Dagger module supplying a SignupNavigator bound to the given Activity, together with the
 * ActivityResultHelper it uses. When a Fragment is passed, results are routed through that
 * Fragment instead of the Activity.
 */
package com.oblera.android.rocket.features.signup;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.oblera.android.rocket.mvp.PerActivity;
import com.oblera.android.rocket.utils.ActivityResultHelper;

import dagger.Module;
import dagger.Provides;

/**
 * Module which provides all required dependencies in order to inject the {@link SignupNavigator}
 * instance using the {@link Activity}.
 */
@Module
public class SignupNavigatorModule {

    private final Activity activity;
    private final Fragment fragment;

    public SignupNavigatorModule(@NonNull Activity activity) {
        // Activity-only form; fragment stays null, so provideActivityResultHelper falls back to
        // the Activity.
        this(activity, null);
    }

    public SignupNavigatorModule(@NonNull Activity activity, @Nullable Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Per-activity scope means one navigator for the component's life; the helper argument comes
     * from the graph, which provideActivityResultHelper below supplies.
     */
    @PerActivity
    @Provides
    public SignupNavigator provideSignupNavigator(
            ActivityResultHelper activityResultHelper,
            AuthenticationAgent authenticationAgent) {
        return new SignupNavigator(activity, activityResultHelper, authenticationAgent);
    }

    @PerActivity
    @Provides
    public ActivityResultHelper provideActivityResultHelper() {
        return (fragment != null) ?
                ActivityResultHelper.create(fragment) : ActivityResultHelper.create(activity);
    }
}
