package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/**
 * The buyer's map location picker from the feed's filters: the number of ads the server counts
 * in the default radius, and the radius the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPickerJobTest {

    private static final String FILTERS = "com.oblera.android.rocket.features.navigation.discovery.filters.FiltersActivity";
    private static final String MAP = "com.oblera.android.rocket.map.RocketMapActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.setConfig("map.filter.enabled", true);
        server.setConfig("location.priming.launch.enabled", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mapPickerShowsTheAdsInTheRadius() throws Exception {
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        AppDriver.waitForView(main, view -> AppDriver.shownDialog() != null, 10_000);
        AppDriver.shownDialog().dismiss();
        main.findViewById(R.id.open_filters_image_button).performClick();
        Activity filters = AppDriver.follow(main, FILTERS, 10_000);
        assertTrue(AppDriver.waitForView(filters, AppDriver.hasText("Show 8 ads"), 10_000));
        ((View) AppDriver.find(filters.getWindow().getDecorView(), AppDriver.hasText("Location")).getParent()).performClick();
        Activity map = AppDriver.follow(filters, MAP, 10_000);
        assertEquals(MAP, map.getClass().getName());
        assertTrue(AppDriver.waitForView(map, AppDriver.hasText("8 ads in this area"), 10_000));

        // The user moves the radius one step up (5 to 10 km).
        SeekBar radius = map.findViewById(R.id.radius_seekbar);
        radius.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(AppDriver.waitForView(map, view -> view.getId() == R.id.radius_and_address
                && ((TextView) view).getText().toString().startsWith("10"), 10_000));
    }
}
