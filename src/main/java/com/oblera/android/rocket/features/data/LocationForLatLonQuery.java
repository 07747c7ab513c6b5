/*
 * Describes the locationForLatLon GraphQL query for Apollo: it sends one required PointInput and
 * reads back a single nullable string. The constructor or the Builder rejects a null point.
 * Variables passes the point to the request both as a map entry and through a marshaller that
 * nests PointInput's own marshaller, and Data.Mapper reads the one string field into Data.
 */
package com.oblera.android.rocket.features.data;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.oblera.android.rocket.features.data.type.PointInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings({"WeakerAccess", "NullableProblems"})
public final class LocationForLatLonQuery implements Query<LocationForLatLonQuery.Data, LocationForLatLonQuery.Data, LocationForLatLonQuery.Variables> {
  // The argument name point and the field name here must match the keys used in Variables and
  // $responseFields, which the request and the reader rely on.
  public static final String OPERATION_DEFINITION = "query locationForLatLon($point: PointInput!) {\n"
      + "  locationForLatLon(point: $point)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "locationForLatLon";
    }
  };

  private final LocationForLatLonQuery.Variables variables;

  // A null point throws here, before any Variables exist.
  public LocationForLatLonQuery(@Nonnull PointInput point) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(point, "point == null");
    variables = new LocationForLatLonQuery.Variables(point);
  }

  @Override
  public String operationId() {
    return "35dd789bb6d94ae248c10ef092ab98b4a56cf66951e836fdadda43e6f3411436";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public LocationForLatLonQuery.Data wrapData(LocationForLatLonQuery.Data data) {
    // Returned as is, because the parsed and wrapped data types are the same.
    return data;
  }

  @Override
  public LocationForLatLonQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LocationForLatLonQuery.Data> responseFieldMapper() {
    // A fresh mapper on each call; it holds no state.
    return new LocationForLatLonQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private @Nonnull PointInput point;

    Builder() {
    }

    public Builder point(@Nonnull PointInput point) {
      this.point = point;
      return this;
    }

    public LocationForLatLonQuery build() {
      // Rejects a builder whose point was never set.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(point, "point == null");
      return new LocationForLatLonQuery(point);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull PointInput point;

    /**
     * Holds the PointInput object itself, not a flattened form; the marshaller turns it into
     * nested fields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull PointInput point) {
      this.point = point;
      this.valueMap.put("point", point);
    }

    public @Nonnull PointInput point() {
      return point;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view whose only entry is point.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Nests the point as an object and leaves its fields to PointInput's marshaller.
          writer.writeObject("point", point.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declared optional, so a null result maps to Data holding null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("locationForLatLon", "locationForLatLon", new UnmodifiableMapBuilder<String, Object>(1)
        .put("point", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "point")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable String locationForLatLon;

    private volatile String $toString;
    /**
     * Memoized hash and text; a race between threads only recomputes the same values.
     */
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;

    /**
     * No null check, because the response field may be null.
     */
    public Data(@Nullable String locationForLatLon) {
      this.locationForLatLon = locationForLatLon;
    }

    /**
     * Gets a location string for the submitted point, may be null
     */
    public @Nullable String locationForLatLon() {
      return this.locationForLatLon;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], locationForLatLon);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call; the field is final, so the text never goes stale.
      if ($toString == null) {
        $toString = "Data{"
          + "locationForLatLon=" + locationForLatLon
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LocationForLatLonQuery.Data) {
        LocationForLatLonQuery.Data that = (LocationForLatLonQuery.Data) o;
        // Two Data objects that both hold null count as equal.
        return ((this.locationForLatLon == null) ? (that.locationForLatLon == null) : this.locationForLatLon.equals(that.locationForLatLon));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: a null string contributes 0, so the hash is 1 * 1000003 ^ 0 = 1000003;
        // otherwise the string's hash is XORed into 1000003.
        h ^= (locationForLatLon == null) ? 0 : locationForLatLon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LocationForLatLonQuery.Data> {
      @Override
      public LocationForLatLonQuery.Data map(ResponseReader reader) {
        // Reads the single field; Data accepts null, so a null result is passed through.
        final String locationForLatLon = reader.readString($responseFields[0]);
        return new LocationForLatLonQuery.Data(locationForLatLon);
      }
    }
  }
}
