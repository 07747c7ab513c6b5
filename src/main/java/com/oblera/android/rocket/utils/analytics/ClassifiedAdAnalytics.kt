/*
 * Flattens a classified ad into analytics properties, adding category, dates, description, images,
 * price, publisher and location to the minified ad fields. It is built either from individual
 * values or from an AdvertDetail. toSegmentProperties and toPulseProperties then write the
 * parent's keys first and this class's keys after, under the same key names in both outputs. The
 * parent's category slot is always passed an empty string.
 */
package com.oblera.android.rocket.utils.analytics

import com.oblera.android.rocket.rest.model.ads.AdvertDetail
import com.segment.analytics.Properties

class ClassifiedAdAnalytics : MinifiedClassifiedAdAnalytics {

    /**
     * These fields are nullable but default to empty strings. The AdvertDetail constructor never
     * sets categoryName, images, publisherName, regionName or locationCity, so those keep their
     * defaults there.
     */
    var categoryId: String? = ""
    var categoryName: String? = ""

    var createdAt: String? = ""
    var updatedAt: String? = ""
    var description: String? = ""

    var imagesNum: Int? = 0
    var images: List<String>? = emptyList()

    var price: String? = ""
    var priceCurrency: String? = ""

    var publisherName: String? = ""

    var regionId: String? = ""
    var regionName: String? = ""

    var locationCity: String? = ""
    /**
     * Latitude and longitude have no initializer, so every constructor must assign them. Both
     * constructors do, using the same values they pass to the parent's coordinates.
     */
    var locationLat: Double?
    var locationLon: Double?
    var locationPostalCode: String? = ""

    companion object {
        const val ANALYTICS_CLASSIFIED_AD_CATEGORY_ID = "categoryId"
        const val ANALYTICS_CLASSIFIED_AD_CATEGORY_NAME = "categoryName"

        const val ANALYTICS_CLASSIFIED_AD_CREATED_DATE = "createdDate"
        const val ANALYTICS_CLASSIFIED_AD_MODIFIED_DATE = "modifiedDate"
        const val ANALYTICS_CLASSIFIED_AD_DESCRIPTION = "description"

        const val ANALYTICS_CLASSIFIED_AD_IMAGES_NUM = "imagesNum"
        const val ANALYTICS_CLASSIFIED_AD_IMAGE_LIST = "images"

        const val ANALYTICS_CLASSIFIED_AD_PRICE = "price"
        const val ANALYTICS_CLASSIFIED_AD_CURRENCY = "priceCurrency"

        const val ANALYTICS_CLASSIFIED_AD_PUBLISHER_NAME = "publisherName"

        const val ANALYTICS_CLASSIFIED_AD_LOCATION_REGION_ID = "locationRegionId"
        const val ANALYTICS_CLASSIFIED_AD_LOCATION_REGION_NAME = "locationRegionName"
        const val ANALYTICS_CLASSIFIED_AD_LOCATION_CITY = "locationCity"
        const val ANALYTICS_CLASSIFIED_AD_LOCATION_POSTCODE = "locationPostalCode"
        const val ANALYTICS_CLASSIFIED_AD_LOCATION_LATITUDE = "locationLat"
        const val ANALYTICS_CLASSIFIED_AD_LOCATION_LONGITUDE = "locationLon"
    }

    /**
     * Copies each value as given, nulls included. id, name, publisherId and the coordinates also
     * go to the parent, whose category is set to an empty string.
     */
    constructor(id: String, name: String,
                categoryId: String?, categoryName: String?,
                createdAt: String?, updatedAt: String?, description: String?,
                imagesNum: Int?, images: List<String>?,
                price: String?, priceCurrency: String?,
                publisherName: String?, publisherId: String,
                regionId: String?, regionName: String?, locationCity: String?,
                locationPostalCode: String?, locationLat: Double?, locationLon: Double?) : super(id, "", name, publisherId, locationLat, locationLon) {

        this.categoryId = categoryId
        this.categoryName = categoryName

        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.description = description

        this.imagesNum = imagesNum
        this.images = images

        this.price = price
        this.priceCurrency = priceCurrency

        this.publisherName = publisherName

        this.regionId = regionId
        this.regionName = regionName
        this.locationCity = locationCity
        this.locationPostalCode = locationPostalCode
        this.locationLat = locationLat
        this.locationLon = locationLon
    }

    /**
     * A missing uuid, title or user uuid becomes an empty string for the parent. A missing
     * location leaves both coordinates null.
     */
    constructor(ad: AdvertDetail) : super(
            ad.uuid ?: "",
            "",
            ad.title ?: "",
            ad.user?.uuid ?: "",
            ad.location?.lat,
            ad.location?.lon) {

        this.categoryId = ad.categoryId
        this.createdAt = ad.createdAt
        this.updatedAt = ad.updatedAt
        this.description = ad.description
        // Stores only the image count: a null list gives 0 and three entries give 3, while the
        // images field keeps its empty default.
        this.imagesNum = ad.images?.size ?: 0
        this.price = ad.price
        this.priceCurrency = ad.currency
        // Region id and postcode fall back to an empty string when the location or the value is
        // missing. Fields such as createdAt or price instead stay null when the ad has none.
        this.regionId = ad.location?.subdivisionId ?: ""
        this.locationPostalCode = ad.location?.postcode ?: ""
        this.locationLat = ad.location?.lat
        this.locationLon = ad.location?.lon
    }

    /**
     * Starts from the parent's keys, then chains putValue on the same Properties. locationLat and
     * locationLon are written twice, and the later write here replaces the parent's entry with an
     * equal value.
     */
    override fun toSegmentProperties(existingProperties: Properties): Properties {
        return super.toSegmentProperties(existingProperties)
                .putValue(ANALYTICS_CLASSIFIED_AD_CREATED_DATE, createdAt)
                .putValue(ANALYTICS_CLASSIFIED_AD_MODIFIED_DATE, updatedAt)
                .putValue(ANALYTICS_CLASSIFIED_AD_DESCRIPTION, description)
                .putValue(ANALYTICS_CLASSIFIED_AD_IMAGES_NUM, imagesNum)
                .putValue(ANALYTICS_CLASSIFIED_AD_IMAGE_LIST, images)
                .putValue(ANALYTICS_CLASSIFIED_AD_CATEGORY_ID, categoryId)
                .putValue(ANALYTICS_CLASSIFIED_AD_CATEGORY_NAME, categoryName)
                .putValue(ANALYTICS_CLASSIFIED_AD_PRICE, price)
                .putValue(ANALYTICS_CLASSIFIED_AD_CURRENCY, priceCurrency)
                .putValue(ANALYTICS_CLASSIFIED_AD_PUBLISHER_NAME, publisherName)
                .putValue(ANALYTICS_CLASSIFIED_AD_LOCATION_REGION_ID, regionId)
                .putValue(ANALYTICS_CLASSIFIED_AD_LOCATION_REGION_NAME, regionName)
                .putValue(ANALYTICS_CLASSIFIED_AD_LOCATION_CITY, locationCity)
                .putValue(ANALYTICS_CLASSIFIED_AD_LOCATION_POSTCODE, locationPostalCode)
                .putValue(ANALYTICS_CLASSIFIED_AD_LOCATION_LATITUDE, locationLat)
                .putValue(ANALYTICS_CLASSIFIED_AD_LOCATION_LONGITUDE, locationLon)
    }

    /**
     * Map plus keeps the right-hand value on a key clash, so these entries override both the
     * parent's and the caller's. For example, if existingProperties holds price to "10", the
     * result carries this ad's price instead, even when that price is null.
     */
    override fun toPulseProperties(existingProperties: Map<String, Any?>): Map<String, Any?> {
        return super.toPulseProperties(existingProperties) + mapOf(
                ANALYTICS_CLASSIFIED_AD_CREATED_DATE to createdAt,
                ANALYTICS_CLASSIFIED_AD_MODIFIED_DATE to updatedAt,
                ANALYTICS_CLASSIFIED_AD_DESCRIPTION to description,
                ANALYTICS_CLASSIFIED_AD_IMAGES_NUM to imagesNum,
                ANALYTICS_CLASSIFIED_AD_IMAGE_LIST to images,
                ANALYTICS_CLASSIFIED_AD_CATEGORY_ID to categoryId,
                ANALYTICS_CLASSIFIED_AD_CATEGORY_NAME to categoryName,
                ANALYTICS_CLASSIFIED_AD_PRICE to price,
                ANALYTICS_CLASSIFIED_AD_CURRENCY to priceCurrency,
                ANALYTICS_CLASSIFIED_AD_PUBLISHER_NAME to publisherName,
                ANALYTICS_CLASSIFIED_AD_LOCATION_REGION_ID to regionId,
                ANALYTICS_CLASSIFIED_AD_LOCATION_REGION_NAME to regionName,
                ANALYTICS_CLASSIFIED_AD_LOCATION_CITY to locationCity,
                ANALYTICS_CLASSIFIED_AD_LOCATION_POSTCODE to locationPostalCode,
                ANALYTICS_CLASSIFIED_AD_LOCATION_LATITUDE to locationLat,
                ANALYTICS_CLASSIFIED_AD_LOCATION_LONGITUDE to locationLon
        )
    }

}
