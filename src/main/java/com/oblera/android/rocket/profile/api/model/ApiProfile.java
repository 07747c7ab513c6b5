/*
 * Gson model for a full profile response, nesting ApiAvatar, ApiUserPreferences and
 * ApiContactPhone objects and a Gender value alongside plain string fields. Gson fills each field
 * from the JSON key named in its annotation. A field stays null when its key is absent, so callers
 * must check each getter's result before using it.
 */
package com.oblera.android.rocket.profile.api.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.android.rocket.profile.model.Gender;

public class ApiProfile {

    @SerializedName("memberSince")
    private String memberSince;

    @SerializedName("email")
    private String email;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("uuid")
    private String uuid;

    /**
     * The JSON key is "avatar" even though the field is named apiAvatar and its getter is
     * getAvatar.
     */
    @SerializedName("avatar")
    private ApiAvatar apiAvatar;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("preferences")
    private ApiUserPreferences preferences;

    /**
     * Gson converts the JSON "gender" value into a Gender.
     */
    @SerializedName("gender")
    private Gender gender;

    /**
     * Read from the JSON key "birthday" and kept as the raw string, not parsed into a date.
     */
    @SerializedName("birthday")
    private String birthDate;

    @SerializedName("contactPhone")
    private ApiContactPhone contactPhone;

    public String getMemberSince() {
        return memberSince;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public ApiAvatar getAvatar() {
        return apiAvatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ApiUserPreferences getPreferences() {
        return preferences;
    }

    public ApiContactPhone getContactPhone() {
        return contactPhone;
    }

    public Gender getGender() {
        return gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Builds a debug string of the fields, with nested objects printed through their own toString.
     * ApiAvatar and ApiContactPhone define no toString, so they print as class name and hash.
     * birthDate is not part of the output.
     */
    @Override
    public String toString() {
        return "ApiProfile{" +
                "memberSince='" + memberSince + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", uuid='" + uuid + '\'' +
                ", apiAvatar=" + apiAvatar +
                ", displayName='" + displayName + '\'' +
                ", preferences=" + preferences +
                ", gender=" + gender +
                ", contactPhone=" + contactPhone +
                '}';
    }
}
