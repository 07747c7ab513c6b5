/*
 * Holds a latitude and a longitude as untyped values and turns them into GraphQL input fields.
 * Callers fill a Builder, whose build rejects a missing coordinate, and the marshaller later
 * writes both values under the LatLonFloat custom scalar.
 */
package com.oblera.android.rocket.features.data.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * A latitude/longitude point passed as GraphQL input.
 */
public final class PointInput {
  private final @Nonnull Object lat;

  private final @Nonnull Object lon;

  /**
   * Package-private, so outside this package instances come only from Builder.build, which has
   * already checked both values for null.
   */
  PointInput(@Nonnull Object lat, @Nonnull Object lon) {
    this.lat = lat;
    this.lon = lon;
  }

  public @Nonnull Object lat() {
    return lat;
  }

  public @Nonnull Object lon() {
    return lon;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(InputFieldWriter writer) throws IOException {
        // Written in the order lat then lon, and the values pass through unchanged as the Object
        // type that CustomType declares for this scalar.
        writer.writeCustom("lat", CustomType.LATLONFLOAT, PointInput.this.lat);
        writer.writeCustom("lon", CustomType.LATLONFLOAT, PointInput.this.lon);
      }
    };
  }

  public static final class Builder {
    private @Nonnull Object lat;

    private @Nonnull Object lon;

    Builder() {
    }

    public Builder lat(@Nonnull Object lat) {
      this.lat = lat;
      return this;
    }

    public Builder lon(@Nonnull Object lon) {
      this.lon = lon;
      return this;
    }

    /**
     * Throws if either setter was skipped or given null. The builder keeps its values, so calling
     * build again yields another instance with the same coordinates.
     */
    public PointInput build() {
      Utils.checkNotNull(lat, "lat == null");
      Utils.checkNotNull(lon, "lon == null");
      return new PointInput(lat, lon);
    }
  }
}
