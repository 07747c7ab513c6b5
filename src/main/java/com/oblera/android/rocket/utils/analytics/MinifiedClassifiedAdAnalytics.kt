/*
 * Holds the core ad fields that each ad analytics payload carries and writes them into Segment
 * Properties or into a plain map. ClassifiedAdAnalytics extends this class, calling these methods
 * first and then adding its own keys.
 */
package com.oblera.android.rocket.utils.analytics

import com.segment.analytics.Properties

open class MinifiedClassifiedAdAnalytics(val id: String, val category: String, val name: String, val publisherId: String, val locationLatitude: Double?, val locationLongitude: Double?) : IPropertiesAnalytics {

    companion object {
        const val MINIFIED_CLASSIFIED_AD_ID = "adId"
        const val MINIFIED_CLASSIFIED_AD_NESTED_CATEGORY = "category"
        const val MINIFIED_CLASSIFIED_AD_NAME = "adName"
        const val MINIFIED_CLASSIFIED_AD_PUBLISHER_ID = "publisherID"
        const val MINIFIED_CLASSIFIED_AD_LOCATION_LAT = "locationLat"
        const val MINIFIED_CLASSIFIED_AD_LOCATION_LON = "locationLon"
    }

    /**
     * Writes into the caller's Properties and returns that same object, so the caller's instance
     * is changed too.
     */
    override fun toSegmentProperties(existingProperties: Properties): Properties {
        return existingProperties
                .putValue(MINIFIED_CLASSIFIED_AD_ID, id)
                .putValue(MINIFIED_CLASSIFIED_AD_NESTED_CATEGORY, category)
                .putValue(MINIFIED_CLASSIFIED_AD_NAME, name)
                .putValue(MINIFIED_CLASSIFIED_AD_PUBLISHER_ID, publisherId)
                .putValue(MINIFIED_CLASSIFIED_AD_LOCATION_LAT, locationLatitude)
                .putValue(MINIFIED_CLASSIFIED_AD_LOCATION_LON, locationLongitude)
    }

    /**
     * Builds a new map and leaves the caller's map untouched. On a key clash these six values
     * replace the caller's, and null coordinates are kept as null entries.
     */
    override fun toPulseProperties(existingProperties: Map<String, Any?>): Map<String, Any?> {
        return existingProperties + mapOf(
                MINIFIED_CLASSIFIED_AD_ID to id,
                MINIFIED_CLASSIFIED_AD_NESTED_CATEGORY to category,
                MINIFIED_CLASSIFIED_AD_NAME to name,
                MINIFIED_CLASSIFIED_AD_PUBLISHER_ID to publisherId,
                MINIFIED_CLASSIFIED_AD_LOCATION_LAT to locationLatitude,
                MINIFIED_CLASSIFIED_AD_LOCATION_LON to locationLongitude
        )
    }
}
