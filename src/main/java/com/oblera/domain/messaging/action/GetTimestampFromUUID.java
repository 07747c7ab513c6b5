package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.UUID;

@AutoValue
public abstract class GetTimestampFromUUID {

    public static GetTimestampFromUUID create(UUIDProvider uUIDProvider) {
        return new AutoValue_GetTimestampFromUUID(uUIDProvider);
    }

    /**
     * Returns Unix-epoch milliseconds. It returns 0 for a null or empty id, and for an id the
     * provider rejects with IllegalArgumentException.
     */
    public long execute(String remoteId) {
        long timestamp = 0;
        try {
            if (!ObjectsUtils.isEmpty(remoteId)) {
                // Only time-based (version 1) UUIDs carry a timestamp. For other versions
                // timestamp() throws UnsupportedOperationException, which is not caught here.
                timestamp = uuidProvider().fromString(remoteId).timestamp();
                // Subtract the offset between the UUID epoch (1582-10-15) and the Unix epoch,
                // in 100ns units : 122192928000000000
                // convert to milliseconds : 10000
                timestamp = (timestamp - 122192928000000000l) / 10000;
            }

        } catch (IllegalArgumentException iae) {
            // An invalid UUID does not  prevent the rest of the operation to continue
        }
        return timestamp;
    }

    @NonNull
    abstract UUIDProvider uuidProvider();

    public interface UUIDProvider {
        UUID fromString(String name);
    }

}
