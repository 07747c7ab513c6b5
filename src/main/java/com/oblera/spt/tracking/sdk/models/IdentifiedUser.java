package com.oblera.spt.tracking.sdk.models;

import android.support.annotation.NonNull;

import java.util.Locale;

public class IdentifiedUser {
    /** The system from which the userId can be resolved. */
    @NonNull
    private final String loginSystem;
    /** An id used to identify the user on the loginSystem. */
    @NonNull
    private final String id;

    /**
     * Both parts are lowercased with a fixed locale so the URN does not depend on the device
     * language. ("Login", "AB12") gives "sdrn:login:user:ab12".
     */
    public IdentifiedUser(@NonNull String loginSystem, @NonNull String id) {
        this.loginSystem = loginSystem.toLowerCase(Locale.US);
        this.id = id.toLowerCase(Locale.US);
    }

    @NonNull
    public String toUrn() {
        return "sdrn:" + loginSystem + ":user:" + id;
    }

    @NonNull
    @Override
    public String toString() {
        return toUrn();
    }
}
