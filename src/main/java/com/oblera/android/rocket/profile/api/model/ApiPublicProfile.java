/*
 * Gson model for a public profile: uuid, display name, member-since text, avatar and contact
 * phone. It is a subset of ApiProfile's fields, without email, phone number, preferences, gender
 * or birthday. Absent keys leave their fields null.
 */
package com.oblera.android.rocket.profile.api.model;

import com.google.gson.annotations.SerializedName;

public class ApiPublicProfile {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("memberSince")
    private String memberSince;

    @SerializedName("avatar")
    private ApiAvatar avatar;

    @SerializedName("contactPhone")
    private ApiContactPhone contactPhone;

    public String getUuid() {
        return uuid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public ApiAvatar getAvatar() {
        return avatar;
    }

    public ApiContactPhone getContactPhone() {
        return contactPhone;
    }

    /**
     * Prints every field. avatar and contactPhone fall back to the default Object toString, since
     * neither class overrides it.
     */
    @Override
    public String toString() {
        return "ApiPublicProfile{" +
                "uuid='" + uuid + '\'' +
                ", displayName='" + displayName + '\'' +
                ", memberSince='" + memberSince + '\'' +
                ", avatar=" + avatar +
                ", contactPhone=" + contactPhone +
                '}';
    }
}
