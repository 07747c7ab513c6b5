/*
 * Dagger component that injects StepFragment. It takes shared bindings from RocketComponent and
 * adds the camera, location, device support and tracking modules under the PerActivity scope, so
 * each component instance keeps one copy of each scoped object.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.LocationModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.TrackingModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = RocketComponent.class,
    modules = { CameraModule.class, LocationModule.class, DeviceSupportModule.class,
        TrackingModule.class}
)
public interface StepFragmentComponent {

    void inject(StepFragment stepFragment);

}
