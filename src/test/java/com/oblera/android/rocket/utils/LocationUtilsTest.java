/*
 * Checks how LocationUtils.formatAddress picks text from an Address. Street and locality are
 * joined with a comma when both exist. Otherwise the first non-empty area is used, and the literal
 * text "null" counts as empty.
 */
package com.oblera.android.rocket.utils;

import android.app.Application;
import android.location.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationUtilsTest {

    @Test
    public void joinsStreetAndLocality() {
        Address address = new Address(Locale.US);
        address.setThoroughfare("Main Street");
        address.setLocality("Springfield");
        address.setAdminArea("Region");

        // The admin area is left out here because street and locality are both present.
        assertEquals("Main Street, Springfield", LocationUtils.formatAddress(address));
    }

    @Test
    public void fallsBackToTheFirstNonEmptyAreaAndSkipsNullTexts() {
        Address address = new Address(Locale.US);
        address.setThoroughfare("null");
        address.setSubAdminArea(null);
        address.setAdminArea("Region");
        // The address line is not used either, and "Region" is chosen over it.
        address.setAddressLine(0, "Line 1");

        assertEquals("Region", LocationUtils.formatAddress(address));
    }
}
