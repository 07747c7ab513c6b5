package com.oblera.pulse.tracker;

import android.support.annotation.NonNull;

import java.util.Locale;

public final class Helpers {
    private static final String ENVIRONMENT_ID = "sdrn:oblera:environment:%s";
    private static final String USER_ID = "sdrn:%s:user:%s";

    private Helpers() {

    }

    /**
     * Formats an environmentId value.
     *
     * @param environmentId the environmentId to wrap inside the SDRN envelope.
     *
     * @return an SDRN containing the environmentId.
     */
    @NonNull
    public static String formatEnvironmentId(@NonNull String environmentId) {
        // Locale.US keeps the output independent of the device locale. "abc" becomes
        // "sdrn:oblera:environment:abc". A null id is written as the text "null".
        return String.format(Locale.US, ENVIRONMENT_ID, environmentId);
    }

    /**
     * Formats a userId value.
     *
     * @param realm  realm that the user is connected to.
     * @param userId the userId to wrap inside the SDRN envelope.
     *
     * @return an SDRN containing the userId.
     */
    @NonNull
    public static String formatUserId(@NonNull String realm, @NonNull String userId) {
        // Realm goes first and userId second, matching the pattern's placeholders. Swapping the
        // arguments gives a well-formed but wrong SDRN.
        return String.format(Locale.US, USER_ID, realm, userId);
    }
}
