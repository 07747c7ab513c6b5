/*
 * Supplies the tracking SDK with the device's last known location when both location permissions
 * are granted. Each getLocation call first drops a stale cached location. It then starts an
 * asynchronous fused-client fetch whose success callback replaces the cache for later calls.
 */
package com.oblera.android.rocket.utils.analytics

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.SystemClock
import android.support.v4.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.oblera.spt.tracking.sdk.models.LocationProvider
import com.oblera.spt.tracking.sdk.models.SDKLocation
import javax.inject.Inject
import timber.log.Timber

class AnalyticsLocationProvider @Inject constructor(private val context: Context) : LocationProvider {

    companion object {
        /**
         * Staleness limit in whole minutes, compared against the truncated age.
         */
        private const val ELAPSED_MIN = 5
    }

    private var location: Location? = null
    private var fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    @SuppressLint("MissingPermission") // We check permissions in hasPermissions
    override fun getLocation(): SDKLocation? {
        if (hasPermissions()) {
            // Avoid using same location for so long
            location?.let {
                // For example, an age of 359,999 ms truncates to 5 minutes and is kept, while
                // 360,000 ms gives 6 and clears the cache.
                if (elapsedMinutesSinceLastLocation(it) > ELAPSED_MIN) {
                    location = null
                }
            }

            // The listener runs later, so the value returned below is the one cached before this
            // call. A null result delivered to the listener also clears the cache.
            fusedLocationClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    this@AnalyticsLocationProvider.location = location
                }
            }).addOnFailureListener {
                Timber.d(it, "Could not retrieve location")
            }

            if (location != null) {
                return SDKLocation(location!!)
            }
        }

        return null
    }

    private fun hasPermissions(): Boolean {
        // Fine and coarse permissions must both be granted, and if either is missing getLocation
        // returns null.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun elapsedMinutesSinceLastLocation(last: Location): Int {
        return (elapsedMsSinceLastLocation(last) / 60000).toInt()
    }

    private fun elapsedMsSinceLastLocation(last: Location): Long {
        // Both values count since boot, so wall-clock changes don't affect the age, and dividing
        // nanoseconds by 1,000,000 gives milliseconds.
        return (SystemClock.elapsedRealtimeNanos() - last.elapsedRealtimeNanos) / 1000000
    }
}
