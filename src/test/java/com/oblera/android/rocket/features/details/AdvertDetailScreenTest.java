/*
 * Builds a PreviewMapRegionView inside a bare AppCompatActivity and hands it a region parsed from
 * JSON that has coordinates and no name. It then checks the location chip's fallback text.
 * Robolectric runs with the plain Application class instead of the one in the manifest, so none of
 * the app's start-up work runs.
 */
package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.rest.model.ads.LocationWithPolygon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ad detail's region map for a region the server gives without a name (the jobs'
 * listings all have one; AdDetailJobsTest covers the named region).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertDetailScreenTest {

    @Test
    public void regionWithoutNameShowsNoAddress() {
        // Two coordinates only; with no name field, Gson leaves the name at its default.
        LocationWithPolygon region = new Gson().fromJson(
                "{\"coordinates\":[{\"lat\":18.48,\"lon\":-69.93},{\"lat\":18.49,\"lon\":-69.92}]}", LocationWithPolygon.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewMapRegionView map = new PreviewMapRegionView(activity);
        activity.setContentView(map);

        // The region is set before init, which receives the activity's fragment manager.
        map.setLocationWithPolygon(region);
        map.init(activity.getSupportFragmentManager());
        // Idling the main looper runs the work posted during init, before the chip is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text is a literal English string, so it depends on the default-locale
        // resources.
        assertEquals("No address available", ((TextView) map.findViewById(R.id.location_chip)).getText().toString());
    }
}
