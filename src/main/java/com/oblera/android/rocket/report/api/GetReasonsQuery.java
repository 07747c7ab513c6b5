/*
 * Describes the getReasons GraphQL query for Apollo: its text, its name, its fixed operation id,
 * its single type variable and how the response is parsed. A caller builds it with the constructor
 * or the Builder. Apollo then reads variables() through the Variables marshaller, which sends the
 * list of Reasontypes by name, and maps the reply with Data.Mapper, which hands each list item to
 * ReportReason.Mapper. Data and ReportReason are immutable value holders, and their marshallers
 * write them back in the same field order they are read.
 */
package com.oblera.android.rocket.report.api;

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
import com.apollographql.apollo.api.internal.Utils;
import com.oblera.android.rocket.report.api.type.CustomType;
import com.oblera.android.rocket.report.api.type.Reasontypes;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Apollo query for the report reasons of the given report types (user, ad).
 */
public final class GetReasonsQuery implements Query<GetReasonsQuery.Data, GetReasonsQuery.Data, GetReasonsQuery.Variables> {
  /**
   * Query text sent to the server. Selecting __typename here is what lets ReportReason.Mapper fill
   * its non-null __typename, and the selected fields line up with ReportReason.$responseFields.
   */
  public static final String OPERATION_DEFINITION = "query getReasons($type: [Reasontypes]) {\n"
      + "  reportReasons(type: $type) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    name\n"
      + "    localisedName\n"
      + "  }\n"
      + "}";

  /**
   * The document has no fragments, so the full query is the operation definition alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance, so name() returns the same object for every query.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getReasons";
    }
  };

  /**
   * Built once in the constructor, so a query's variables do not change after creation.
   */
  private final GetReasonsQuery.Variables variables;

  /**
   * type may be null. It is then sent as an explicit null variable.
   */
  public GetReasonsQuery(@Nullable List<Reasontypes> type) {
    variables = new GetReasonsQuery.Variables(type);
  }

  @Override
  public String operationId() {
    // Fixed identifier string for this operation, returned unchanged for every instance whatever
    // the variables.
    return "443055e484a1b5185ff29a80b4c3c2698e4ed4a81f6c61366581477d51b22edf";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetReasonsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetReasonsQuery.Data> responseFieldMapper() {
    // A new mapper on each call; it holds only a ReportReason mapper with no state, so any
    // instance gives the same result.
    return new GetReasonsQuery.Data.Mapper();
  }

  @Override
  public GetReasonsQuery.Data wrapData(GetReasonsQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * type starts as null, so build() without a call to type(...) gives the same query as new
   * GetReasonsQuery(null).
   */
  public static final class Builder {
    private @Nullable List<Reasontypes> type;

    Builder() {
    }

    public Builder type(@Nullable List<Reasontypes> type) {
      this.type = type;
      return this;
    }

    public GetReasonsQuery build() {
      return new GetReasonsQuery(type);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nullable List<Reasontypes> type;

    /**
     * LinkedHashMap keeps entries in insertion order; transient leaves the map out if the object
     * is serialized, since it only mirrors the type field.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable List<Reasontypes> type) {
      this.type = type;
      // The key is stored even when type is null, so valueMap() always holds exactly one entry,
      // "type".
      this.valueMap.put("type", type);
    }

    public @Nullable List<Reasontypes> type() {
      return type;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the same map, so they cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Enum values are sent by name, as the schema's Reasontypes values.
          writer.writeList("type", type != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Reasontypes $item : type) {
                listItemWriter.writeString($item.name());
              }
            }
          } : null);
        }
      };
    }
  }

  /**
   * Top-level result holding the reportReasons list, or null when the response field is null.
   */
  public static class Data implements Operation.Data {
    /**
     * Reads field reportReasons with argument type bound to variable type. The list is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObjectList("reportReasons", "reportReasons", new UnmodifiableMapBuilder<String, Object>(1)
        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "type")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no list; otherwise the ReportReason values in response order.
     */
    final @Nullable List<ReportReason> reportReasons;

    /**
     * Lazily built text cache. toString() fills it on first use from the final field, so computing
     * it twice gives the same text.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ReportReason> reportReasons) {
      this.reportReasons = reportReasons;
    }

    public @Nullable List<ReportReason> reportReasons() {
      return this.reportReasons;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the items in list order through each ReportReason's own marshaller; a null list
          // is written as null, not as an empty list.
          writer.writeList($responseFields[0], reportReasons != null ? new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (final ReportReason $item : reportReasons) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "reportReasons=" + reportReasons
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetReasonsQuery.Data) {
        GetReasonsQuery.Data that = (GetReasonsQuery.Data) o;
        // Two Data are equal when both lists are null or when List.equals finds them equal element
        // by element.
        return (this.reportReasons == null) ? (that.reportReasons == null) : this.reportReasons.equals(that.reportReasons);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and then cached; with reportReasons null it is 1 * 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (reportReasons == null) ? 0 : reportReasons.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetReasonsQuery.Data> {
      /**
       * One ReportReason mapper, reused for every list item.
       */
      final GetReasonsQuery.ReportReason.Mapper reportReasonFieldMapper = new GetReasonsQuery.ReportReason.Mapper();

      @Override
      public GetReasonsQuery.Data map(ResponseReader reader) {
        // readList walks the response array, each item is read as an object and mapped by
        // ReportReason.Mapper, and the resulting list, which may be null, goes straight into Data.
        final List<ReportReason> reportReasons = reader.readList($responseFields[0], new ResponseReader.ListReader<ReportReason>() {
          @Override
          public ReportReason read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ReportReason>() {
              @Override
              public ReportReason read(ResponseReader reader) {
                return reportReasonFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetReasonsQuery.Data(reportReasons);
      }
    }
  }

  /**
   * One reason entry: __typename and id are required, while name and localisedName may be null.
   */
  public static class ReportReason {
    /**
     * Read by position in the marshaller and the Mapper. id is the ID scalar, read as a custom
     * type and kept as a String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("localisedName", "localisedName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nullable String name;

    final @Nullable String localisedName;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ReportReason(@Nonnull String __typename, @Nonnull String id, @Nullable String name,
        @Nullable String localisedName) {
      // Utils.checkNotNull throws with the given message if a required value is null, so a reply
      // without __typename or id fails while mapping instead of producing a partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.localisedName = localisedName;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String localisedName() {
      return this.localisedName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // id is declared as a custom type field, so it is written through writeCustom with the
          // same cast used when reading it.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], localisedName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ReportReason{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "localisedName=" + localisedName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReportReason) {
        ReportReason that = (ReportReason) o;
        // __typename and id are compared directly because the constructor rejects null for them;
        // for name and localisedName, two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.localisedName == null ? that.localisedName == null : this.localisedName.equals(that.localisedName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the four fields in declaration order, multiplying before each XOR; a null optional
      // field adds 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (localisedName == null) ? 0 : localisedName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ReportReason> {
      @Override
      public ReportReason map(ResponseReader reader) {
        // Fields are read by index in $responseFields order, which matches the order the
        // marshaller writes them.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String localisedName = reader.readString($responseFields[3]);
        return new ReportReason(__typename, id, name, localisedName);
      }
    }
  }
}
