/*
 * Gson wrapper for a response whose "profile" key holds an ApiPublicProfile, the public
 * counterpart of ProfileData's shape.
 */
package com.oblera.android.rocket.profile.api.model;

import com.google.gson.annotations.SerializedName;

public class PublicProfileData {

    @SerializedName("profile")
    private ApiPublicProfile profile;

    public ApiPublicProfile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        return "ClassPojo [profile = " + profile + "]";
    }
}
