/*
 * Wraps a Google Play services API client for the fused location provider and forwards its
 * connection and location events to one LocationCallback. A caller first calls initLocationClient,
 * which builds and connects the client once. onConnected then signals the callback, after which
 * getLocationUpdates or getLastLocation can use the connected client. Both suspension and failure
 * reach the callback as onConnectionFailed. stop disconnects but leaves the client field set, so a
 * later initLocationClient finds it non-null and does nothing.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.oblera.android.rocket.RocketApplication;

import timber.log.Timber;

public class RocketLocationListener implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Requested cadence: the fused provider aims for a fix every 10000 ms (10 s), but may deliver
     * fixes as often as every 1000 ms (1 s) when they are available anyway.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000;

    private GoogleApiClient googleApiClient;
    private LocationCallback callback;

    public RocketLocationListener(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the client only while the field is null, so repeated calls neither create a second
     * client nor connect twice. The given Context is used only at that first build.
     */
    public void initLocationClient(Context context) {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            // connect() is asynchronous: the outcome arrives later through onConnected or
            // onConnectionFailed, not when this call returns.
            googleApiClient.connect();
        }
    }

    /**
     * Disconnects only a client that exists and is connected. Calling this before
     * initLocationClient, or calling it twice, does nothing.
     */
    public void stop() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Starts high-accuracy updates that are delivered to onLocationChanged on this instance, which
     * relays them to the callback. It uses the client built in initLocationClient, so it belongs
     * after onConnectedToLocationService.
     */
    public void getLocationUpdates() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Returns silently when neither fine nor coarse location permission is granted, so the
        // callback just gets no updates; either permission alone is enough to continue. The check
        // uses the application context, not the one passed to initLocationClient.
        if (ActivityCompat.checkSelfPermission(RocketApplication.getApplicationContextStatic(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(RocketApplication.getApplicationContextStatic(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Both exceptions are logged and swallowed, so a failed request leaves no updates running
        // and the caller gets no signal of it.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleApiClient, mLocationRequest, this);
        } catch (SecurityException se) {
            Timber.e(se, "Security exception while getting location updates, no permissions");
        } catch (IllegalStateException ise) {
            Timber.e(ise, "Illegal state exception while getting location updates");
        }
    }

    /**
     * Returns the fused provider's most recent cached fix, or null when a SecurityException is
     * raised. The provider can also return null when it has no fix yet, so callers must handle
     * null either way.
     */
    public Location getLastLocation() {
        try {
            return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (SecurityException se) {
            Timber.e(se, "Security exception while getting location updates, no permissions");
        }
        return null;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (this.callback != null) {
            this.callback.onConnectedToLocationService();
        }
    }

    /**
     * A suspended connection reaches the callback exactly like an outright failure, and the cause
     * code is dropped, so the callback cannot tell the two apart.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (this.callback != null) {
            this.callback.onConnectionFailed();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (this.callback != null) {
            this.callback.onConnectionFailed();
        }
    }

    /**
     * Each fix is passed straight through. The null checks in these handlers let a listener built
     * with a null callback run without throwing.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (this.callback != null) {
            this.callback.onLocationChanged(location);
        }
    }
}
