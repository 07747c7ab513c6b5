/*
 * Supplies the Geocoder for LocationAgent, bound to the application context and to the default
 * locale at the time of provision.
 */
package com.oblera.android.rocket.location;

import android.location.Geocoder;

import com.oblera.android.rocket.RocketApplication;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

@Module
public class LocationModule {

    @Provides
    Geocoder providesGeocoder(RocketApplication application) {
        return new Geocoder(application, Locale.getDefault());
    }
}
