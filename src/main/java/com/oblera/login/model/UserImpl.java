/*
 * Builds a parcelable user from an AccessToken. The Factory copies the legacy id straight from the
 * token and takes the subject id from the "sub" claim in the ID token's payload. writeToParcel and
 * the parcel constructor carry both strings in a fixed order. Outside CREATOR, the Factory is the
 * only way to create an instance, because the no-argument constructor is private and only the
 * Factory fills its fields.
 */
package com.oblera.login.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.util.Base64;

import com.google.gson.Gson;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.util.Preconditions;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserImpl implements User {

    public static final Parcelable.Creator<UserImpl> CREATOR = new Parcelable.Creator<UserImpl>() {
        @Override
        public UserImpl createFromParcel(@NonNull final Parcel source) {
            Preconditions.checkNotNull(source);
            return new UserImpl(source);
        }

        @Override
        public UserImpl[] newArray(final int size) {
            return new UserImpl[size];
        }
    };

    private String subjectId;
    private String legacyUserId;

    private UserImpl() {
        super();
    }

    @SuppressWarnings("WeakerAccess")
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    private UserImpl(@NonNull final Parcel parcel) {
        // Order must match writeToParcel: subjectId first, then legacyUserId.
        this.subjectId = parcel.readString();
        this.legacyUserId = parcel.readString();
    }

    @Override
    @IntRange(from = 0L, to = 0L)
    public int describeContents() {
        return 0;
    }

    @Override
    public String getLegacyUserId() {
        return this.legacyUserId;
    }

    @Override
    public String getSubjectId() {
        return this.subjectId;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeString(this.subjectId);
        dest.writeString(this.legacyUserId);
    }

    public static class Factory {

        /**
         * A null or empty ID token, or one with no payload segment, gives a null subjectId rather
         * than an error.
         */
        public UserImpl createFrom(@NonNull final AccessToken accessToken) {
            Preconditions.checkNotNull(accessToken);

            final UserImpl user = new UserImpl();
            user.subjectId = extractSubjectId(accessToken.getIdToken());
            user.legacyUserId = accessToken.getUserId();

            return user;
        }

        /**
         * Reads the "sub" claim from the payload part of a JWS.
         */
        @Nullable
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        String extractSubjectId(@Nullable final String jws) {
            String subjectId = null;

            if (jws != null && !jws.isEmpty()) {
                // The lazy match finds the first text between two dots, which is the second
                // segment. For "aaa.bbb.ccc" it matches ".bbb.", and the dots are stripped below
                // to leave "bbb". Input with fewer than two dots has no match and yields null.
                final Pattern pattern = Pattern.compile("\\.(.*?)\\.");
                final Matcher matcher = pattern.matcher(jws);
                if (matcher.find()) {
                    final String encodedPayload = matcher.group().replace(".", "");
                    // The segment is decoded as URL-safe Base64, and the bytes are read as
                    // ISO-8859-1 before Gson turns the JSON object into a map.
                    final String payloadJson = new String(Base64.decode(encodedPayload, android.util.Base64.URL_SAFE),
                            Charset.forName("ISO_8859_1"));
                    Map<String, String> hashMap = new Gson().fromJson(payloadJson, Map.class);
                    subjectId = hashMap.get("sub");
                }
            }

            return subjectId;
        }

        public static Factory getInstance() {
            // The nested Loader class creates the instance on the first call, with the JVM's
            // class-initialisation locking making it thread-safe.
            return Loader.INSTANCE;
        }

        private static final class Loader {
            static final Factory INSTANCE = new Factory();
        }
    }
}
