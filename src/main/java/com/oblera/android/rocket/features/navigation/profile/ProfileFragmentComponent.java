/*
 * Dagger component for the profile screen that uses the app-wide RocketComponent plus AdsModule to
 * fill ProfileFragment's injected fields.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class, modules = {AdsModule.class})
public interface ProfileFragmentComponent {
    void inject(ProfileFragment profileFragment);
}
