/*
 * Builds schema objects and a TrackerEvent directly, with no Android runtime, and checks their
 * SDRN ids and the JSON that serialize produces, parsed back with Gson.
 */
package com.oblera.spt.tracking.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.GeoCoordinates;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Tracker;

import org.junit.Test;

/**
 * Rules of the schema objects that EventBuilder and the dispatcher rely on.
 */
public class SchemaObjectsTest {

    /** EventBuilder takes the 4th part of both SDRNs and rejects anything but four parts. */
    @Test
    public void providerAndDeviceIdsAreFourPartSdrnsEvenBeforeCisAnswers() {
        // "sdrn:oblera:client:corotosdo" splits into four parts, with the client id last.
        assertArrayEquals(new String[]{"sdrn", "oblera", "client", "corotosdo"},
                new Provider("corotosdo").id.split(":"));
        // With a null environment id, only the part count is checked, not the text.
        assertEquals(4, new Device(null).environmentId.split(":").length);
        assertEquals("sdrn:oblera:environment:env-1", new Device("env-1").environmentId);
    }

    /** Stored events carry the "@id" placeholder the dispatcher replaces, and subclass fields. */
    @Test
    public void serializedEventKeepsPlaceholderIdAndFieldsOfSubclasses() {
        // The object's id is built from the first two arguments: corotosdo and 42 give
        // sdrn:corotosdo:classified:42.
        ClassifiedAd ad = new ClassifiedAd("corotosdo", "42", "Bike", "Sports");
        ad.adType = ClassifiedAd.AdType.SELL;
        GeoCoordinates coordinates = new GeoCoordinates();
        coordinates.latitude = "18.47";
        ad.location = coordinates;
        TrackerEvent event = new TrackerEvent(EventType.View, new Provider("corotosdo"), new Device("env-1"),
                new Tracker(Tracker.TrackerType.Android, "5.2.5-5020599"));
        event.object = ad;

        // The event is checked as parsed JSON, so key order and spacing in serialize's output do
        // not matter.
        JsonObject json = new JsonParser().parse(event.serialize()).getAsJsonObject();

        assertEquals("0", json.get("@id").getAsString());
        assertEquals("View", json.get("@type").getAsString());
        JsonObject object = json.getAsJsonObject("object");
        assertEquals("sdrn:corotosdo:classified:42", object.get("@id").getAsString());
        // The enum constant SELL is written in lower case.
        assertEquals("sell", object.get("adType").getAsString());
        // The latitude stays the string "18.47" inside a nested location object.
        assertEquals("18.47", object.getAsJsonObject("location").get("latitude").getAsString());
    }
}
