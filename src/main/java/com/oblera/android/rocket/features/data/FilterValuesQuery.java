/*
 * Describes the FilterValues GraphQL query for Apollo. It sends a filterId and a parentValue, both
 * required strings, and reads back a list of filterValues, each with __typename, a name and an
 * optional value. The caller builds the query through the constructor or the Builder, and both
 * reject null arguments. Apollo then takes the document, operation id and Variables to send the
 * request, and uses Data.Mapper to turn the response into Data; that mapper hands each list item
 * to FilterValue.Mapper. The marshallers work the other way, writing Data back out in the same
 * field order.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings({"WeakerAccess", "NullableProblems"})
public final class FilterValuesQuery implements Query<FilterValuesQuery.Data, FilterValuesQuery.Data, FilterValuesQuery.Variables> {
  // Must stay in step with $responseFields and the mappers: the field and argument names here are
  // the keys the readers look up, so renaming one side alone breaks parsing.
  public static final String OPERATION_DEFINITION = "query FilterValues($filterId: String!, $parentValue: String!) {\n  filterValues(filterId: $filterId, parentValue: $parentValue) {\n    __typename\n    name\n    value\n  }\n}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FilterValues";
    }
  };

  private final FilterValuesQuery.Variables variables;

  // Null for either argument throws at construction, so Variables built here never hold a null.
  public FilterValuesQuery(@Nonnull String filterId, @Nonnull String parentValue) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(filterId, "filterId == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(parentValue, "parentValue == null");
    // Variables captures both values once, and later calls to variables() return this same object.
    variables = new FilterValuesQuery.Variables(filterId, parentValue);
  }

  @Override
  public String operationId() {
    return "03b2d96618d12573f259d06386e099782140c75886d7458eec966ff43fd5b79c";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FilterValuesQuery.Data wrapData(FilterValuesQuery.Data data) {
    // Data is both the parsed type and the wrapped type, so it is returned unchanged.
    return data;
  }

  @Override
  public FilterValuesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FilterValuesQuery.Data> responseFieldMapper() {
    // A new mapper on each call; each one holds its own FilterValue.Mapper for the list items.
    return new FilterValuesQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private @Nonnull String filterId;
    private @Nonnull String parentValue;

    Builder() {
    }

    public Builder filterId(@Nonnull String filterId) {
      this.filterId = filterId;
      return this;
    }

    public Builder parentValue(@Nonnull String parentValue) {
      this.parentValue = parentValue;
      return this;
    }

    /**
     * Checks both fields before construction, so a builder missing either value fails here with
     * the matching message.
     */
    public FilterValuesQuery build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(filterId, "filterId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(parentValue, "parentValue == null");
      return new FilterValuesQuery(filterId, parentValue);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String filterId;

    private final @Nonnull String parentValue;

    /**
     * Keeps insertion order, so valueMap lists filterId before parentValue; transient keeps it out
     * of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String filterId, @Nonnull String parentValue) {
      this.filterId = filterId;
      this.parentValue = parentValue;
      this.valueMap.put("filterId", filterId);
      this.valueMap.put("parentValue", parentValue);
    }

    public @Nonnull String filterId() {
      return filterId;
    }

    public @Nonnull String parentValue() {
      return parentValue;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map; callers cannot add or change variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes both variables as strings, in the same order as valueMap.
          writer.writeString("filterId", filterId);
          writer.writeString("parentValue", parentValue);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One non-null object list whose arguments point at the query variables by name rather than
     * carrying their values, so the same field definition serves every query instance.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObjectList("filterValues", "filterValues", new UnmodifiableMapBuilder<String, Object>(2)
        .put("filterId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filterId")
        .build())
        .put("parentValue", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "parentValue")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull List<FilterValuesQuery.FilterValue> filterValues;

    /**
     * Caches for toString and hashCode, filled on first use. They are volatile so a value written
     * by one thread is seen by others, and a race between threads only recomputes the same result.
     */
    private volatile String $toString;
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull List<FilterValuesQuery.FilterValue> filterValues) {
      this.filterValues = com.apollographql.apollo.api.internal.Utils.checkNotNull(filterValues, "filterValues == null");
    }

    /**
     * Gets filter values
     */
    public @Nonnull List<FilterValuesQuery.FilterValue> filterValues() {
      return this.filterValues;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              // Each item writes its own fields through FilterValue.marshaller, keeping list
              // order.
              for (FilterValuesQuery.FilterValue $item : filterValues) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "filterValues=" + filterValues
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also accepts subclasses, since Data is not final.
      if (o instanceof FilterValuesQuery.Data) {
        FilterValuesQuery.Data that = (FilterValuesQuery.Data) o;
        return this.filterValues.equals(that.filterValues);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Checks the flag rather than $hashCode, because 0 is a valid hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example: for an empty list, whose hashCode is 1, h becomes 1 * 1000003 = 1000003, then
        // 1000003 ^ 1 = 1000002.
        h *= 1000003;
        h ^= filterValues.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FilterValuesQuery.Data> {
      final FilterValuesQuery.FilterValue.Mapper filterValueFieldMapper = new FilterValuesQuery.FilterValue.Mapper();

      @Override
      public FilterValuesQuery.Data map(ResponseReader reader) {
        // Reads the list field, then hands each item's nested reader to FilterValue.Mapper; the
        // items keep their response order.
        final List<FilterValuesQuery.FilterValue> filterValues = reader.readList($responseFields[0], new ResponseReader.ListReader<FilterValuesQuery.FilterValue>() {
          @Override
          public FilterValuesQuery.FilterValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FilterValuesQuery.FilterValue>() {
              @Override
              public FilterValuesQuery.FilterValue read(ResponseReader reader) {
                return filterValueFieldMapper.map(reader);
              }
            });
          }
        });
        // Data's constructor rejects a null list, so an absent filterValues field fails here.
        return new FilterValuesQuery.Data(filterValues);
      }
    }
  }

  public static class FilterValue {
    /**
     * The mapper reads and the marshaller writes in this order; only value is marked optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String name;

    final @Nullable String value;

    private volatile String $toString;
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;

    public FilterValue(@Nonnull String __typename, @Nonnull String name, @Nullable String value) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
      // value is stored without a check because the response field allows null.
      this.value = value;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    /**
     * Text label
     */
    public @Nonnull String name() {
      return this.name;
    }

    public @Nullable String value() {
      return this.value;
    }

    @SuppressWarnings("unused")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // Writes value even when it is null, which matches the optional flag on
          // $responseFields[2].
          writer.writeString($responseFields[2], value);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FilterValue{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "value=" + value
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FilterValuesQuery.FilterValue) {
        FilterValuesQuery.FilterValue that = (FilterValuesQuery.FilterValue) o;
        // Two items are equal only when all three fields match; two null values count as equal.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Mixes the fields in declaration order, multiplying by 1000003 before each XOR. Int
        // overflow simply wraps, and a null value contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FilterValuesQuery.FilterValue> {
      @Override
      public FilterValuesQuery.FilterValue map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // A missing __typename or name fails in the FilterValue constructor; a missing value
        // passes through as null.
        final String value = reader.readString($responseFields[2]);
        return new FilterValuesQuery.FilterValue(__typename, name, value);
      }
    }
  }
}
