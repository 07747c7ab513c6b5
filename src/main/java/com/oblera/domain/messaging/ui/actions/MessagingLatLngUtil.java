/*
 * Pulls a coordinate pair, a title and an address out of chat messages. It does this either by
 * parsing a maps link written in plain text or by reading the latitude, longitude, name and
 * address entries of a Message's type attributes. The text path first checks the whole message
 * against the link pattern and only then splits it apart, so parsing never runs on text without a
 * link. Each lookup returns null instead of throwing when the data is absent or unparsable.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import timber.log.Timber;

public class MessagingLatLngUtil implements LatLngUtil {

    private static final String GOOGLE_MAP_ROOT_REGEX = "(https?)://maps\\.google\\.com/maps\\?q=loc:";
    private static final String COMA_LITERAL = ",";
    private static final String LAT_LNG_LITERAL_REGEX = "(-)?\\d+(\\.\\d+)?,(-)?\\d+(\\.\\d+)?";
    /**
     * The leading and trailing .* let matches() accept a link anywhere in the text, as long as the
     * text has no line breaks.
     */
    private static final String GOOGLE_MAPS_LINK_REGEX =
            ".*" + GOOGLE_MAP_ROOT_REGEX + LAT_LNG_LITERAL_REGEX + ".*";
    private static final String ONE_NUMBER = "(-)?\\d+(\\.\\d+)?";

    @Override
    public LatLng extractGoogleMapsLatLng(String message) {
        if (hasGoogleMapLatLng(message)) {
            String[] splitByGoogleMapRoot = message.split(GOOGLE_MAP_ROOT_REGEX);
            if (splitByGoogleMapRoot.length > 1) {
                // Keeps only the leading lat,lng pair, turning "12.5,-3.25 here" into
                // "12.5,-3.25", which the comma split makes ["12.5", "-3.25"]; (?s) lets .* also
                // swallow any later lines.
                String[] latLogString = splitByGoogleMapRoot[1]
                        .replaceFirst("(?s)^(" + LAT_LNG_LITERAL_REGEX + ").*$", "$1").split(COMA_LITERAL);
                if (latLogString.length > 1) {
                    try {
                        double lat = Double.valueOf(latLogString[0]);
                        double lng = Double.valueOf(latLogString[1]);
                        return new LatLng(lat, lng);
                    } catch (NumberFormatException e) {
                        Timber.e(e, "extractGoogleMapsLatLng(..) latLogString: %s", (Object[]) latLogString);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public LatLng extractGoogleMapsLatLng(Message message) {
        if (message != null && message.getTypeAttributes() != null &&
                message.getTypeAttributes().containsKey("latitude") &&
                message.getTypeAttributes().containsKey("longitude")) {
            try {
                return new LatLng(
                        Double.valueOf(message.getTypeAttributes().get("latitude")),
                        Double.valueOf(message.getTypeAttributes().get("longitude"))
                );
            } catch (NumberFormatException e) {
                Timber.e(e, "extractGoogleMapsLatLng... messageTypeAttributes: %s", message.getTypeAttributes());
            }
        }
        return null;
    }

    @Override
    public boolean hasGoogleMapLatLng(String message) {
        // Newlines are dropped because . in the pattern does not match them, so a multi-line
        // message would otherwise never match.
        return ObjectsUtils.isNotEmpty(message) &&
                message.replaceAll("\n", "").matches(GOOGLE_MAPS_LINK_REGEX);
    }

    @Override
    public String extractTitleFromMessage(String message) {
        if (ObjectsUtils.isEmpty(message)) {
            return message;
        }

        // A text made only of newlines splits into an empty array, since trailing empty strings
        // are removed, and is then returned unchanged; a leading newline yields an empty first
        // line.
        final String[] splitMessage = message.split("\n");
        if (splitMessage.length >= 1) {
            return splitMessage[0];
        } else {
            return message;
        }
    }

    @Nullable
    @Override
    public String extractTitleFromMessage(@Nullable Message message) {
        if (message != null && message.getTypeAttributes() != null &&
                message.getTypeAttributes().containsKey("name")) {
            return message.getTypeAttributes().get("name");
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public String extractAddressFromMessage(@Nullable Message message) {
        if (message != null && message.getTypeAttributes() != null &&
                message.getTypeAttributes().containsKey("address")) {
            return message.getTypeAttributes().get("address");
        } else {
            return null;
        }
    }
}
