/*
 * Per-activity Dagger component that takes its dependencies from RocketComponent and
 * SignupNavigatorModule and injects them into a NavigationActivity.
 */
package com.oblera.android.rocket.features.navigation;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = {
        RocketComponent.class
    },
    modules = {
        SignupNavigatorModule.class
    }
)

public interface NavigationComponent {
  void inject(NavigationActivity activity);
}
