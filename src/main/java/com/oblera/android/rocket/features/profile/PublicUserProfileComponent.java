/*
 * Declares the per-activity component that injects PublicUserProfileFragment. It takes shared
 * objects from RocketComponent and gets profile, ads, signup navigation, report and image bindings
 * from five modules; inject, its only method, is the sole way in.
 */
package com.oblera.android.rocket.features.profile;

import com.oblera.android.rocket.ReportLibraryModule;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.mvp.PerActivity;
import com.oblera.android.rocket.profile.PublicUserProfileModule;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class,
        modules = {
                PublicUserProfileModule.class,
                AdsModule.class,
                SignupNavigatorModule.class,
                ReportLibraryModule.class,
                ImagesModule.class
        })
public interface PublicUserProfileComponent {
    void inject(PublicUserProfileFragment publicUserProfileFragment);
}
