/*
 * Decides whether a message is a usable location message. It must be non-null, typed LOCATION and
 * carry type attributes. LatLngUtil must be able to extract coordinates from it, and it needs
 * non-null name and address attributes.
 */
package com.oblera.domain.messaging.ui.location;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class LocationMessageValidator {

    @NonNull
    abstract LatLngUtil getLatLngUtil();

    public static LocationMessageValidator create(LatLngUtil latLngUtil) {
        return new AutoValue_LocationMessageValidator(latLngUtil);
    }

    public boolean isValid(Message message) {
        // The checks are ordered so the message and its attributes are known to be non-null before
        // later lines dereference them. The constant-first comparison also tolerates a null type.
        if (ObjectsUtils.isNull(message) || !"LOCATION".equals(message.getType())
                || ObjectsUtils.isNull(message.getTypeAttributes())) {
            return false;
        }
        if (!ObjectsUtils.isNonNull(getLatLngUtil().extractGoogleMapsLatLng(message))) {
            return false;
        }
        if (!ObjectsUtils.isNonNull(message.getTypeAttributes().get("name"))) {
            return false;
        }
        if (!ObjectsUtils.isNonNull(message.getTypeAttributes().get("address"))) {
            return false;
        }
        return true;
    }

}
