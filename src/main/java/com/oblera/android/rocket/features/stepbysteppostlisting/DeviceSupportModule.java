/*
 * Exposes the HoustonValues camera-view support flag as a boolean bound under the name
 * isDeviceCameraSupported, so a consumer must request it with that qualifier.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.houston.HoustonValues;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class DeviceSupportModule {

  @Provides
  @Named("isDeviceCameraSupported")
  public boolean providesIsDeviceCameraSupported(HoustonValues houstonValues) {
    return houstonValues.isDeviceSupportedByCameraView();
  }
}
