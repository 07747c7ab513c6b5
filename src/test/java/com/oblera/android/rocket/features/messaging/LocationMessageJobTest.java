/*
 * Opens the location picker from a conversation and sends the place chosen there. The test calls
 * the picker's connection callback itself and sets the geocoder's answer through its shadow. It
 * then moves the map camera to the place, taps send and expects the picker to finish. The chosen
 * place must then appear in the conversation and reach the partner on the server as a location
 * message with its latitude.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.oblera.android.rocket.AppDriver;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class LocationMessageJobTest extends MessagingJobs {

    @Test
    public void placeChosenOnTheMapIsSentAsALocationMessage() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        enableAttachments();
        Activity conversation = openConversationWith(main, "AutoCentro Caribe");
        assertTrue(AppDriver.waitForView(conversation, v -> v.getId() == com.oblera.domain.messaging.ui.R.id.mc_add_location
                && v.isShown() && v.isEnabled(), 20_000));
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_add_location).performClick();
        Activity picker = AppDriver.follow(conversation, "com.oblera.domain.messaging.ui.location.LocationActivity", 10_000);
        assertEquals("com.oblera.domain.messaging.ui.location.LocationActivity", picker.getClass().getName());

        // Play services (absent here) report the client connected; the geocoder knows the place;
        // the user drags the map to it.
        ((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) picker).onConnected(null);
        Address place = new Address(Locale.getDefault());
        place.setAddressLine(0, "Av. Winston Churchill 25, Santo Domingo");
        place.setThoroughfare("Av. Winston Churchill");
        place.setSubThoroughfare("25");
        place.setLatitude(18.4719);
        place.setLongitude(-69.9389);
        // The picker's private geocoder field is read by reflection, so its shadow can be given
        // the single address to return from location lookups.
        shadowOf((Geocoder) ReflectionHelpers.getField(picker, "geocoder")).setFromLocation(Collections.singletonList(place));
        AppDriver.pump();
        SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) picker).getSupportFragmentManager()
                .findFragmentById(com.oblera.domain.messaging.ui.R.id.mc_location_map_fragment);
        // The camera is moved to the same coordinates set on the address, at zoom 16.
        map.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(18.4719, -69.9389), 16)));
        // The expected label joins the thoroughfare and the sub-thoroughfare with a comma and a
        // space, while the conversation later shows the full first address line instead.
        assertTrue(AppDriver.waitForView(picker, AppDriver.hasText("Av. Winston Churchill, 25"), 20_000));
        picker.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_location_button).performClick();
        AppDriver.pump();
        // Sending must finish the picker; only then is it handed to AppDriver.finished, and the
        // test returns to the conversation.
        assertTrue(picker.isFinishing());
        AppDriver.finished(picker);

        // Shown in the conversation and sent to the partner as a location message.
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Av. Winston Churchill 25, Santo Domingo"), 20_000));
        // The (?s) flag lets .* span line breaks, so the type and the latitude, sent as a string,
        // may sit anywhere in the reply as long as the type comes first.
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null)
                .matches("(?s).*\"type\":\"ApiLocationMessage\".*\"latitude\":\"18.4719\".*")));
    }
}
