/*
 * Describes a GraphQL query that fetches the current profile and its ProfileFragment fields, for
 * the Apollo client to run. The client sends queryDocument(), which carries the fragment
 * definition after the operation, and serializes the one required boolean through
 * Variables.marshaller(). It parses the reply with Data.Mapper, which reads the profile object
 * through Profile.Mapper. Profile.Mapper reads __typename and then lets Fragments.Mapper parse
 * ProfileFragment from the same object when the type matches. The result types are immutable, with
 * toString and hashCode computed once and cached.
 */
package com.oblera.android.rocket.profile.api;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.oblera.android.rocket.profile.fragment.ProfileFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Apollo operation that reads the signed-in user's profile through ProfileFragment. The preference
 * categories are asked for only when categoryPreferencesEnabled is true.
 */
@SuppressWarnings("StringBufferReplaceableByString")
public final class GetProfileQuery implements Query<GetProfileQuery.Data, GetProfileQuery.Data, GetProfileQuery.Variables> {
    /**
     * Declares $categoryPreferencesEnabled as Boolean!, a required variable. profile takes no
     * argument here, which is why its response field has null arguments.
     */
    public static final String OPERATION_DEFINITION = "query getProfile($categoryPreferencesEnabled: Boolean!) {\n" +
            "  profile {\n" +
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
     * Single shared name object, equal to the operation name in OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getProfile";
        }
    };

    /**
     * Created once per query and returned as-is by variables().
     */
    private final GetProfileQuery.Variables variables;

    public GetProfileQuery(boolean categoryPreferencesEnabled) {
        // A primitive boolean cannot be null, so the constructor needs no argument check.
        variables = new GetProfileQuery.Variables(categoryPreferencesEnabled);
    }

    @Override
    public GetProfileQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetProfileQuery.Data> responseFieldMapper() {
        // Returns a fresh Data.Mapper on each call, and that mapper creates its own Profile and
        // Fragments mappers.
        return new GetProfileQuery.Data.Mapper();
    }

    @Override
    public GetProfileQuery.Data wrapData(GetProfileQuery.Data data) {
        // Data is both the raw and the wrapped type, so the result is returned unchanged.
        return data;
    }

    public static GetProfileQuery.Builder builder() {
        // A new builder starts with categoryPreferencesEnabled false, the boolean default.
        return new GetProfileQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "4d932f1827dc9ae0bac08ee727fd5ddfc00dff80f139466100d8ab5727878581";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public static final class Variables extends Operation.Variables {
        private final boolean categoryPreferencesEnabled;

        /**
         * Always holds exactly one entry: the boxed flag under its variable name.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        Variables(boolean categoryPreferencesEnabled) {
            this.categoryPreferencesEnabled = categoryPreferencesEnabled;
            this.valueMap.put("categoryPreferencesEnabled", categoryPreferencesEnabled);
        }

        public boolean categoryPreferencesEnabled() {
            return categoryPreferencesEnabled;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the same map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The key matches $categoryPreferencesEnabled in OPERATION_DEFINITION. A false
                    // flag is sent as an explicit false rather than being left out.
                    writer.writeBoolean("categoryPreferencesEnabled", categoryPreferencesEnabled);
                }
            };
        }
    }

    /**
     * Root of the reply, holding the one profile field.
     */
    public static class Data implements Operation.Data {
        /**
         * Reads response key "profile". The field is nullable, so an absent profile yields a Data whose
         * profile() is null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("profile", "profile", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable
        final Profile profile;

        /**
         * Lazy caches for toString and hashCode. They are volatile so that a value written by one
         * thread is seen by others, and because every field is final a racing thread only
         * recomputes the same value.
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
                    // A null profile is written as a null object; otherwise Profile's marshaller
                    // writes __typename and the fragment fields inside it.
                    writer.writeObject($responseFields[0], profile != null ? profile.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built once; with no profile it reads 'Data{profile=null}'.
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
                // Null-safe comparison, in which null equals only null.
                return ((this.profile == null) ? (that.profile == null) : this.profile.equals(that.profile));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With a null profile the hash is 1 * 1000003 ^ 0 = 1000003; otherwise it is
                // 1000003 ^ profile.hashCode().
                h ^= (profile == null) ? 0 : profile.hashCode();
                $hashCode = h;
                // The volatile flag is set after the hash is stored, so a reader that sees true
                // also sees the hash.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created with this Mapper and reused for each profile it maps.
             */
            final Profile.Mapper profileFieldMapper = new Profile.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The ObjectReader gets a reader scoped to the profile object, where
                // Profile.Mapper reads __typename and the fragment fields.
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
     * The profile object: its __typename plus whatever ProfileFragment selects, held in Fragments.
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
         * Never null once constructed; holds the fragment parsed from the same object.
         */
        @Nonnull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Profile(@Nonnull String __typename, @Nonnull Fragments fragments) {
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
                    // Fragment fields are written into this same writer, flat beside __typename,
                    // not as a nested object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Shows __typename and the Fragments text, which in turn embeds
                // ProfileFragment.toString().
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
                // Both fields are non-null by construction, so plain equals calls are enough.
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
                // Mixes __typename first and fragments second; swapping the order gives a
                // different hash for the same values.
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Groups the fragments spread on profile, which here is only ProfileFragment.
         */
        public static class Fragments {
            @Nonnull
            final ProfileFragment profileFragment;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(@Nonnull ProfileFragment profileFragment) {
                // Rejects null, so a Fragments always carries a parsed fragment.
                this.profileFragment = Utils.checkNotNull(profileFragment, "profileFragment == null");
            }

            @Nonnull
            public ProfileFragment profileFragment() {
                return this.profileFragment;
            }

            /**
             * Passes the caller's writer to ProfileFragment's marshaller, so the fragment's fields
             * land in the enclosing profile object.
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
                    // Equality rests only on the fragment's own equals.
                    return this.profileFragment.equals(that.profileFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // With one field the hash is 1000003 ^ profileFragment.hashCode().
                    h ^= profileFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {
                /**
                 * One ProfileFragment.Mapper, reused for every map call.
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
                        // The reader passed in belongs to the profile object itself, so
                        // ProfileFragment reads its fields alongside __typename.
                        profileFragment = profileFragmentFieldMapper.map(reader);
                    }
                    return new Fragments(Utils.checkNotNull(profileFragment, "profileFragment == null"));
                }
            }
        }

        public static final class Mapper implements ResponseFieldMapper<Profile> {
            /**
             * One Fragments.Mapper shared across map calls on this Mapper.
             */
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Profile map(ResponseReader reader) {
                // __typename is read first and kept on Profile; the constructor fails if it is
                // null.
                final String __typename = reader.readString($responseFields[0]);
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                // The constructor rejects a null Fragments, so a profile without a parsed fragment
                // fails here.
                return new Profile(__typename, fragments);
            }
        }
    }

    public static final class Builder {
        /**
         * Defaults to false when the setter is never called.
         */
        private boolean categoryPreferencesEnabled;

        Builder() {
        }

        public Builder categoryPreferencesEnabled(boolean categoryPreferencesEnabled) {
            // Returns this builder for chaining.
            this.categoryPreferencesEnabled = categoryPreferencesEnabled;
            return this;
        }

        public GetProfileQuery build() {
            // Each call makes a new query from the current flag.
            return new GetProfileQuery(categoryPreferencesEnabled);
        }
    }
}
