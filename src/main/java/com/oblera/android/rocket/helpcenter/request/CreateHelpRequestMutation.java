/*
 * Describes a GraphQL mutation that submits a help request with a message, an optional name, an
 * email and a subject, and reads back the created object's type name and integer id. Callers build
 * it through the constructor or Builder, and Variables holds the arguments for the client to
 * serialize. On a response, Data.Mapper reads the createHelpRequest object and hands its fields to
 * CreateHelpRequest.Mapper. The ResponseField arrays in Data and CreateHelpRequest drive both
 * reading and writing, so each index must match where the mappers and marshallers use it.
 */
package com.oblera.android.rocket.helpcenter.request;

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

@SuppressWarnings("all")
public final class CreateHelpRequestMutation
    implements Mutation<CreateHelpRequestMutation.Data, CreateHelpRequestMutation.Data,
    CreateHelpRequestMutation.Variables> {
  /**
   * OPERATION_DEFINITION and QUERY_DOCUMENT hold identical text, and queryDocument returns only
   * the latter. Edits to the mutation belong in both, and must stay in line with the variable
   * names used in Variables and in the argument map of Data.
   */
  public static final String OPERATION_DEFINITION = "mutation createHelpRequest($message: String!, $name: String, $email: String!, $subject: String!) {\n"
      + "  createHelpRequest(message: $message, name: $name, email: $email, subject: $subject) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = "mutation createHelpRequest($message: String!, $name: String, $email: String!, $subject: String!) {\n"
      + "  createHelpRequest(message: $message, name: $name, email: $email, subject: $subject) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  /**
   * One anonymous OperationName is shared by every instance, and its name matches the operation
   * name in the document text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "createHelpRequest";
    }
  };

  private final CreateHelpRequestMutation.Variables variables;

  /**
   * name may be null and is still passed on. A null required argument is rejected with a message
   * naming it: for example, a null email fails with "email == null" before Variables is built.
   */
  public CreateHelpRequestMutation(@Nonnull String message, @Nullable String name,
      @Nonnull String email, @Nonnull String subject) {
    Utils.checkNotNull(message, "message == null");
    Utils.checkNotNull(email, "email == null");
    Utils.checkNotNull(subject, "subject == null");
    variables = new CreateHelpRequestMutation.Variables(message, name, email, subject);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string that does not depend on the variables.
    return "e4a379ea3a0cde46ed11a05b0bf0abeefcc03cc069e1a6fc112bf1d0d3285458";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateHelpRequestMutation.Data wrapData(CreateHelpRequestMutation.Data data) {
    return data;
  }

  @Override
  public CreateHelpRequestMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateHelpRequestMutation.Data> responseFieldMapper() {
    // A new mapper is made on each call; it holds only its nested child mapper.
    return new CreateHelpRequestMutation.Data.Mapper();
  }

  public static CreateHelpRequestMutation.Builder builder() {
    return new CreateHelpRequestMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Builder fields start null and the setters do no checks, so a missing required value only
   * surfaces in build.
   */
  public static final class Builder {
    @Nonnull private String message;

    @Nullable private String name;

    @Nonnull private String email;

    @Nonnull private String subject;

    Builder() {
    }

    public Builder message(@Nonnull String message) {
      this.message = message;
      return this;
    }

    public Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    public Builder email(@Nonnull String email) {
      this.email = email;
      return this;
    }

    public Builder subject(@Nonnull String subject) {
      this.subject = subject;
      return this;
    }

    /**
     * These checks repeat the constructor's and run first. Calling build twice yields two separate
     * mutations with the same values.
     */
    public CreateHelpRequestMutation build() {
      Utils.checkNotNull(message, "message == null");
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(subject, "subject == null");
      return new CreateHelpRequestMutation(message, name, email, subject);
    }
  }

  /**
   * Keeps the arguments both as fields, for the accessors and the marshaller, and in an
   * insertion-ordered map. valueMap therefore lists message, name, email, subject in that order,
   * and name is present as a key even when it is null.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final String message;

    @Nullable private final String name;

    @Nonnull private final String email;

    @Nonnull private final String subject;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull final String message, @Nullable final String name,
        @Nonnull final String email, @Nonnull final String subject) {
      this.message = message;
      this.name = name;
      this.email = email;
      this.subject = subject;
      this.valueMap.put("message", message);
      this.valueMap.put("name", name);
      this.valueMap.put("email", email);
      this.valueMap.put("subject", subject);
    }

    @Nonnull
    public String message() {
      return message;
    }

    @Nullable
    public String name() {
      return name;
    }

    @Nonnull
    public String email() {
      return email;
    }

    @Nonnull
    public String subject() {
      return subject;
    }

    @Override
    public Map<String, Object> valueMap() {
      // The wrapper stops callers from changing the map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Each argument is written under its GraphQL variable name. name is written even when null,
      // which leaves it to the writer how a null string is emitted.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("message", message);
          writer.writeString("name", name);
          writer.writeString("email", email);
          writer.writeString("subject", subject);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single createHelpRequest field. The map binds each mutation argument to the
     * variable of the same name, the true flag marks the object as optional, and no conditions
     * apply.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("createHelpRequest", "createHelpRequest",
            new UnmodifiableMapBuilder<String, Object>(4)
                .put("subject", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "subject")
                    .build())
                .put("name", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "name")
                    .build())
                .put("message", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "message")
                    .build())
                .put("email", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "email")
                    .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable final CreateHelpRequestMutation.CreateHelpRequest createHelpRequest;

    /**
     * Caches for toString and hashCode. All fields are final, so a race between threads can only
     * recompute the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateHelpRequestMutation.CreateHelpRequest createHelpRequest) {
      this.createHelpRequest = createHelpRequest;
    }

    @Nullable
    public CreateHelpRequestMutation.CreateHelpRequest createHelpRequest() {
      return this.createHelpRequest;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is still handed to the writer, as a null marshaller, rather than skipped.
          writer.writeObject($responseFields[0],
              createHelpRequest != null ? createHelpRequest.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once from the child's own toString and reused. With no child it reads
      // Data{createHelpRequest=null}.
      if ($toString == null) {
        $toString = "Data{"
            + "createHelpRequest=" + createHelpRequest
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Data instances are compared by their child alone, so two Data objects that both lack a
      // child are equal.
      if (o instanceof CreateHelpRequestMutation.Data) {
        CreateHelpRequestMutation.Data that = (CreateHelpRequestMutation.Data) o;
        return ((this.createHelpRequest == null) ? (that.createHelpRequest == null)
            : this.createHelpRequest.equals(that.createHelpRequest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts from 1, multiplies by 1000003, then XORs the child's hash. With a null child the
      // result is 1000003, consistent with equals treating all child-less Data as equal.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createHelpRequest == null) ? 0 : createHelpRequest.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateHelpRequestMutation.Data> {
      final CreateHelpRequestMutation.CreateHelpRequest.Mapper createHelpRequestFieldMapper =
          new CreateHelpRequestMutation.CreateHelpRequest.Mapper();

      @Override
      public CreateHelpRequestMutation.Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader to the child mapper, which reads
        // __typename and id from it.
        final CreateHelpRequestMutation.CreateHelpRequest createHelpRequest = reader.readObject(
            $responseFields[0], new ResponseReader.ObjectReader<CreateHelpRequest>() {
              @Override
              public CreateHelpRequestMutation.CreateHelpRequest read(ResponseReader reader) {
                return createHelpRequestFieldMapper.map(reader);
              }
            });
        return new CreateHelpRequestMutation.Data(createHelpRequest);
      }
    }
  }

  public static class CreateHelpRequest {
    /**
     * Index 0 is the required __typename string and index 1 the optional integer id. The
     * marshaller and mapper both use these indexes, so reordering the array breaks both.
     */
    static final ResponseField[] $responseFields =
        {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList())};

    @Nonnull final String __typename;

    @Nullable final Integer id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename is checked here, so a response lacking it fails while mapping. id may be null.
     */
    public CreateHelpRequest(@Nonnull String __typename, @Nullable Integer id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateHelpRequest{"
            + "__typename=" + __typename + ", "
            + "id=" + id
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateHelpRequestMutation.CreateHelpRequest) {
        CreateHelpRequestMutation.CreateHelpRequest that = (CreateHelpRequestMutation.CreateHelpRequest) o;
        // Equality needs the same __typename and the same id, where two null ids match. The
        // constructor rejects a null __typename, so it is compared without a null check.
        return ((this.__typename.equals(that.__typename)) && ((this.id == null) ? (that.id == null)
            : this.id.equals(that.id)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes the fields in order: h = (1 * 1000003) ^ typename hash, then h = h * 1000003 ^ id
      // hash, with 0 standing in for a null id. Overflow wraps as ordinary int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateHelpRequestMutation.CreateHelpRequest> {
      @Override
      public CreateHelpRequestMutation.CreateHelpRequest map(ResponseReader reader) {
        // Fields are read in array order, type name first, and passed straight to the constructor,
        // which enforces the non-null type name.
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        return new CreateHelpRequestMutation.CreateHelpRequest(__typename, id);
      }
    }
  }
}
