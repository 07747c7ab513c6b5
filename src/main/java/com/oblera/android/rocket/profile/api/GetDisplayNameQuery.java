/*
 * Describes a GraphQL query that fetches one profile's display name by uuid, for the Apollo client
 * to run. The client takes the text from queryDocument(), serializes the single nullable uuid
 * variable through Variables.marshaller(), and parses the reply with the Data.Mapper returned by
 * responseFieldMapper(). That mapper hands the nested profile object to Profile.Mapper. Data and
 * Profile are immutable values whose toString and hashCode are computed once and cached. Builder
 * is an alternative to the constructor and ends in the same constructor call.
 */
package com.oblera.android.rocket.profile.api;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Apollo operation that reads only the display name of the user with the given uuid.
 */
@SuppressWarnings("StringBufferReplaceableByString")
public final class GetDisplayNameQuery implements Query<GetDisplayNameQuery.Data, GetDisplayNameQuery.Data, GetDisplayNameQuery.Variables> {
    /**
     * Declares $uuid as String without '!', so the variable is nullable. The selected names
     * profile, __typename and displayName must match the keys that the $responseFields arrays
     * read.
     */
    public static final String OPERATION_DEFINITION = "query getDisplayName($uuid: String) {\n" +
            "  profile(uuid: $uuid) {\n" +
            "    __typename\n" +
            "    displayName\n" +
            "  }\n" +
            "}";

    /**
     * The operation spreads no fragment, so the full document is just the operation text.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * One shared name object; its string equals the operation name written in
     * OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getDisplayName";
        }
    };

    /**
     * Built once in the constructor; variables() returns this same instance on every call.
     */
    private final GetDisplayNameQuery.Variables variables;

    /**
     * uuid may be null. It is then sent as an explicit null variable.
     */
    public GetDisplayNameQuery(@Nullable String uuid) {
        variables = new GetDisplayNameQuery.Variables(uuid);
    }

    @Override
    public GetDisplayNameQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetDisplayNameQuery.Data> responseFieldMapper() {
        // Each call creates a new Data.Mapper, and with it a new Profile.Mapper.
        return new GetDisplayNameQuery.Data.Mapper();
    }

    @Override
    public GetDisplayNameQuery.Data wrapData(GetDisplayNameQuery.Data data) {
        // Data serves as both the raw and the wrapped result type, so the data passes through
        // unchanged.
        return data;
    }

    public static GetDisplayNameQuery.Builder builder() {
        // A new builder holds a null uuid, so calling build() without uuid() is the same as new
        // GetDisplayNameQuery(null).
        return new GetDisplayNameQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "67905a34214f7434ada2b9add9c3b2b59ef8bf7bedd6ff4c37b5564c656c9a33";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public static final class Variables extends Operation.Variables {
        @Nullable
        private final String uuid;

        /**
         * Insertion-ordered map of variable name to value. 'uuid' is put even when it is null, so
         * the map always has exactly one entry.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        Variables(@Nullable String uuid) {
            this.uuid = uuid;
            this.valueMap.put("uuid", uuid);
        }

        @Nullable
        public String uuid() {
            return uuid;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view over the same map, so they cannot add or remove
            // variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The key must match the $uuid variable name in OPERATION_DEFINITION.
                    writer.writeString("uuid", uuid);
                }
            };
        }
    }

    /**
     * Root of the reply, holding the single profile field.
     */
    public static class Data implements Operation.Data {
        /**
         * Reads response key "profile" for field profile, with argument uuid bound to variable
         * uuid. The field is nullable, so an unknown user yields a Data whose profile() is null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("profile", "profile", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("uuid", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "uuid")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        @Nullable
        final Profile profile;

        /**
         * These caches rely on all fields being final. Threads that race at worst compute the same
         * value twice.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(@Nullable Profile profile) {
            this.profile = profile;
        }

        @Nullable
        public Profile profile() {
            return this.profile;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the reply back under the same response field. A null profile is
                    // written as a null object; otherwise Profile's own marshaller fills it.
                    writer.writeObject($responseFields[0], profile != null ? profile.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Computed on the first call and cached. With no profile the text is
            // 'Data{profile=null}'; otherwise it embeds Profile.toString().
            if ($toString == null) {
                $toString = "Data{"
                        + "profile=" + profile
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
                // Null-safe: two Data with null profiles are equal, and a null profile never
                // equals a non-null one.
                return ((this.profile == null) ? (that.profile == null) : this.profile.equals(that.profile));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A separate flag marks memoization because 0 is a valid hash. With a null profile, h
            // = 1 * 1000003 ^ 0 = 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (profile == null) ? 0 : profile.hashCode();
                // The hash is stored before the volatile flag is set, so a thread that sees the
                // flag as true also sees the stored hash.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One Profile.Mapper is reused for every map call on this Mapper.
             */
            final Profile.Mapper profileFieldMapper = new Profile.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The ObjectReader receives a reader positioned inside the profile object, so
                // Profile.Mapper reads __typename and displayName by their own keys.
                final Profile profile = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Profile>() {
                    @Override
                    public Profile read(ResponseReader reader) {
                        return profileFieldMapper.map(reader);
                    }
                });
                return new Data(profile);
            }
        }
    }

    /**
     * One profile object from the reply, limited to the two selected fields.
     */
    public static class Profile {
        /**
         * __typename is declared non-nullable and displayName nullable. The constructor rejects a
         * null __typename, so a reply missing it fails during mapping.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("displayName", "displayName", null, true, Collections.emptyList())
        };

        @Nonnull
        final String __typename;

        @Nullable
        final String displayName;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Profile(@Nonnull String __typename, @Nullable String displayName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.displayName = displayName;
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String displayName() {
            return this.displayName;
        }

        /**
         * Writes __typename and then displayName, in $responseFields order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], displayName);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Cached like Data's text; a missing name shows as 'displayName=null'.
                $toString = "Profile{"
                        + "__typename=" + __typename + ", "
                        + "displayName=" + displayName
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Profile) {
                Profile that = (Profile) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null; displayName is compared null-safely.
                return (this.__typename.equals(that.__typename))
                        && ((this.displayName == null) ? (that.displayName == null) : this.displayName.equals(that.displayName));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Fields are mixed in declaration order by multiplying by 1000003 and then
                // XOR-ing. Reordering the fields changes every hash.
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // A null displayName contributes 0, which leaves h = (1000003 ^
                // __typename.hashCode()) * 1000003, with int overflow wrapping silently.
                h ^= (displayName == null) ? 0 : displayName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Profile> {
            @Override
            public Profile map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // displayName may be null when the reply leaves it empty or null.
                final String displayName = reader.readString($responseFields[1]);
                return new Profile(__typename, displayName);
            }
        }
    }

    /**
     * Mutable collector of the one variable; each build() returns a new query made from the
     * current uuid.
     */
    public static final class Builder {
        @Nullable
        private String uuid;

        Builder() {
        }

        public Builder uuid(@Nullable String uuid) {
            // Returns this builder so that calls can be chained.
            this.uuid = uuid;
            return this;
        }

        public GetDisplayNameQuery build() {
            return new GetDisplayNameQuery(uuid);
        }
    }
}
