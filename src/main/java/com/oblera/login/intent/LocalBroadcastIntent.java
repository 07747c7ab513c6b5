/*
 * An Intent with a fixed action that carries an event name and one of three outcomes. These are
 * success with an optional Parcelable or Serializable payload, failure with a RequestError, or
 * exception with a Throwable. The outcome is stored as the "EVENT_STATE" extra, and the payload
 * goes under "DATA" or under the outcome's own key. Getters check the state first and throw
 * IllegalAccessError when it doesn't match. The event name lives in a field, not an extra, so
 * writeToParcel and the Parcel constructor write and read it explicitly; both must keep the same
 * order.
 */
package com.oblera.login.intent;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;

import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.network.json.RequestError;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public final class LocalBroadcastIntent<T> extends Intent {

    public static final String ACTION_NAME = "ACTION_BROADCAST";
    public static final String EVENT_NAME_USER_SIGN_UP = "USER_SIGN_UP";
    public static final String EVENT_NAME_USER_SIGN_IN = "USER_SIGN_IN";
    public static final String EVENT_NAME_USER_SIGN_OUT = "USER_SIGN_OUT";
    public static final String EVENT_NAME_CLIENT_SIGN_IN = "CLIENT_SIGN_IN";
    public static final String EVENT_NAME_ONETIME_CODE = "ONETIME_CODE";
    public static final String EVENT_NAME_CODE_SEND = "CODE_SEND";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            EVENT_NAME_USER_SIGN_UP,
            EVENT_NAME_USER_SIGN_IN,
            EVENT_NAME_USER_SIGN_OUT,
            EVENT_NAME_CLIENT_SIGN_IN,
            EVENT_NAME_ONETIME_CODE,
            EVENT_NAME_CODE_SEND,
    })
    public @interface EventName {
    }

    public static final String EVENT_RESULT_SUCCESS = "SUCCESS";
    public static final String EVENT_RESULT_FAILURE = "FAILURE";
    public static final String EVENT_RESULT_EXCEPTION = "EXCEPTION";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            EVENT_RESULT_SUCCESS,
            EVENT_RESULT_FAILURE,
            EVENT_RESULT_EXCEPTION
    })
    private @interface EventResult {}

    /**
     * Not in the extras, so it crosses a Parcel only through the explicit write at the end of
     * writeToParcel.
     */
    private final String eventName;

    public static final  Creator<LocalBroadcastIntent> CREATOR = new Creator<LocalBroadcastIntent>() {
        @Override
        public LocalBroadcastIntent createFromParcel(@NonNull Parcel source) {
            Preconditions.checkNotNull(source);
            return new LocalBroadcastIntent(source);
        }

        @Override
        public LocalBroadcastIntent[] newArray(int size) {
            return new LocalBroadcastIntent[size];
        }
    };

    public LocalBroadcastIntent(String eventName) {
        // Success with no payload: no "DATA" extra is set, so getEventData on this intent throws.
        this(eventName, EVENT_RESULT_SUCCESS, null);
    }

    public LocalBroadcastIntent(String eventName, Throwable exception) {
        this(eventName,EVENT_RESULT_EXCEPTION,exception);
    }

    public LocalBroadcastIntent(String eventName, RequestError failure) {
        this(eventName,EVENT_RESULT_FAILURE,failure);
    }

    public LocalBroadcastIntent(String eventName, @NonNull T data) {
        this(eventName,EVENT_RESULT_SUCCESS,data);
    }

    /**
     * Every public constructor passes one of the three result constants, so the default branch is
     * reached only if a new caller passes another string.
     */
    private LocalBroadcastIntent(@NonNull String eventName, @NonNull @EventResult String eventResult, Object data) {
        super(ACTION_NAME);
        Preconditions.checkArguments(eventName,eventResult);

        this.eventName = eventName;
        putEventState(eventResult);
        switch (eventResult) {
            case EVENT_RESULT_SUCCESS:
                if (data != null) {
                    // A null payload is skipped for success; a non-null one that is neither
                    // Parcelable nor Serializable makes putData throw IllegalArgumentException.
                    putData((T)data);
                }
                break;
            case EVENT_RESULT_FAILURE:
                // The cast assumes the caller paired EVENT_RESULT_FAILURE with a RequestError,
                // which the public RequestError constructor guarantees.
                putFailure((RequestError) data);
                break;
            case EVENT_RESULT_EXCEPTION:
                putException((Throwable) data);
                break;
            default:
                throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal result %s", eventResult));
        }
    }

    @SuppressWarnings("unchecked")
    public LocalBroadcastIntent(@NonNull Parcel source) {
        Preconditions.checkNotNull(source);

        // Reads in the same order writeToParcel wrote: Intent contents, state string, payload,
        // then event name; reordering either side breaks round-tripping.
        readFromParcel(source);
        final String eventResult = source.readString();
        // The state is already in the restored extras; putting it again keeps it consistent with
        // the explicitly written string.
        putEventState(eventResult);
        switch (eventResult) {
            case EVENT_RESULT_SUCCESS:
                // writeToParcel always writes a Parcelable slot (possibly null) and writes a
                // Serializable only when that slot is null, so this check mirrors it exactly.
                Parcelable dataParcelable = source.readParcelable(getClass().getClassLoader());
                Serializable dataSerializable;
                if (dataParcelable!=null) {
                    putData((T)dataParcelable);
                } else if ((dataSerializable = source.readSerializable())!=null) {
                    putData((T)dataSerializable);
                }
                break;
            case EVENT_RESULT_FAILURE:
                RequestError error = source.readParcelable(getClass().getClassLoader());
                putFailure(error);
                break;
            case EVENT_RESULT_EXCEPTION:
                Throwable t = (Throwable) source.readSerializable();
                putException(t);
                break;
            default:
                throw new IllegalStateException(String.format(Locale.ENGLISH, "Illegal event result %s", eventResult));
        }
        // Read last because writeToParcel writes it last.
        eventName = source.readString();
    }

    @SuppressWarnings("ConstantConditions")
    private void throwUnsupportedData() {
        // IllegalAccessError is an Error, so callers that catch only Exception will not catch a
        // mismatched getter call.
        throw new IllegalAccessError("Unsupported data retrieval in this event type.");
    }

    private void putFailure(@NonNull RequestError mFailure) {
        Preconditions.checkNotNull(mFailure);
        // The key is the result constant itself, so each outcome's payload uses a different key
        // from "DATA".
        putExtra(EVENT_RESULT_FAILURE, mFailure);
    }

    private void putData(T data) {
        Preconditions.checkNotNull(data);
        // Parcelable is checked first, so an object that is both is stored as Parcelable;
        // writeToParcel and the Parcel constructor follow the same preference.
        if (data instanceof Parcelable) {
            putExtra("DATA", (Parcelable) data);
        } else if (data instanceof Serializable) {
            putExtra("DATA", (Serializable) data);
        } else {
            throw new IllegalArgumentException("Data must be Parcelable or Serializable");
        }
    }

    private void putEventState(String eventResult) {
        putExtra("EVENT_STATE", eventResult);
    }

    private void putException(@NonNull Throwable t) {
        Preconditions.checkNotNull(t);
        putExtra(EVENT_RESULT_EXCEPTION, t);
    }

    @IntRange(from = 0, to = 0)
    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public T getEventData() {
        if (!getEventResult().contentEquals(EVENT_RESULT_SUCCESS)) {
            throwUnsupportedData();
        }

        Object returnData = getExtras().get("DATA");
        // A success event built without data reaches here and throws instead of returning null.
        if(returnData==null) {
            throwUnsupportedData();
        }
        return (T) returnData;
    }

    @NonNull
    public Throwable getEventException() {
        if (!getEventResult().contentEquals(EVENT_RESULT_EXCEPTION)) {
            throwUnsupportedData();
        }

        return (Throwable) getSerializableExtra(EVENT_RESULT_EXCEPTION);
    }

    @NonNull
    public RequestError getEventFailure() {
        if (!getEventResult().contentEquals(EVENT_RESULT_FAILURE)) {
            throwUnsupportedData();
        }

        return (RequestError) getParcelableExtra(EVENT_RESULT_FAILURE);
    }

    @EventName
    public String getEventName() {
        return eventName;
    }

    @EventResult
    public String getEventResult() {
        return getStringExtra("EVENT_STATE");
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Preconditions.checkNotNull(dest);

        // Both forms are read up front; for a failure or exception event they are simply unused.
        Serializable data = getSerializableExtra("DATA");
        Parcelable parcelable = getParcelableExtra("DATA");

        @EventResult final String eventResult = getEventResult();

        super.writeToParcel(dest, flags);
        dest.writeString(getStringExtra("EVENT_STATE"));
        switch (eventResult) {
            case EVENT_RESULT_SUCCESS:
                // Written even when null so the reader can tell whether a Serializable follows.
                dest.writeParcelable(parcelable,0);
                if (parcelable == null) {
                    dest.writeSerializable(data);
                }
                break;
            case EVENT_RESULT_FAILURE:
                dest.writeParcelable(getParcelableExtra(EVENT_RESULT_FAILURE), 0);
                break;
            case EVENT_RESULT_EXCEPTION:
                dest.writeSerializable(getSerializableExtra(EVENT_RESULT_EXCEPTION));
                break;
            default:
                throw new IllegalStateException(String.format(Locale.ENGLISH, "Illegal event result %s", eventResult));
        }
        // Written after the payload, matching the final read in the Parcel constructor.
        dest.writeString(eventName);
    }
}
