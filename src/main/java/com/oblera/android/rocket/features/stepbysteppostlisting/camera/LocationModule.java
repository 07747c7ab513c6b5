/*
 * Exposes Constants.LOCATION_ENABLED to Dagger under the name isLocationEnabled.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import com.oblera.android.rocket.Constants;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LocationModule {

    @Provides @Named("isLocationEnabled") boolean providesIsLocationEnabled() {
        return Constants.LOCATION_ENABLED;
    }
}
