/*
 * Injects CameraRollFragment from the camera and device support modules plus the bindings
 * RocketComponent exposes. The fragment builds a fresh instance of it in getComponent.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.DeviceSupportModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class, modules = {CameraModule.class, DeviceSupportModule.class})
interface CameraRollFragmentComponent {
  void inject(CameraRollFragment fragment);
}
