/*
 * Dagger factory that builds a new LocationAgent on each get(), asking the Geocoder provider for a
 * Geocoder every time; create wraps a provider in such a factory.
 */
package com.oblera.android.rocket.location;

import android.location.Geocoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationAgent_Factory implements Factory<LocationAgent> {
    private final Provider<Geocoder> geocoderProvider;

    public LocationAgent_Factory(Provider<Geocoder> geocoderProvider) {
        this.geocoderProvider = geocoderProvider;
    }

    @Override
    public LocationAgent get() {
        return new LocationAgent(geocoderProvider.get());
    }

    public static Factory<LocationAgent> create(Provider<Geocoder> geocoderProvider) {
        return new LocationAgent_Factory(geocoderProvider);
    }
}
