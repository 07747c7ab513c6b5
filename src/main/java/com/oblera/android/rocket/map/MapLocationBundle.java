/*
 * Value object for opening the map screen, made only through its Builder and exposing getters
 * only. The Builder begins latitude and longitude at Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED,
 * and build() uses that marker to decide whether to take coordinates from the pin location.
 * RocketMapActivity.startMapActivity reads the fragment, coordinates, radius and buyer flag from
 * the finished bundle.
 */
package com.oblera.android.rocket.map;

import android.support.v4.app.Fragment;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.rest.model.ads.PinLocation;

public class MapLocationBundle {

    private Fragment fragment;
    private double latitude;
    private double longitude;
    private double radius;
    private boolean isBuyer;
    private String sortOrder;
    private String categoryId;
    private String search;
    private PinLocation location;
    private NumericRange priceRange;

    public Fragment getFragment() {
        return fragment;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSearch() {
        return search;
    }

    public PinLocation getLocation() {
        return location;
    }

    public NumericRange getPriceRange() {
        return priceRange;
    }

    private MapLocationBundle() {
    }

    /**
     * Copies every builder field as it stands when build() runs, including any coordinates that
     * build() just filled in from the pin.
     */
    private MapLocationBundle(Builder b) {
        this.fragment = b.fragmentBuilder;
        this.latitude = b.latitudeBuilder;
        this.longitude = b.longitudeBuilder;
        this.radius = b.radiusBuilder;
        this.isBuyer = b.isBuyerBuilder;
        this.sortOrder = b.sortOrderBuilder;
        this.categoryId = b.categoryBuilder;
        this.search = b.searchBuilder;
        this.location = b.pinLocationBuilder;
        this.priceRange = b.priceRangeBuilder;
    }

    public static class Builder {

        private Fragment fragmentBuilder;
        /**
         * This marker, rather than 0.0, is what build() checks to tell that no latitude was given;
         * the same holds for longitude below.
         */
        private double latitudeBuilder = Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED;
        private double longitudeBuilder = Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED;
        /**
         * Left unset, the radius is 0.0, which is also what startSellersMapActivity forces.
         */
        private double radiusBuilder;
        private boolean isBuyerBuilder;
        private String sortOrderBuilder;
        private String categoryBuilder;
        private String searchBuilder;
        private PinLocation pinLocationBuilder;
        private NumericRange priceRangeBuilder;

        private Builder() {
        }

        /**
         * Builder's constructor is private, so this is the only way to get one.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * startMapActivity calls getContext and startActivityForResult on this fragment, but the
         * builder itself never checks it for null.
         */
        public Builder withFragment(Fragment fragment) {
            fragmentBuilder = fragment;
            return this;
        }

        public Builder withLatitude(double latitude) {
            latitudeBuilder = latitude;
            return this;
        }

        public Builder withLongitude(double longitude) {
            longitudeBuilder = longitude;
            return this;
        }

        public Builder withRadius(double radius) {
            radiusBuilder = radius;
            return this;
        }

        public Builder withBuyer(boolean isBuyer) {
            isBuyerBuilder = isBuyer;
            return this;
        }

        public Builder withSortOrder(String sortOrder) {
            sortOrderBuilder = sortOrder;
            return this;
        }

        public Builder withCategoryId(String categoryId) {
            categoryBuilder = categoryId;
            return this;
        }

        public Builder withSearch(String search) {
            searchBuilder = search;
            return this;
        }

        public Builder withLocation(PinLocation pinLocation) {
            pinLocationBuilder = pinLocation;
            return this;
        }

        public Builder withPriceRange(NumericRange priceRange) {
            priceRangeBuilder = priceRange;
            return this;
        }

        /**
         * Coordinates come from the pin only when both are still the marker. Example:
         * withLocation(pin at lat 10, lon 20) and nothing else gives 10 and 20. Adding
         * withLatitude(5) makes the check fail, so latitude stays 5 and longitude stays the
         * marker. Because build() writes into the builder's own fields, a second build() reuses
         * the copied values.
         */
        public MapLocationBundle build() {
            // Set lat & lon from pin location
            if (pinLocationBuilder != null && latitudeBuilder == Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED && longitudeBuilder == Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED) {
                latitudeBuilder = pinLocationBuilder.getLat();
                longitudeBuilder = pinLocationBuilder.getLon();
            }

            return new MapLocationBundle(this);
        }
    }
}
