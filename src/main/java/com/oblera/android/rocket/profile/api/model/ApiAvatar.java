/*
 * Gson model holding the avatar image URL read from the JSON "url" key.
 */
package com.oblera.android.rocket.profile.api.model;

import com.google.gson.annotations.SerializedName;

public class ApiAvatar {

    @SerializedName("url")
    protected String url;

    public String getUrl() {
        return url;
    }
}
