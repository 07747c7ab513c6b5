package com.oblera.shared.events.util;

import java.util.regex.Pattern;

/**
 * Checks of values that end up in SDRNs and dates of schema objects.
 */
public final class ModelUtil {
    /**
     * A client id is the last part of "sdrn:oblera:client:<clientId>", so it may not be empty and
     * may hold neither ':' nor whitespace.
     */
    private static final Pattern CLIENT_ID = Pattern.compile("[^:\\s]+");
    /**
     * ISO 8601 date-time with seconds, optional fraction and a zone, e.g. "2018-05-02T10:15:30Z"
     * or "2018-05-02T10:15:30.123+02:00".
     */
    private static final Pattern DATE = Pattern.compile(
            "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?(Z|[+-]\\d{2}:?\\d{2})");

    private ModelUtil() { }

    public static void checkValidClientId(String clientId) {
        Preconditions.checkArgument(clientId != null && CLIENT_ID.matcher(clientId).matches(),
                "Invalid clientId: " + clientId);
    }

    /**
     * Returns the value unchanged; null passes (the field stays unset), anything that is not an ISO
     * 8601 date-time throws IllegalArgumentException naming the field.
     */
    public static String checkDate(String value, String field) {
        if (value != null) {
            Preconditions.checkArgument(DATE.matcher(value).matches(),
                    field + " is not an ISO 8601 date: " + value);
        }
        return value;
    }
}
