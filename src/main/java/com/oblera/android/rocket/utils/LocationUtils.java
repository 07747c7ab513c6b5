/*
 * Builds a one-line address label from an Android Address: street and locality are joined by a
 * comma. Only when both are missing does it use the first non-empty value among sub-admin area,
 * admin area and first address line.
 */
package com.oblera.android.rocket.utils;

import android.location.Address;

import timber.log.Timber;

public class LocationUtils {

    public static final int ACTIVITY_LOCATION_CODE = 50050;

    private LocationUtils() {
        // hiding constructor of this utility class
    }

    public static String formatAddress(Address address) {
        Timber.d("Address is: %s", address);
        String formattedAddress = address.getThoroughfare();

        if (isEmpty(formattedAddress)) {
            formattedAddress = "";
        }

        String locality = address.getLocality();

        // Street "Main St" and locality "Springfield" give "Main St, Springfield"; with no street
        // the result is just "Springfield".
        formattedAddress += isEmpty(locality) ? "" : (isEmpty(formattedAddress) ? "" : ", ") + locality;
        formattedAddress = setFieldIfNotEmpty(address.getSubAdminArea(), formattedAddress);
        formattedAddress = setFieldIfNotEmpty(address.getAdminArea(), formattedAddress);
        formattedAddress = setFieldIfNotEmpty(address.getAddressLine(0), formattedAddress);
        return formattedAddress;
    }

    private static String setFieldIfNotEmpty(String elem, String formattedAddress) {
        return formattedAddress.isEmpty() && !isEmpty(elem) ? elem : formattedAddress;
    }

    private static boolean isEmpty(String string) {
        // Any value containing "null" anywhere counts as empty.
        return string == null || string.isEmpty() || string.contains("null");
    }
}
