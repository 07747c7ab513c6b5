/*
 * Declares the per-activity Dagger component for the advert details screen. It takes app-wide
 * bindings from `RocketComponent` and combines them with four feature modules to inject the detail
 * activity and its fragment.
 */
package com.oblera.android.rocket.features.details;

import com.oblera.android.rocket.ReportLibraryModule;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class, modules = {SignupNavigatorModule.class, ReportLibraryModule.class,
    AdvertDetailsModule.class, ImagesModule.class})
public interface AdvertDetailsComponent {

  // Each overload fills the injectable fields of one screen class, using bindings scoped to this
  // component's lifetime.
  void inject(AdvertDetailActivity activity);
  void inject(AdvertDetailsFragment advertDetailsFragment);
}
