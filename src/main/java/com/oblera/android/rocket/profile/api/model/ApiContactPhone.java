/*
 * Gson model for a contact phone number, holding both the "e164" and "national" forms read from
 * JSON.
 */
package com.oblera.android.rocket.profile.api.model;

import com.google.gson.annotations.SerializedName;

public class ApiContactPhone {

    @SerializedName("e164")
    private String e164;

    @SerializedName("national")
    private String national;

    public String getE164() {
        return e164;
    }

    public String getNational() {
        return national;
    }
}
