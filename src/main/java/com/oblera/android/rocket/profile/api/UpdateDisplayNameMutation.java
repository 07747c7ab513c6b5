/*
 * Describes the updateDisplayName GraphQL mutation for Apollo: the operation text, its single
 * input variable, and how the reply is read and written back. The server field updateProfile is
 * aliased to profile, and only __typename and displayName come back. Data.Mapper reads the reply
 * through Profile.Mapper using the $responseFields tables, and the marshallers write the same
 * fields in the same order. Instances are made through builder(), which needs the user input set
 * before build.
 */
package com.oblera.android.rocket.profile.api;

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
import com.oblera.android.rocket.profile.type.UpdateUserProfileInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Data serves as both the response type and the wrapped type, which is why wrapData can return its
 * argument as is.
 */
@SuppressWarnings("StringBufferReplaceableByString")
public final class UpdateDisplayNameMutation implements Mutation<UpdateDisplayNameMutation.Data, UpdateDisplayNameMutation.Data, UpdateDisplayNameMutation.Variables> {
    /**
     * OPERATION_DEFINITION and QUERY_DOCUMENT hold the same text; queryDocument returns the
     * latter, and its alias profile must match the response name used in Data.$responseFields.
     */
    public static final String OPERATION_DEFINITION = "mutation updateDisplayName($user: UpdateUserProfileInput!) {\n" +
            "  profile: updateProfile(input: $user) {\n" +
            "    __typename\n" +
            "    displayName\n" +
            "  }\n" +
            "}";

    public static final String QUERY_DOCUMENT = "mutation updateDisplayName($user: UpdateUserProfileInput!) {\n" +
            "  profile: updateProfile(input: $user) {\n" +
            "    __typename\n" +
            "    displayName\n" +
            "  }\n" +
            "}";

    /**
     * One shared anonymous instance, returned by name() on every call.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "updateDisplayName";
        }
    };

    private final UpdateDisplayNameMutation.Variables variables;

    /**
     * Fails at once on a null input, so variables is always set.
     */
    public UpdateDisplayNameMutation(@Nonnull UpdateUserProfileInput user) {
        Utils.checkNotNull(user, "user == null");
        variables = new UpdateDisplayNameMutation.Variables(user);
    }

    @Override
    public UpdateDisplayNameMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<UpdateDisplayNameMutation.Data> responseFieldMapper() {
        return new UpdateDisplayNameMutation.Data.Mapper();
    }

    @Override
    public UpdateDisplayNameMutation.Data wrapData(UpdateDisplayNameMutation.Data data) {
        return data;
    }

    public static UpdateDisplayNameMutation.Builder builder() {
        return new UpdateDisplayNameMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * A fixed string that does not depend on the variables.
     */
    @Override
    public String operationId() {
        return "992f413bccc50ed6e154ccee7d2a769a8bc2fc17585a951d05a625798f73ffab";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Holds the one input and exposes it both as a map entry keyed "user" and through a marshaller
     * that writes it under the same key.
     */
    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final UpdateUserProfileInput user;

        /**
         * LinkedHashMap keeps insertion order, transient leaves the map out of Java serialization,
         * and valueMap hands out only a read-only view.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        Variables(@Nonnull UpdateUserProfileInput user) {
            this.user = user;
            this.valueMap.put("user", user);
        }

        @Nonnull
        public UpdateUserProfileInput user() {
            return user;
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeObject("user", user.marshaller());
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Response key "profile" is read from server field updateProfile, whose argument input is
         * bound to the variable user; the true flag marks it optional, so a null profile is
         * accepted.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("profile", "updateProfile", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "user")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        @Nullable
        final Profile profile;

        /**
         * Lazily cached toString and hashCode. The hash is stored before the flag, so a thread
         * that sees the volatile flag set also sees the hash, and a race at worst computes the
         * same value twice.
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
                    // A null profile is written out as an explicit null rather than skipped.
                    writer.writeObject($responseFields[0], profile != null ? profile.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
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
                return ((this.profile == null) ? (that.profile == null) : this.profile.equals(that.profile));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with profile null, h becomes 1 * 1000003 XOR 0, so hashCode is 1000003;
            // otherwise the profile's hash is XORed into 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (profile == null) ? 0 : profile.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One Profile.Mapper is reused for every map call; it keeps no state between calls.
             */
            final Profile.Mapper profileFieldMapper = new Profile.Mapper();

            @Override
            public Data map(ResponseReader reader) {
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

    public static class Profile {
        /**
         * __typename is required (false) and displayName optional (true); Mapper reads and
         * marshaller writes in this array order.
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
            // checkNotNull throws NullPointerException with this message when __typename is null,
            // so a Profile never holds a null type name.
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
                $toString = "Profile{"
                        + "__typename=" + __typename + ", "
                        + "displayName=" + displayName
                        + "}";
            }
            return $toString;
        }

        /**
         * Equal when __typename matches and displayName matches, with two null names counting as
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Profile) {
                Profile that = (Profile) o;
                return (this.__typename.equals(that.__typename))
                        && ((this.displayName == null) ? (that.displayName == null) : this.displayName.equals(that.displayName));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field step multiplies by 1000003 and then XORs in that field's hash, with a
            // null displayName adding 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (displayName == null) ? 0 : displayName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Profile> {
            @Override
            public Profile map(ResponseReader reader) {
                // A reply without __typename reaches the constructor as null and fails there.
                final String __typename = reader.readString($responseFields[0]);
                final String displayName = reader.readString($responseFields[1]);
                return new Profile(__typename, displayName);
            }
        }
    }

    public static final class Builder {
        /**
         * Stays null until user() is called; build rejects a null value with checkNotNull before
         * constructing the mutation.
         */
        @Nonnull
        private UpdateUserProfileInput user;

        /**
         * Package-private, so code outside this package gets a Builder only through builder().
         */
        Builder() {
        }

        public Builder user(@Nonnull UpdateUserProfileInput user) {
            this.user = user;
            return this;
        }

        public UpdateDisplayNameMutation build() {
            Utils.checkNotNull(user, "user == null");
            return new UpdateDisplayNameMutation(user);
        }
    }
}
