/*
 * Immutable, parcelable record of tracker settings: a minimum SDK level, cis and datacollector
 * strings, a comment, a timestamp and a CIS refresh interval. isEnabled is computed when the
 * record is built from values or from a Builder. It is true only when the device SDK level is at
 * least minVersion and both strings are non-null. When the record is rebuilt from a Parcel,
 * isEnabled is read back as it was written. Persistence stores it as JSON under its config key.
 */
package com.oblera.spt.tracking.sdk.configuration;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public final class Config implements Parcelable {

    /**
     * Boxed so the parcel format can carry null. The value-based constructors always set true or
     * false.
     */
    public final Boolean isEnabled;
    public final  int minVersion;
    public final String cis;
    public final String datacollector;
    public final String comment;
    public final long timestamp;
    public final long cisRefreshInterval;

    public Config() {
        // Integer.MAX_VALUE is above any SDK level, so this default config is always disabled. The
        // refresh interval is one day, 86,400,000 ms.
        this(Integer.MAX_VALUE, null, null, null, System.currentTimeMillis(), TimeUnit.DAYS.toMillis(1));
    }

    public Config(int minVersion, String cis, String datacollector, String comment, long timestamp, long cisRefreshInterval) {
        this.minVersion = minVersion;
        this.cis = cis;
        this.datacollector = datacollector;
        this.comment = comment;
        this.timestamp = timestamp;
        // Example: minVersion 16 on an SDK 21 device with both strings set gives true; the same
        // config with a null datacollector gives false.
        this.isEnabled = Build.VERSION.SDK_INT >= minVersion &&
                this.cis != null &&
                this.datacollector != null;
        this.cisRefreshInterval = cisRefreshInterval;
    }

    /**
     * Builder fields that are never set stay 0 or null. minVersion 0 passes on any device, but a
     * null cis or datacollector still leaves the config disabled, and timestamp and refresh
     * interval are 0.
     */
    public Config(Builder builder) {
        minVersion = builder.minVersion;
        cis = builder.cis;
        datacollector = builder.datacollector;
        comment = builder.comment;
        timestamp = builder.timestamp;
        this.isEnabled = Build.VERSION.SDK_INT >= minVersion &&
                this.cis != null &&
                this.datacollector != null;
        cisRefreshInterval = builder.cisRefreshInterval;
    }

    @Override
    public String toString() {
        return "Config{" +
                "isEnabled=" + isEnabled +
                ", minVersion=" + minVersion +
                ", cis='" + cis + '\'' +
                ", datacollector='" + datacollector + '\'' +
                ", comment='" + comment + '\'' +
                ", timestamp=" + timestamp +
                ", cisRefreshInterval=" + cisRefreshInterval +
                '}';
    }

    /**
     * Compares every field, including the derived isEnabled. Because the Parcel constructor
     * restores isEnabled as written, a config rebuilt from a parcel equals its source.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Config config = (Config) o;

        if (minVersion != config.minVersion) return false;
        if (timestamp != config.timestamp) return false;
        if (cisRefreshInterval != config.cisRefreshInterval) return false;
        if (isEnabled != null ? !isEnabled.equals(config.isEnabled) : config.isEnabled != null)
            return false;
        if (cis != null ? !cis.equals(config.cis) : config.cis != null) return false;
        if (datacollector != null ? !datacollector.equals(config.datacollector) : config.datacollector != null)
            return false;
        return comment != null ? comment.equals(config.comment) : config.comment == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash. The two long fields are folded by XOR of their high and low
        // 32 bits.
        int result = isEnabled != null ? isEnabled.hashCode() : 0;
        result = 31 * result + minVersion;
        result = 31 * result + (cis != null ? cis.hashCode() : 0);
        result = 31 * result + (datacollector != null ? datacollector.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (cisRefreshInterval ^ (cisRefreshInterval >>> 32));
        return result;
    }

    /**
     * The setters return void and cannot be chained, and build() does no validation.
     */
    public static class Builder {
        private int minVersion;
        private String cis;
        private String datacollector;
        private String comment;
        private long timestamp;
        private long cisRefreshInterval;

        public Builder() {
        }

        public void setCis(final String cis) {
            this.cis = cis;
        }

        public void setComment(final String comment) {
            this.comment = comment;
        }

        public void setDatacollector(final String datacollector) {
            this.datacollector = datacollector;
        }

        public void setMinVersion(final int minVersion) {
            this.minVersion = minVersion;
        }

        public void setCisRefreshInterval(final long cisRefreshInterval) {
            this.cisRefreshInterval = cisRefreshInterval;
        }

        public void setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
        }

        public Config build() {
            return new Config(this);
        }
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    /**
     * Reads must follow exactly the order used in writeToParcel. The first byte maps 2 to null, 0
     * to false and anything else to true.
     */
    protected Config(Parcel in) {
        byte isEnabledVal = in.readByte();
        isEnabled = isEnabledVal == 2 ? null : isEnabledVal != 0;
        minVersion = in.readInt();
        cis = in.readString();
        datacollector = in.readString();
        comment = in.readString();
        timestamp = in.readLong();
        cisRefreshInterval = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A three-state byte encoding: 2 for null, 1 for true, 0 for false.
        if (isEnabled == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (isEnabled ? 1 : 0));
        }
        dest.writeInt(minVersion);
        dest.writeString(cis);
        dest.writeString(datacollector);
        dest.writeString(comment);
        dest.writeLong(timestamp);
        dest.writeLong(cisRefreshInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
