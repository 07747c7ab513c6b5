package com.oblera.login.network.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.oblera.login.internal.log.LogSettings;
import com.oblera.login.internal.util.Preconditions;

/**
 * RequestError JSON parsing response error
 * <p/>
 * {
 * <p/>
 * "error": {
 * <p/>
 * "description" : "VALIDATION_ERROR",
 * <p/>
 * "type" : "invalid_request",
 * <p/>
 * "code" : 1
 * <p/>
 * }
 * <p/>
 * }
 */
public class RequestError implements Parcelable, IRequestError {

    /**
     * One Gson instance is reused for every parse.
     */
    private static final Gson GSON = new Gson();

    public static final Parcelable.Creator<RequestError> CREATOR = new Parcelable.Creator<RequestError>() {
        @Override
        public RequestError createFromParcel(@NonNull final Parcel source) {
            Preconditions.checkNotNull(source);
            return new RequestError(source);
        }

        @Override
        public RequestError[] newArray(final int size) {
            return new RequestError[size];
        }
    };
    /**
     * The alternate names let one class read both "description"/"error_description" and
     * "code"/"error_code".
     */
    @SerializedName(value = "description", alternate = "error_description")
    private final String description;

    @SerializedName("type")
    private final String type;

    /**
     * A non-numeric value such as "401 invalid_client" makes Gson throw JsonSyntaxException, which
     * parseOrNull logs and turns into null.
     */
    @SerializedName(value = "code", alternate = "error_code")
    private final int code;

    /**
     * Constructor to instantiate from parcel
     *
     * @param parcel a Parcel
     */
    public RequestError(@NonNull final Parcel parcel) {
        // Read order matches writeToParcel: description, type, then code.
        this.description = parcel.readString();
        this.type = parcel.readString();
        this.code = parcel.readInt();
    }

    /**
     * @param description description of the error
     * @param type        type which this error belongs to
     * @param code        code of the error
     */
    public RequestError(@NonNull final String description,
                        @NonNull final String type,
                        @NonNull final int code) {
        super();

        this.description = description;
        this.type = type;
        this.code = code;
    }

    @Nullable
    private static <T extends IRequestError> T parseOrNull(@NonNull final String rawErrorJson, @NonNull final Class<T> clazz) {
        Preconditions.checkNotNull(rawErrorJson, clazz);

        T fromJson = null;
        try {
            // Gson returns null for empty input. Malformed JSON throws JsonSyntaxException, which
            // is logged here and also ends as null.
            fromJson = GSON.fromJson(rawErrorJson, clazz);
        }
        catch (final JsonSyntaxException e) {
            LogSettings.getInstance().logException(e);
        }

        return fromJson;
    }

    /**
     * Returns a new instance of this class from a raw json error
     *
     * @param rawErrorJson a raw json error response
     * @return a RequestError if one of the known error formats matches, null otherwise
     */
    @Nullable
    public static RequestError from(@NonNull final String rawErrorJson) {
        Preconditions.checkNotNull(rawErrorJson);

        // Formats are tried in this order. The first one that parses and converts to a non-null
        // RequestError is returned.
        final Class<? extends IRequestError>[] factories = new Class[]{RORequestError.class, RequestError.class, TokenRequestError.class};
        for (final Class<? extends IRequestError> factory : factories) {
            final IRequestError requestError = parseOrNull(rawErrorJson, factory);
            final RequestError converted = requestError != null ? requestError.toRequestError() : null;
            if (converted != null) {
                return converted;
            }
        }

        // Reached only when every format parsed or converted to null, or failed.
        return null;
    }

    @Override
    @IntRange(from = 0L, to = 0L)
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (null == other) return false;
        if (this.getClass() != other.getClass()) return false;

        final RequestError that = (RequestError) other;
        if (this.code != that.code) return false;
        // Assumes description and type are non-null. A null one throws NullPointerException here
        // and in hashCode.
        if (!this.description.equals(that.description)) return false;
        return this.type.equals(that.type);

    }

    /**
     * Returns the code of the RequestError
     *
     * @return an int
     */
    @IntRange(from = 100, to = 600)
    public int getCode() {
        return this.code;
    }

    /**
     * Returns the description of the RequestError
     *
     * @return a string
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the type of the RequestError
     *
     * @return a string
     */
    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal errors get equal hashes.
        int result = this.description.hashCode();
        result = 31 * result + this.type.hashCode();
        result = 31 * result + this.code;
        return result;
    }

    @Override
    public RequestError toRequestError() {
        return this;
    }

    @Override
    public String toString() {
        return "RequestError{" +
                "description='" + this.description + '\'' +
                ", type='" + this.type + '\'' +
                ", code=" + this.code +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        Preconditions.checkNotNull(dest);

        dest.writeString(this.description);
        dest.writeString(this.type);
        dest.writeInt(this.code);
    }
}
