/*
 * Immutable, parcelable result of a signup check for one identifier. It is built inside the
 * library from a SignupResponse, or rebuilt by CREATOR from a Parcel that writeToParcel filled.
 * The identifier and three flags are copied once and never change afterwards, so the object can be
 * handed between Android components.
 */
package com.oblera.login.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.oblera.login.internal.network.model.SignupResponse;
import com.oblera.login.internal.util.Preconditions;

public final class SignupStatus implements Parcelable {

    public static final Parcelable.Creator<SignupStatus> CREATOR = new Parcelable.Creator<SignupStatus>() {
        @Override
        public SignupStatus createFromParcel(@NonNull final Parcel source) {
            Preconditions.checkNotNull(source);
            // Hands the parcel to the private constructor, which reads the fields back in the same
            // order that writeToParcel wrote them.
            return new SignupStatus(source);
        }

        @Override
        public SignupStatus[] newArray(final int size) {
            return new SignupStatus[size];
        }
    };

    private final String identifier;
    private final boolean exists;
    private final boolean available;
    private final boolean verified;

    @SuppressWarnings("WeakerAccess")
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    private SignupStatus(@NonNull final Parcel parcel) {
        // Read order must mirror writeToParcel exactly: the identifier string, then exists,
        // available and verified as ints. Any non-zero int reads as true.
        this.identifier = parcel.readString();
        this.exists = parcel.readInt() != 0;
        this.available = parcel.readInt() != 0;
        this.verified = parcel.readInt() != 0;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public SignupStatus(final String identifier,
                        final SignupResponse signupResponse) {
        this.identifier = identifier;
        this.exists = signupResponse.exists();
        this.available = signupResponse.isAvailable();
        this.verified = signupResponse.isVerified();
    }

    @Override
    @IntRange(from = 0L, to = 0L)
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public int describeContents() {
        return 0;
    }

    public boolean exists() {
        return this.exists;
    }

    @NonNull
    public String getIdentifier() {
        return this.identifier;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isVerified() {
        return this.verified;
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeString(this.identifier);
        // Booleans travel as 1 or 0 ints. Reordering these writes without changing the parcel
        // constructor would swap the flags on the receiving side.
        dest.writeInt(this.exists ? 1 : 0);
        dest.writeInt(this.available ? 1 : 0);
        dest.writeInt(this.verified ? 1 : 0);
    }
}
