/*
 * Declares the per-activity injector for the settings screen, which draws its dependencies from
 * RocketComponent.
 */
package com.oblera.android.rocket.features.profile.settings;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity @Component(dependencies = RocketComponent.class)
interface ProfileSettingsComponent {

  void inject(ProfileSettingsActivity profilePrivacyActivity);
}
