/*
 * Opens the feed's filters and then the map location picker. A Robolectric shadow replaces
 * Geocoder.getFromLocation, so the address comes from the test. The map filter is on and launch
 * location priming is off. The test checks the ad count the server gives for the default radius,
 * the address line built from the shadow's answer, and that one radius step changes the line.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The buyer's map location picker from the feed's filters: the number of ads the server counts
 * in the default radius, the address the geocoder gives for it, and the radius the user picks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPickerJobTest.DeviceGeocoder.class)
public class MapPickerJobTest {

    /** The device's geocoder; the app makes a new one for each lookup, so the answer is shared. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Empty by default, the answer for no address found. The test sets it before launching, as
         * the app reads it on each lookup.
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are not used; every lookup gets the same list.
            return answer;
        }
    }

    private static final String FILTERS = "com.oblera.android.rocket.features.navigation.discovery.filters.FiltersActivity";
    private static final String MAP = "com.oblera.android.rocket.map.RocketMapActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.setConfig("map.filter.enabled", true);
        // With launch priming off, the location primer is not part of the start.
        server.setConfig("location.priming.launch.enabled", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mapPickerShowsTheAdsAndTheAddressInTheRadius() throws Exception {
        // What the device's geocoder answers for the map's centre.
        Address address = new Address(Locale.getDefault());
        address.setThoroughfare("Av. Winston Churchill");
        address.setLocality("Santo Domingo");
        // The address is set before launch, because a lookup can run as soon as the map opens.
        DeviceGeocoder.answer = Collections.singletonList(address);
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        // The dialog shown on the feed is closed first, so the filters button can take the tap.
        AppDriver.waitForView(main, view -> AppDriver.shownDialog() != null, 10_000);
        AppDriver.shownDialog().dismiss();
        main.findViewById(R.id.open_filters_image_button).performClick();
        Activity filters = AppDriver.follow(main, FILTERS, 10_000);
        // "Show 8 ads" is the filters' count before a location is picked. The map then reports the
        // same 8 for its default radius.
        assertTrue(AppDriver.waitForView(filters, AppDriver.hasText("Show 8 ads"), 10_000));
        ((View) AppDriver.find(filters.getWindow().getDecorView(), AppDriver.hasText("Location")).getParent()).performClick();
        Activity map = AppDriver.follow(filters, MAP, 10_000);
        assertEquals(MAP, map.getClass().getName());
        assertTrue(AppDriver.waitForView(map, AppDriver.hasText("8 ads in this area"), 10_000));
        assertTrue(AppDriver.waitForView(map, view -> view.getId() == R.id.radius_and_address
                && ((TextView) view).getText().toString().contains("Av. Winston Churchill, Santo Domingo"), 10_000));

        // The user moves the radius one step up (5 to 10 km).
        SeekBar radius = map.findViewById(R.id.radius_seekbar);
        // A DPAD_RIGHT key press moves the SeekBar on by its key increment, one step here, from 5
        // to 10 km, so the line must then begin with "10".
        radius.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(AppDriver.waitForView(map, view -> view.getId() == R.id.radius_and_address
                && ((TextView) view).getText().toString().startsWith("10"), 10_000));
    }
}
