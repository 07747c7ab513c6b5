/*
 * Supplies the device's last known location from the Google Play Services fused location API,
 * wrapped as an SDKLocation. getLocation delegates to getLastLocation, which first asks
 * hasGetLocationPermission whether fine or coarse location permission is granted, and returns null
 * without querying the API when neither is. The GoogleApiClient is supplied by the caller and used
 * as given.
 */
package com.oblera.spt.tracking.sdk.models;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;

public class DefaultLocationProvider implements LocationProvider {
    public final static String TAG = DefaultLocationProvider.class.getSimpleName();

    private Context context;
    GoogleApiClient googleApiClient;

    public DefaultLocationProvider(Context context, GoogleApiClient client) {
        this.context = context;
        googleApiClient = client;
    }

    @Nullable
    private SDKLocation getLastLocation(){
        Location lastLocation;
        // The fused API is only queried after this check passes, so a missing permission yields
        // null instead of a call made without it.
        if (hasGetLocationPermission()) {
            //noinspection MissingPermission
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } else {
            SPTLogContainer.logger.d(TAG, "No location permission");
            return null;
        }
        // The fused API can report no known fix; that null is passed through rather than wrapped,
        // so callers of getLocation must handle null.
        return lastLocation != null ? new SDKLocation(lastLocation) : null;
    }

    @SuppressLint("InlinedApi")
    private boolean hasGetLocationPermission() {
        // The permission is checked through this helper to be compatible with older SDKs
        int permissionCheckFine = -1;
        // Each check starts at -1, the value of PackageManager.PERMISSION_DENIED, so if
        // checkSelfPermission throws, the error is logged and the permission counts as not
        // granted.
        try {
            permissionCheckFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        catch (Throwable t) {
            SPTLogContainer.logger.e(TAG, "Exception when checking fine location permission");
        }
        int permissionCheckCoarse  = -1;
        try {
            permissionCheckCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        catch (Throwable t) {
            SPTLogContainer.logger.e(TAG, "Exception when checking coarse location permission");
        }

        SPTLogContainer.logger.d(TAG, "FineLocationPermission=" + permissionCheckFine);
        SPTLogContainer.logger.d(TAG, "CoarseLocationPermission=" + permissionCheckCoarse);

        // Either permission is enough: fine denied (-1) with coarse granted (0) returns true.
        return (permissionCheckFine == PackageManager.PERMISSION_GRANTED ||
                permissionCheckCoarse == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Get the current location through Google Play Services' Fused Location Provider.
     *
     * @return SDKLocation - if any, or null
     */
    @Nullable
    @Override
    public SDKLocation getLocation() {
        return getLastLocation();
    }
}
