/*
 * Contract for reading map coordinates, address and title from a Message or from raw message text.
 * Only the Message-based address and title lookups are @Nullable, and they also accept a null
 * Message.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.oblera.domain.messaging.model.Message;

public interface LatLngUtil {

    LatLng extractGoogleMapsLatLng(Message message);

    LatLng extractGoogleMapsLatLng(String messageText);

    @Nullable
    String extractAddressFromMessage(@Nullable Message message);

    @Nullable
    String extractTitleFromMessage(@Nullable Message message);

    boolean hasGoogleMapLatLng(String message);

    String extractTitleFromMessage(String message);
}
