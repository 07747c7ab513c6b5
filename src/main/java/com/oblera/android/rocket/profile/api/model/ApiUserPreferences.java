/*
 * Gson model for user preferences: a show-contact-phone flag and a list of category id strings.
 */
package com.oblera.android.rocket.profile.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiUserPreferences {

    /**
     * Boxed Boolean, so it is null when the key is absent, and unboxing it directly would throw.
     */
    @SerializedName("showContactPhone")
    private Boolean showContactPhone;

    @SerializedName("categories")
    private List<String> categories;

    public List<String> getCategoryIds() {
        return categories;
    }

    public Boolean shouldShowContactPhone() {
        return showContactPhone;
    }
}
