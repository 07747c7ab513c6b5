/*
 * Header view that shows either a location with a radius or a region, plus a ad count with the
 * right plural form. Each constructor inflates the same layout into this view and blanks the
 * location text. setLocationAndRadius and setRegion both write that one TextView, so whichever
 * call runs last is what shows.
 */
package com.oblera.android.rocket.features.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.android.rocket.R

class DiscoveryInfoHeaderView : LinearLayout {

    private var intRadius: Int = 0

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_discovery_info_header, this)
        findViewById<TextView>(R.id.geolocation).text = EMPTY
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_discovery_info_header, this)
        findViewById<TextView>(R.id.geolocation).text = EMPTY
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_discovery_info_header, this)
        findViewById<TextView>(R.id.geolocation).text = EMPTY
    }

    fun setLocationAndRadius(location : String?, radius : Double) {
        val radiusLabel : String

        // Radii under 1 keep their fraction in a decimal label, so 0.5 stays 0.5. Larger radii are
        // rounded and used as the plural quantity, so 2.4 becomes 2 and 2.5 becomes 3.
        if (radius < 1) {
            radiusLabel =  this.resources.getString(R.string.radius_label_double, radius)
        } else {
            intRadius = Math.round(radius).toInt()
            radiusLabel = this.resources.getQuantityString(R.plurals.discovery_radius_label, intRadius, intRadius)
        }

        val locationAndRadius = resources.getString(R.string.location_and_radius, location?: "", radiusLabel)
        // A null location is passed to the format as an empty string.
        findViewById<TextView>(R.id.geolocation).text = resources.getString(R.string.location_and_radius, location?: "", radiusLabel)
    }

    fun setRegion(region : String) {
        findViewById<TextView>(R.id.geolocation).text =  region
    }

    fun setNumberOfAds(numberOfAds : Int) {
        // The count both chooses the plural form and is the number printed in it.
        findViewById<TextView>(R.id.number_of_ads).text = this.resources.getQuantityString(R.plurals.discovery_number_of_ads, numberOfAds, numberOfAds)
    }

    companion object {
        private const val EMPTY = ""
    }
}
