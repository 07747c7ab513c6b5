/*
 * Parcelable bundle of optional user details for creating a conversation: name, email,
 * receive-email flag, profile URL, locale and time zone. Every property may be null, so the
 * builder accepts any subset, and toBuilder copies an instance for changes. The has* checks tell
 * callers which values are usable.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class CreateConversationUserData implements Parcelable {

    @Nullable
    public abstract String getName();
    @Nullable
    public abstract String getEmail();
    @Nullable
    public abstract Boolean getReceiveEmail();
    @Nullable
    public abstract String getProfileUrl();
    @Nullable
    public abstract String getLocale();
    @Nullable
    public abstract String getTimezone();


    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setName(String name);
        public abstract Builder setEmail(String email);
        public abstract Builder setReceiveEmail(Boolean receiveEmail);
        public abstract Builder setProfileUrl(String profileUrl);
        public abstract Builder setLocale(String locale);
        public abstract Builder setTimezone(String timezone);
        public abstract CreateConversationUserData build();
    }

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $AutoValue_CreateConversationUserData.Builder();
    }

    public boolean hasName() {
        return ObjectsUtils.isNotEmpty(getName());
    }

    public boolean hasEmail() {
        return ObjectsUtils.isNotEmpty(getEmail());
    }

    /**
     * The flag only needs to be non-null, so Boolean.FALSE still counts as present. The string
     * checks instead reject empty text as well as null.
     */
    public boolean hasReceiveEmail() {
        return ObjectsUtils.isNonNull(getReceiveEmail());
    }

    public boolean hasProfileUrl() {
        return ObjectsUtils.isNotEmpty(getProfileUrl());
    }

    public boolean hasLocale() {
        return ObjectsUtils.isNotEmpty(getLocale());
    }

    public boolean hasTimezone() {
        return ObjectsUtils.isNotEmpty(getTimezone());
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
