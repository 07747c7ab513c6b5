/*
 * Describes a GraphQL mutation that sends profile changes and reads the updated profile back, for
 * the Apollo client to run. The constructor checks and stores two required variables, an
 * UpdateUserProfileInput and a boolean, and Variables.marshaller() writes them, serializing the
 * input object through its own marshaller. Data.Mapper parses the reply into Data, Profile and
 * Fragments; Fragments holds the ProfileFragment read from the same object as __typename. Builder
 * collects both variables and checks the input before building. All result types are immutable,
 * with cached toString and hashCode.
 */
package com.oblera.android.rocket.profile.api;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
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
import com.oblera.android.rocket.profile.fragment.ProfileFragment;
import com.oblera.android.rocket.profile.type.UpdateUserProfileInput;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Apollo operation that updates the profile and reads it back through ProfileFragment. The reply
 * field updateProfile is aliased to "profile", and Data reads it under that key.
 */
@SuppressWarnings("StringBufferReplaceableByString")
public final class UpdateProfileMutation implements Mutation<UpdateProfileMutation.Data, UpdateProfileMutation.Data, UpdateProfileMutation.Variables> {
    /**
     * Both variables carry '!', so each must be sent with a value. $user is passed as the input
     * argument, matching the argument map in Data's response field.
     */
    public static final String OPERATION_DEFINITION = "mutation updateProfile($user: UpdateUserProfileInput!, $categoryPreferencesEnabled: Boolean!) {\n" +
            "  profile: updateProfile(input: $user) {\n" +
            "    __typename\n" +
            "    ...ProfileFragment\n" +
            "  }\n" +
            "}";

    /**
     * The operation followed by the ProfileFragment definition it spreads.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION + "\n"
            + ProfileFragment.FRAGMENT_DEFINITION;

    /**
     * Shared name object, equal to the operation name in OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "updateProfile";
        }
    };

    /**
     * Built once in the constructor and handed out unchanged by variables().
     */
    private final UpdateProfileMutation.Variables variables;

    public UpdateProfileMutation(@Nonnull UpdateUserProfileInput user, boolean categoryPreferencesEnabled) {
        // A null input fails here with the message 'user == null' before any Variables exist, so
        // Variables never holds a null user.
        Utils.checkNotNull(user, "user == null");
        variables = new UpdateProfileMutation.Variables(user, categoryPreferencesEnabled);
    }

    @Override
    public UpdateProfileMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<UpdateProfileMutation.Data> responseFieldMapper() {
        // Each call yields a new Data.Mapper with its own nested mappers.
        return new UpdateProfileMutation.Data.Mapper();
    }

    @Override
    public UpdateProfileMutation.Data wrapData(UpdateProfileMutation.Data data) {
        // Data is both the raw and the wrapped result, so it passes through as-is.
        return data;
    }

    public static UpdateProfileMutation.Builder builder() {
        // A new builder has no input and a false flag; build() rejects it until user() is called.
        return new UpdateProfileMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "3ffbf1f49d76f6b935a49c25306579e70ec02dd43e2958f7e97c02a25886dd7e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final UpdateUserProfileInput user;

        private final boolean categoryPreferencesEnabled;

        /**
         * Insertion-ordered: user first, then categoryPreferencesEnabled, the same order in which
         * marshal() writes them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        Variables(@Nonnull UpdateUserProfileInput user, boolean categoryPreferencesEnabled) {
            this.user = user;
            this.categoryPreferencesEnabled = categoryPreferencesEnabled;
            this.valueMap.put("user", user);
            this.valueMap.put("categoryPreferencesEnabled", categoryPreferencesEnabled);
        }

        @Nonnull
        public UpdateUserProfileInput user() {
            return user;
        }

        public boolean categoryPreferencesEnabled() {
            return categoryPreferencesEnabled;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view; the map holds the input object itself, not a
            // serialized form of it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The input is written as a nested object through its own marshaller, followed
                    // by the flag. Both keys must match the variable names in
                    // OPERATION_DEFINITION.
                    writer.writeObject("user", user.marshaller());
                    writer.writeBoolean("categoryPreferencesEnabled", categoryPreferencesEnabled);
                }
            };
        }
    }

    /**
     * Root of the mutation reply, holding the updated profile.
     */
    public static class Data implements Operation.Data {
        /**
         * Reads response key "profile" (the alias) for field updateProfile, with argument input bound
         * to variable user.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("profile", "updateProfile", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "user")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the reply carries no profile, since the response field is marked nullable.
         */
        @Nullable
        final Profile profile;

        /**
         * Lazy caches for toString and hashCode. They are volatile and every field is final, so
         * threads that race only compute the same value twice.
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
                    // Writes the object back under the alias key; a null profile becomes a null
                    // object.
                    writer.writeObject($responseFields[0], profile != null ? profile.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused; a null profile prints 'Data{profile=null}'.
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
                // Null-safe: equal when both profiles are null or when both are equal.
                return ((this.profile == null) ? (that.profile == null) : this.profile.equals(that.profile));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A null profile gives h = 1000003 ^ 0 = 1000003; a present one gives 1000003 ^
                // profile.hashCode().
                h ^= (profile == null) ? 0 : profile.hashCode();
                $hashCode = h;
                // The flag is set after the hash is stored; because the flag is volatile, any
                // thread that reads it as true also sees the hash.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created with this Mapper and reused on every map call.
             */
            final Profile.Mapper profileFieldMapper = new Profile.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The ObjectReader receives a reader inside the profile object and hands it to
                // Profile.Mapper.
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
     * The updated profile: its __typename plus the fields of ProfileFragment, kept in Fragments.
     */
    public static class Profile {
        /**
         * __typename, then the fragment spread: forFragment reads __typename again and hands it to
         * Fragments.Mapper, which reads ProfileFragment only for its possible types.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("UserProfile"))
        };

        @Nonnull
        final String __typename;

        /**
         * Always set, because the constructor rejects null.
         */
        @Nonnull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Profile(@Nonnull String __typename, @Nonnull Fragments fragments) {
            // Both checks fail with a message naming the null field, so a Profile never has null
            // members.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields are written into the same writer as __typename, so they sit
                    // in one flat object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Cached text combining __typename with the Fragments text.
                $toString = "Profile{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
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
                // No null checks are needed because the constructor forbids null in both fields.
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // Mixed after __typename: h = ((1000003 ^ typenameHash) * 1000003) ^
                // fragmentsHash, with overflow wrapping as int arithmetic does.
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds the fragments spread on profile, which here is just ProfileFragment.
         */
        public static class Fragments {
            @Nonnull
            final ProfileFragment profileFragment;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(@Nonnull ProfileFragment profileFragment) {
                // Rejects null, so the fragment is always present once built.
                this.profileFragment = Utils.checkNotNull(profileFragment, "profileFragment == null");
            }

            @Nonnull
            public ProfileFragment profileFragment() {
                return this.profileFragment;
            }

            /**
             * Hands the caller's writer to ProfileFragment's marshaller, adding the fragment's
             * fields to the enclosing object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ProfileFragment $profileFragment = profileFragment;
                        if ($profileFragment != null) {
                            $profileFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                // Cached; embeds ProfileFragment.toString().
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "profileFragment=" + profileFragment
                            + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Equality follows the fragment's own equals.
                    return this.profileFragment.equals(that.profileFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // Single field: the hash is 1000003 ^ profileFragment.hashCode().
                    h ^= profileFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {
                /**
                 * One fragment mapper reused across map calls.
                 */
                final ProfileFragment.Mapper profileFragmentFieldMapper = new ProfileFragment.Mapper();

                /**
                 * A __typename outside ProfileFragment.POSSIBLE_TYPES leaves the fragment null,
                 * which the constructor rejects.
                 */
                @Override
                public @Nonnull Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    ProfileFragment profileFragment = null;
                    if (ProfileFragment.POSSIBLE_TYPES.contains(conditionalType)) {
                        // The reader given belongs to the profile object itself, so the fragment
                        // reads its keys next to __typename.
                        profileFragment = profileFragmentFieldMapper.map(reader);
                    }
                    return new Fragments(Utils.checkNotNull(profileFragment, "profileFragment == null"));
                }
            }
        }

        public static final class Mapper implements ResponseFieldMapper<Profile> {
            /**
             * Shared Fragments.Mapper for every profile this Mapper reads.
             */
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Profile map(ResponseReader reader) {
                // Read first because the constructor needs it; a null value makes mapping fail
                // there.
                final String __typename = reader.readString($responseFields[0]);
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                // Both parts come from the same profile object in the reply.
                return new Profile(__typename, fragments);
            }
        }
    }

    /**
     * Mutable collector of both variables; build() may be called repeatedly, each time making a
     * new mutation.
     */
    public static final class Builder {
        /**
         * Starts null; build() fails until user() sets it.
         */
        @Nonnull
        private UpdateUserProfileInput user;

        /**
         * Defaults to false when its setter is not called.
         */
        private boolean categoryPreferencesEnabled;

        Builder() {
        }

        public Builder user(@Nonnull UpdateUserProfileInput user) {
            this.user = user;
            return this;
        }

        public Builder categoryPreferencesEnabled(boolean categoryPreferencesEnabled) {
            this.categoryPreferencesEnabled = categoryPreferencesEnabled;
            return this;
        }

        public UpdateProfileMutation build() {
            // Fails with 'user == null' if user() was never called or was given null; the
            // constructor repeats the same check.
            Utils.checkNotNull(user, "user == null");
            return new UpdateProfileMutation(user, categoryPreferencesEnabled);
        }
    }
}
