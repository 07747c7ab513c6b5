/*
 * Handles a tap on a chat message by opening a map at the location the message carries.
 * onMessageClicked first asks LocationMessageValidator whether the message qualifies. It then uses
 * LatLngUtil to pull coordinates and a title, formats them into a geo URI, and hands a VIEW intent
 * aimed at the Google Maps package to the injected IntentOpener. The collaborators are fixed when
 * create is called, so the listener holds no changing state.
 */
package com.oblera.domain.messaging.ui.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.utils.UriProviderWrapper;

import java.util.Locale;

@AutoValue
public abstract class LocationMessageClickListener implements MessageClickListener {

    static final String MAP_PACKAGE = "com.google.android.apps.maps";
    /**
     * Formatted with Locale.US so decimals always use a dot; for example latitude 48.8584,
     * longitude 2.2945 and title Home give geo:0,0?q=48.858400,2.294500(Home).
     */
    static final String GEO_URI = "geo:0,0?q=%f,%f(%s)";

    /**
     * Lets the caller decide how the built intent is launched, so this class never needs an
     * Android context of its own.
     */
    public interface IntentOpener {

        void openIntent(Intent intent);

    }

    @NonNull
    abstract LatLngUtil getLatLngUtil();

    @NonNull
    abstract LocationMessageValidator getLocationMessageValidator();

    @NonNull
    abstract UriProviderWrapper getUri();

    @NonNull
    abstract IntentOpener getIntentOpener();

    public static LocationMessageClickListener create(@NonNull LocationMessageValidator locationMessageValidator,
                                                      @NonNull LatLngUtil latLngUtil,
                                                      @NonNull UriProviderWrapper uriProvider,
                                                      IntentOpener intentOpener) {
        return new AutoValue_LocationMessageClickListener(locationMessageValidator,
                latLngUtil, uriProvider, intentOpener);
    }

    @Override
    public boolean onMessageClicked() {
        // A click without a message has nothing to locate, so it is reported as not handled.
        return false;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onMessageClicked(@Nullable Message message) {
        // Null or non-location messages stop here, before LatLngUtil is asked to read them, and
        // the click is reported as not handled.
        if (!getLocationMessageValidator().isValid(message)) {
            return false;
        }

        LatLng latLng = getLatLngUtil().extractGoogleMapsLatLng(message);
        String title = getLatLngUtil().extractTitleFromMessage(message);

        // The coordinates are checked again even though the validator already required them; a
        // null result falls through to false.
        if (latLng != null) {
            Uri gmmIntentUri = getUri().parse(String.format(Locale.US, GEO_URI, latLng.latitude, latLng.longitude, title));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Setting the package limits the intent to the Google Maps app rather than any app
            // that accepts geo URIs.
            mapIntent.setPackage(MAP_PACKAGE);
            getIntentOpener().openIntent(mapIntent);
            return true;
        }
        return false;
    }
}
