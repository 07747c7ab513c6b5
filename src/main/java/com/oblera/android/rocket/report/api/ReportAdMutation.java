/*
 * Defines a typed GraphQL mutation, built on the Apollo client API, that files a report against an
 * ad and reads back the created report record. A caller supplies four non-null strings, either
 * through the constructor or through Builder, and these are held in Variables. Variables exposes
 * them as an ordered map and writes them out as string inputs. When the response arrives,
 * Data.Mapper reads the createAdReport object and hands it to CreateAdReport.Mapper, which reads
 * the report's scalar fields into an immutable CreateAdReport. Both response classes compute their
 * toString and hashCode lazily and cache the results.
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

public final class ReportAdMutation implements Mutation<ReportAdMutation.Data, ReportAdMutation.Data, ReportAdMutation.Variables> {
  /**
   * The selection set requests __typename plus six report fields, and
   * CreateAdReport.$responseFields lists those same seven fields in the same order, so the
   * document and that array must be changed together.
   */
  public static final String OPERATION_DEFINITION = "mutation reportAd($reporter_id: String!, $ad_uuid: String!, $reason_id: String!, $message: String!) {\n"
      + "  createAdReport(ad_uuid: $ad_uuid, reporter_id: $reporter_id, reason_id: $reason_id, message: $message) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    reporter_id\n"
      + "    ad_id\n"
      + "    reason_id\n"
      + "    message\n"
      + "    reported_at\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "reportAd";
    }
  };

  private final ReportAdMutation.Variables variables;

  /**
   * Each argument is null-checked before Variables is built, so a constructed mutation always
   * holds four non-null values, and Variables itself does not repeat the checks.
   */
  public ReportAdMutation(@Nonnull String reporter_id, @Nonnull String ad_uuid,
      @Nonnull String reason_id, @Nonnull String message) {
    Utils.checkNotNull(reporter_id, "reporter_id == null");
    Utils.checkNotNull(ad_uuid, "ad_uuid == null");
    Utils.checkNotNull(reason_id, "reason_id == null");
    Utils.checkNotNull(message, "message == null");
    variables = new ReportAdMutation.Variables(reporter_id, ad_uuid, reason_id, message);
  }

  @Override
  public String operationId() {
    // Returns a constant that does not depend on the variables, so every instance reports the same
    // identifier.
    return "07660cd2cab03512725714c7146a3bf7eab65d70a049afa323115f9d1cecf339";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ReportAdMutation.Data wrapData(ReportAdMutation.Data data) {
    return data;
  }

  @Override
  public ReportAdMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ReportAdMutation.Data> responseFieldMapper() {
    // A new Mapper is created on each call; its only state is the nested CreateAdReport mapper it
    // creates and reuses.
    return new ReportAdMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so valueMap() lists the variables as reporter_id,
     * ad_uuid, reason_id, message. It is transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String reporter_id;

    @Nonnull
    private final String ad_uuid;

    @Nonnull
    private final String reason_id;

    @Nonnull
    private final String message;

    /**
     * Package-private, so outside code reaches it only through the ReportAdMutation constructor or
     * Builder, both of which have already rejected nulls.
     */
    Variables(@Nonnull String reporter_id, @Nonnull String ad_uuid, @Nonnull String reason_id,
        @Nonnull String message) {
      this.reporter_id = reporter_id;
      this.ad_uuid = ad_uuid;
      this.reason_id = reason_id;
      this.message = message;
      // The map keys must match the $-variable names in OPERATION_DEFINITION and the variableName
      // entries in Data.$responseFields, or the arguments will not bind.
      this.valueMap.put("reporter_id", reporter_id);
      this.valueMap.put("ad_uuid", ad_uuid);
      this.valueMap.put("reason_id", reason_id);
      this.valueMap.put("message", message);
    }

    @Nonnull
    public String reporter_id() {
      return reporter_id;
    }

    @Nonnull
    public String ad_uuid() {
      return ad_uuid;
    }

    @Nonnull
    public String reason_id() {
      return reason_id;
    }

    @Nonnull
    public String message() {
      return message;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the internal map in a read-only view, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // All four inputs are written as non-null strings, matching the String! declarations in
          // the mutation header.
          writer.writeString("reporter_id", reporter_id);
          writer.writeString("ad_uuid", ad_uuid);
          writer.writeString("reason_id", reason_id);
          writer.writeString("message", message);
        }
      };
    }
  }

  /**
   * Fields start as null and the setters accept any value, including null. Validation is deferred
   * to build(), so the setters may be called in any order and a repeated call simply overwrites
   * the earlier value.
   */
  public static final class Builder {
    @Nonnull
    private String reporter_id;

    @Nonnull
    private String ad_uuid;

    @Nonnull
    private String reason_id;

    @Nonnull
    private String message;

    /**
     * Package-private; callers obtain an instance through ReportAdMutation.builder().
     */
    Builder() {
    }

    public Builder reporter_id(@Nonnull String reporter_id) {
      this.reporter_id = reporter_id;
      return this;
    }

    public Builder ad_uuid(@Nonnull String ad_uuid) {
      this.ad_uuid = ad_uuid;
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

    /**
     * Utils.checkNotNull rejects a missing value here with the named message. For example, a
     * builder with only reporter_id, ad_uuid and reason_id set fails on the message check and
     * never builds a mutation.
     */
    public ReportAdMutation build() {
      Utils.checkNotNull(reporter_id, "reporter_id == null");
      Utils.checkNotNull(ad_uuid, "ad_uuid == null");
      Utils.checkNotNull(reason_id, "reason_id == null");
      Utils.checkNotNull(message, "message == null");
      return new ReportAdMutation(reporter_id, ad_uuid, reason_id, message);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single field is marked optional (true), so createAdReport may be null. Each of its four
     * arguments is a map with kind "Variable" whose variableName points back to the operation
     * variable of the same name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createAdReport", "createAdReport", new UnmodifiableMapBuilder<String, Object>(4)
        .put("ad_uuid", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "ad_uuid")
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

    @Nullable
    final CreateAdReport createAdReport;

    /**
     * The cache fields are volatile and written without locking. Two threads may both compute a
     * value, but because every input field is final they compute equal results, so whichever write
     * wins is correct.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateAdReport createAdReport) {
      this.createAdReport = createAdReport;
    }

    @Nullable
    public CreateAdReport createAdReport() {
      return this.createAdReport;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createAdReport is written as a null object instead of calling marshaller() on
          // it.
          writer.writeObject($responseFields[0], createAdReport != null ? createAdReport.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createAdReport=" + createAdReport
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality rests only on createAdReport, compared null-safely, so two Data with null
        // reports are equal.
        return (this.createAdReport == null) ? (that.createAdReport == null) : this.createAdReport.equals(that.createAdReport);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null report the hash is 1 * 1000003 = 1000003, XOR 0, which gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (createAdReport == null) ? 0 : createAdReport.hashCode();
        // The hash is stored before the flag is set. The volatile write of $hashCodeMemoized then
        // guarantees that any thread which sees true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused for every map call, since it holds
       * no per-response state.
       */
      final CreateAdReport.Mapper createAdReportFieldMapper = new CreateAdReport.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final CreateAdReport createAdReport = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateAdReport>() {
          @Override
          public CreateAdReport read(ResponseReader reader) {
            return createAdReportFieldMapper.map(reader);
          }
        });
        // createAdReport may be null here, and Data accepts that because the field is declared
        // optional.
        return new Data(createAdReport);
      }
    }
  }

  public static class CreateAdReport {
    /**
     * Only __typename is marked non-optional (false); the six report fields may be absent or null.
     * The marshaller and the Mapper address these entries by index 0 to 6, so reordering the array
     * changes which value goes to which field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reporter_id", "reporter_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ad_id", "ad_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason_id", "reason_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reported_at", "reported_at", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final String reporter_id;

    @Nullable
    final String ad_id;

    @Nullable
    final String reason_id;

    @Nullable
    final String message;

    @Nullable
    final String reported_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateAdReport(@Nonnull String __typename, @Nullable Integer id, @Nullable String reporter_id,
        @Nullable String ad_id, @Nullable String reason_id, @Nullable String message,
        @Nullable String reported_at) {
      // __typename is the only required field, so a response missing it makes construction fail
      // even though the other six fields may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.reporter_id = reporter_id;
      this.ad_id = ad_id;
      this.reason_id = reason_id;
      this.message = message;
      this.reported_at = reported_at;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer id() {
      return this.id;
    }

    @Nullable
    public String reporter_id() {
      return this.reporter_id;
    }

    @Nullable
    public String ad_id() {
      return this.ad_id;
    }

    @Nullable
    public String reason_id() {
      return this.reason_id;
    }

    @Nullable
    public String message() {
      return this.message;
    }

    @Nullable
    public String reported_at() {
      return this.reported_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // id is read and written as an Int, while every other report field is handled as a
          // string.
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], reporter_id);
          writer.writeString($responseFields[3], ad_id);
          writer.writeString($responseFields[4], reason_id);
          writer.writeString($responseFields[5], message);
          writer.writeString($responseFields[6], reported_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateAdReport{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "reporter_id=" + reporter_id + ", "
          + "ad_id=" + ad_id + ", "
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
      if (o instanceof CreateAdReport) {
        CreateAdReport that = (CreateAdReport) o;
        // __typename is compared directly because the constructor guarantees it is non-null; the
        // other six fields use null-safe comparison.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.reporter_id == null ? that.reporter_id == null : this.reporter_id.equals(that.reporter_id))
         && (this.ad_id == null ? that.ad_id == null : this.ad_id.equals(that.ad_id))
         && (this.reason_id == null ? that.reason_id == null : this.reason_id.equals(that.reason_id))
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.reported_at == null ? that.reported_at == null : this.reported_at.equals(that.reported_at));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs the next field's hash, with 0 for a null
        // field. int overflow wraps silently, so the result is well defined for any values.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (reporter_id == null) ? 0 : reporter_id.hashCode();
        h *= 1000003;
        h ^= (ad_id == null) ? 0 : ad_id.hashCode();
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

    public static final class Mapper implements ResponseFieldMapper<CreateAdReport> {
      @Override
      public CreateAdReport map(ResponseReader reader) {
        // The fields are read in the same index order as $responseFields. If __typename reads as
        // null, the constructor call below rejects it.
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String reporter_id = reader.readString($responseFields[2]);
        final String ad_id = reader.readString($responseFields[3]);
        final String reason_id = reader.readString($responseFields[4]);
        final String message = reader.readString($responseFields[5]);
        final String reported_at = reader.readString($responseFields[6]);
        return new CreateAdReport(__typename, id, reporter_id, ad_id, reason_id, message, reported_at);
      }
    }
  }
}
