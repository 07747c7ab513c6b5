/*
 * Gson wrapper for a response whose "profile" key holds an ApiProfile; getProfile returns null if
 * that key is absent.
 */
package com.oblera.android.rocket.profile.api.model;

import com.google.gson.annotations.SerializedName;

public class ProfileData {

    @SerializedName("profile")
    private ApiProfile profile;

    public ApiProfile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        return "ClassPojo [profile = " + profile + "]";
    }
}
