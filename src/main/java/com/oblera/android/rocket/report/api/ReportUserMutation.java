/*
 * Builds a GraphQL mutation that files a report about one user by another, and turns the server's
 * reply into immutable value objects. The constructor and the Builder both need four non-null
 * strings, which become a Variables object whose valueMap and marshaller supply the request's
 * inputs. The reply is read through responseFieldMapper. Data.Mapper reads the createUserReport
 * object and hands it to CreateUserReport.Mapper, which reads seven scalar fields in the order of
 * its $responseFields array. The marshallers go the other way, writing the objects back out
 * through the same field descriptors and indexes.
 */
package com.oblera.android.rocket.report.api;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Data is both the raw and the wrapped result type, so wrapData returns its argument without
 * converting it.
 */
public final class ReportUserMutation implements Mutation<ReportUserMutation.Data, ReportUserMutation.Data, ReportUserMutation.Variables> {
  /**
   * The document sends $user_id to the server argument named user_uuid, so for this one input the
   * variable name and the argument name differ; the other three inputs keep the same name on both
   * sides.
   */
  public static final String OPERATION_DEFINITION = "mutation reportUser($reporter_id: String!, $user_id: String!, $reason_id: String!, $message: String!) {\n"
      + "  createUserReport(user_uuid: $user_id, reporter_id: $reporter_id, reason_id: $reason_id, message: $message) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    reporter_id\n"
      + "    user_id\n"
      + "    reason_id\n"
      + "    message\n"
      + "    reported_at\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument() returns this constant, which holds the same text as OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = "mutation reportUser($reporter_id: String!, $user_id: String!, $reason_id: String!, $message: String!) {\n"
      + "  createUserReport(user_uuid: $user_id, reporter_id: $reporter_id, reason_id: $reason_id, message: $message) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    reporter_id\n"
      + "    user_id\n"
      + "    reason_id\n"
      + "    message\n"
      + "    reported_at\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance whose name matches the name declared after the mutation keyword in the
   * document.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "reportUser";
    }
  };

  private final ReportUserMutation.Variables variables;

  /**
   * Each argument is checked before Variables is built, so a null fails here with a
   * NullPointerException naming the parameter, rather than later when the variables are written.
   */
  public ReportUserMutation(@Nonnull String reporter_id, @Nonnull String user_id,
      @Nonnull String reason_id, @Nonnull String message) {
    Utils.checkNotNull(reporter_id, "reporter_id == null");
    Utils.checkNotNull(user_id, "user_id == null");
    Utils.checkNotNull(reason_id, "reason_id == null");
    Utils.checkNotNull(message, "message == null");
    variables = new ReportUserMutation.Variables(reporter_id, user_id, reason_id, message);
  }

  /**
   * Returns a fixed identifier for the operation that does not depend on the variables passed in.
   */
  @Override
  public String operationId() {
    return "4c10179e1c040ed9818a992e51633f4a4bff5181697e63941867730ccd951150";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ReportUserMutation.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call; the mapper keeps no per-response state, only a nested
   * mapper for the report object.
   */
  @Override
  public ResponseFieldMapper<ReportUserMutation.Data> responseFieldMapper() {
    return new ReportUserMutation.Data.Mapper();
  }

  @Override
  public ReportUserMutation.Data wrapData(ReportUserMutation.Data data) {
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
   * The setters store values without checking them, so nulls are accepted until build(). A field
   * that is never set stays null and makes build() throw. build() checks all four values, and the
   * constructor then checks them a second time.
   */
  public static final class Builder {
    private @Nonnull String reporter_id;

    private @Nonnull String user_id;

    private @Nonnull String reason_id;

    private @Nonnull String message;

    Builder() {
    }

    public Builder reporter_id(@Nonnull String reporter_id) {
      this.reporter_id = reporter_id;
      return this;
    }

    public Builder user_id(@Nonnull String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder reason_id(@Nonnull String reason_id) {
      this.reason_id = reason_id;
      return this;
    }

    public Builder message(@Nonnull String message) {
      this.message = message;
      return this;
    }

    public ReportUserMutation build() {
      Utils.checkNotNull(reporter_id, "reporter_id == null");
      Utils.checkNotNull(user_id, "user_id == null");
      Utils.checkNotNull(reason_id, "reason_id == null");
      Utils.checkNotNull(message, "message == null");
      return new ReportUserMutation(reporter_id, user_id, reason_id, message);
    }
  }

  /**
   * Keeps the four inputs in two places: in the fields, which the accessors and the marshaller
   * read, and in valueMap, keyed by variable name. Because valueMap is transient, Java
   * serialization leaves it out.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String reporter_id;

    private final @Nonnull String user_id;

    private final @Nonnull String reason_id;

    private final @Nonnull String message;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String reporter_id, @Nonnull String user_id, @Nonnull String reason_id,
        @Nonnull String message) {
      this.reporter_id = reporter_id;
      this.user_id = user_id;
      this.reason_id = reason_id;
      this.message = message;
      // LinkedHashMap keeps insertion order, so the map lists reporter_id, user_id, reason_id,
      // message. These keys must match the $ names in the document and the variableName entries in
      // Data.$responseFields.
      this.valueMap.put("reporter_id", reporter_id);
      this.valueMap.put("user_id", user_id);
      this.valueMap.put("reason_id", reason_id);
      this.valueMap.put("message", message);
    }

    public @Nonnull String reporter_id() {
      return reporter_id;
    }

    public @Nonnull String user_id() {
      return user_id;
    }

    public @Nonnull String reason_id() {
      return reason_id;
    }

    public @Nonnull String message() {
      return message;
    }

    /**
     * Wraps the map in a read-only view, so callers cannot add, change or remove variables through
     * it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the four strings under their variable names, in the same order as valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("reporter_id", reporter_id);
          writer.writeString("user_id", user_id);
          writer.writeString("reason_id", reason_id);
          writer.writeString("message", message);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Holds one descriptor, for createUserReport. Each argument entry has kind Variable and names
     * the operation variable that supplies its value; for example, user_uuid takes its value from
     * user_id. The true flag marks the field as optional, which matches the nullable
     * createUserReport field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createUserReport", "createUserReport", new UnmodifiableMapBuilder<String, Object>(4)
        .put("user_uuid", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "user_id")
        .build())
        .put("reporter_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "reporter_id")
        .build())
        .put("message", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "message")
        .build())
        .put("reason_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "reason_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable CreateUserReport createUserReport;

    /**
     * Filled on first use. The field it reads is final, so the cached text never goes out of date.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateUserReport createUserReport) {
      this.createUserReport = createUserReport;
    }

    public @Nullable CreateUserReport createUserReport() {
      return this.createUserReport;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null when the report is missing instead of calling marshaller() on a null
          // object.
          writer.writeObject($responseFields[0], createUserReport != null ? createUserReport.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createUserReport=" + createUserReport
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Two Data objects are equal when both reports are null or when the reports are equal.
      if (o instanceof ReportUserMutation.Data) {
        ReportUserMutation.Data that = (ReportUserMutation.Data) o;
        return (this.createUserReport == null) ? (that.createUserReport == null) : this.createUserReport.equals(that.createUserReport);
      }
      return false;
    }

    /**
     * Example with a null report: h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
     * $hashCode is written before the volatile flag is set, so a thread that sees the flag as true
     * also sees the stored hash. Two threads may both compute it, but they get the same value.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createUserReport == null) ? 0 : createUserReport.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ReportUserMutation.Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final ReportUserMutation.CreateUserReport.Mapper createUserReportFieldMapper = new ReportUserMutation.CreateUserReport.Mapper();

      @Override
      public ReportUserMutation.Data map(ResponseReader reader) {
        // Parsing of the nested object is passed to createUserReportFieldMapper through an
        // ObjectReader callback.
        final CreateUserReport createUserReport = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateUserReport>() {
          @Override
          public CreateUserReport read(ResponseReader reader) {
            return createUserReportFieldMapper.map(reader);
          }
        });
        return new ReportUserMutation.Data(createUserReport);
      }
    }
  }

  public static class CreateUserReport {
    /**
     * Both marshaller() and Mapper use these indexes, so their order must stay in step with the
     * reads and writes below. Only __typename is marked required (false); id is declared as an int
     * field, and the other five are strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reporter_id", "reporter_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("user_id", "user_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason_id", "reason_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reported_at", "reported_at", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable Integer id;

    final @Nullable String reporter_id;

    final @Nullable String user_id;

    final @Nullable String reason_id;

    final @Nullable String message;

    final @Nullable String reported_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateUserReport(@Nonnull String __typename, @Nullable Integer id,
        @Nullable String reporter_id, @Nullable String user_id, @Nullable String reason_id,
        @Nullable String message, @Nullable String reported_at) {
      // Only __typename is checked for null; the other six fields may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.reporter_id = reporter_id;
      this.user_id = user_id;
      this.reason_id = reason_id;
      this.message = message;
      this.reported_at = reported_at;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer id() {
      return this.id;
    }

    public @Nullable String reporter_id() {
      return this.reporter_id;
    }

    public @Nullable String user_id() {
      return this.user_id;
    }

    public @Nullable String reason_id() {
      return this.reason_id;
    }

    public @Nullable String message() {
      return this.message;
    }

    public @Nullable String reported_at() {
      return this.reported_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes indexes 0 to 6 in order, one per field, using the same descriptors that Mapper
          // reads.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], reporter_id);
          writer.writeString($responseFields[3], user_id);
          writer.writeString($responseFields[4], reason_id);
          writer.writeString($responseFields[5], message);
          writer.writeString($responseFields[6], reported_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateUserReport{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "reporter_id=" + reporter_id + ", "
          + "user_id=" + user_id + ", "
          + "reason_id=" + reason_id + ", "
          + "message=" + message + ", "
          + "reported_at=" + reported_at
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateUserReport) {
        CreateUserReport that = (CreateUserReport) o;
        // __typename is compared directly because the constructor never lets it be null; the other
        // fields use null-aware comparisons.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.reporter_id == null ? that.reporter_id == null : this.reporter_id.equals(that.reporter_id))
         && (this.user_id == null ? that.user_id == null : this.user_id.equals(that.user_id))
         && (this.reason_id == null ? that.reason_id == null : this.reason_id.equals(that.reason_id))
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.reported_at == null ? that.reported_at == null : this.reported_at.equals(that.reported_at));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counting
      // as 0. The field order therefore changes the result. The memo flag is set last, for the
      // same reason as in Data.hashCode.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (reporter_id == null) ? 0 : reporter_id.hashCode();
        h *= 1000003;
        h ^= (user_id == null) ? 0 : user_id.hashCode();
        h *= 1000003;
        h ^= (reason_id == null) ? 0 : reason_id.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (reported_at == null) ? 0 : reported_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateUserReport> {
      @Override
      public CreateUserReport map(ResponseReader reader) {
        // Reads the fields in array order. If __typename comes back null, the constructor throws
        // instead of returning a partial object.
        String __typename = reader.readString($responseFields[0]);
        Integer id = reader.readInt($responseFields[1]);
        String reporter_id = reader.readString($responseFields[2]);
        String user_id = reader.readString($responseFields[3]);
        String reason_id = reader.readString($responseFields[4]);
        String message = reader.readString($responseFields[5]);
        String reported_at = reader.readString($responseFields[6]);
        return new CreateUserReport(__typename, id, reporter_id, user_id, reason_id, message, reported_at);
      }
    }
  }
}
