package com.oblera.android.rocket.rest.model.ads;

import com.oblera.android.rocket.profile.model.ContactPhone;

import org.parceler.Parcel;

/**
 * The seller of an ad. memberSince is an ISO-8601 date. The parcelable wrapper reads the protected
 * fields directly.
 */
@Parcel
public class User {

    protected String uuid;
    protected String displayName;
    protected String memberSince;
    protected ContactPhone contactPhone;
    protected Images avatar;

    public User() {
    }

    public String getUuid() {
        return uuid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public ContactPhone getContactPhone() {
        return contactPhone;
    }

    public Images getAvatar() {
        return avatar;
    }
}
