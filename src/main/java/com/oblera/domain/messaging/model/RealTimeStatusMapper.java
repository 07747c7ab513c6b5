/*
 * Normalises a presence status string from outside to one of the RealTimeStatus constants.
 * Matching ignores case, and UNKNOWN is the fallback.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RealTimeStatusMapper {
    /**
     * Read-only list of every RealTimeStatus value, searched in this order by map.
     */
    public static final List<String> VALUES =
            Collections.unmodifiableList(Arrays.asList(
                    RealTimeStatus.CONNECTED,
                    RealTimeStatus.TYPING,
                    RealTimeStatus.UNKNOWN,
                    RealTimeStatus.DISCONNECTED,
                    RealTimeStatus.RECONNECTING,
                    RealTimeStatus.AWAY,
                    RealTimeStatus.CUSTOM
            ));

    public String map(@Nullable String externalStatus) {
        String status;
        // Example: "Typing" maps to "typing", while "busy" or null map to "unknown".
        if (ObjectsUtils.isNotEmpty(externalStatus)) {
            status = VALUES.stream()
                    .filter(realTimeStatus -> realTimeStatus.equalsIgnoreCase(externalStatus))
                    .findFirst()
                    .orElse(RealTimeStatus.UNKNOWN);
        } else {
            status = RealTimeStatus.UNKNOWN;
        }
        return status;
    }

}
