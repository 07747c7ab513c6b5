/*
 * Dagger component for the edit screen, scoped per activity, that takes shared bindings from
 * RocketComponent plus three modules and fills EditAdFragment's injected fields.
 */
package com.oblera.android.rocket.features.editing;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = RocketComponent.class,
        modules = {SignupNavigatorModule.class, EditAdModule.class, CameraModule.class}
)
public interface EditAdComponent {
    void inject(EditAdFragment editAdFragment);
}
