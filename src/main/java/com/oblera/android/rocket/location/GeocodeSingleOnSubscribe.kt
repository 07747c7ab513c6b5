/*
 * Runs a blocking reverse-geocoding lookup for one coordinate when a Single is subscribed, and
 * emits either the list of addresses or the IOException as an error.
 */
package com.oblera.android.rocket.location

import android.location.Address
import android.location.Geocoder
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.IOException

class GeocodeSingleOnSubscribe(private val geocoder: Geocoder,
                               private val latitude: Double,
                               private val longitude: Double,
                               private val maxResults: Int) : SingleOnSubscribe<List<@JvmSuppressWildcards Address>> {

    override fun subscribe(emitter: SingleEmitter<List<Address>>) {
        try {
            // The lookup blocks the thread that subscribes. Neither a result nor an error is
            // delivered once the subscriber has disposed.
            val fromLocation = geocoder.getFromLocation(latitude, longitude, maxResults)
            if (!emitter.isDisposed) {
                emitter.onSuccess(fromLocation)
            }
        } catch (e: IOException) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }
}
