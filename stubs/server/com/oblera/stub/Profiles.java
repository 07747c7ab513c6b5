/*
 * Profiles live only in memory: the seed users and the calling codes from countries.json are
 * loaded at start, and the profile schema is served through graphql-java with the profile query
 * and the updateProfile mutation. Any uuid asked for without a stored profile gets defaults on
 * first use, with gender undisclosed and memberSince set to now. The only input checks are the
 * three in update. The three custom scalars pass through as plain text and their format is never
 * checked.
 */
package com.oblera.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphqlErrorException;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

/**
 * The profile GraphQL of the stand-in server (schema stubs/data/profile.graphqls): the seed's
 * users and those who signed up, read and updated field by field. The app sends its token only
 * over https, so over this server's plain http "the signed-in user" is the one who signed in last
 * ({@link SignIn#signedInUuid()}).
 */
final class Profiles {

    private final SignIn signIn;
    /** calling codes of stubs/data/countries.json, e.g. +1, +34 (the first is the default) */
    private final List<String> callingCodes = new ArrayList<>();
    private final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();
    private final GraphQL graphQL;

    Profiles(File dataDir, List<Map<String, Object>> users, SignIn signIn) throws IOException {
        this.signIn = signIn;
        for (Object country : (List<?>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "countries.json").toPath()),
                StandardCharsets.UTF_8))) {
            callingCodes.add((String) ((Map<?, ?>) country).get("callingCode"));
        }
        for (Map<String, Object> user : users) {
            Map<String, Object> profile = profile((String) user.get("uuid"));
            profile.put("displayName", user.get("displayName"));
            profile.put("email", user.get("email"));
            profile.put("phoneNumber", user.get("phone"));
            profile.put("memberSince", user.get("memberSince"));
            profile.put("contactPhone", phone((String) user.get("phone")));
        }
        String sdl = new String(Files.readAllBytes(new File(dataDir, "profile.graphqls").toPath()), StandardCharsets.UTF_8);
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", b -> b.dataFetcher("profile", this::read))
                .type("Mutation", b -> b.dataFetcher("updateProfile", this::update));
        for (String scalar : new String[] {"EmailAddress", "Date", "DateTime"}) {
            wiring.scalar(GraphQLScalarType.newScalar().name(scalar).coercing(new Text()).build());
        }
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring.build())).build();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> execute(Map<String, Object> request) {
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .variables(variables == null ? Collections.<String, Object>emptyMap() : variables);
        if (request.get("operationName") != null) {
            input.operationName((String) request.get("operationName"));
        }
        return graphQL.execute(input.build()).toSpecification();
    }

    /** The stored profile of a user (for tests reading where an edit landed). */
    Map<String, Object> get(String uuid) {
        return profiles.get(uuid);
    }

    private Object read(DataFetchingEnvironment env) {
        String uuid = env.getArgument("uuid");
        if (uuid == null) {
            uuid = signIn.signedInUuid();
            return uuid == null ? null : profile(uuid);
        }
        return profiles.get(uuid);
    }

    @SuppressWarnings("unchecked")
    private Object update(DataFetchingEnvironment env) {
        String uuid = signIn.signedInUuid();
        if (uuid == null) {
            throw GraphqlErrorException.newErrorException().message("Not signed in").build();
        }
        Map<String, Object> input = env.getArgument("input");
        String name = (String) input.get("displayName");
        if (name != null && name.trim().length() < 3) {
            throw GraphqlErrorException.newErrorException().message("displayName must have at least 3 characters").build();
        }
        String birthday = (String) input.get("birthday");
        if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw GraphqlErrorException.newErrorException().message("birthday must be yyyy-MM-dd").build();
        }
        String contactPhone = (String) input.get("contactPhone");
        if (contactPhone != null && !contactPhone.replaceAll("[\\s()-]", "").matches("\\+?\\d{7,15}")) {
            throw GraphqlErrorException.newErrorException().message("contactPhone is not a phone number").build();
        }
        Map<String, Object> profile = profile(uuid);
        synchronized (profile) {
            for (String field : new String[] {"displayName", "email", "phoneNumber", "gender", "birthday"}) {
                if (input.get(field) != null) {
                    profile.put(field, input.get(field));
                }
            }
            if (contactPhone != null) {
                profile.put("contactPhone", phone(contactPhone));
            }
            if (input.get("avatarUrl") != null) {
                profile.put("avatar", Collections.singletonMap("url", input.get("avatarUrl")));
            }
            Map<String, Object> preferences = (Map<String, Object>) input.get("preferences");
            if (preferences != null) {
                Map<String, Object> stored = (Map<String, Object>) profile.get("preferences");
                for (String field : new String[] {"categories", "showContactPhone"}) {
                    if (preferences.get(field) != null) {
                        stored.put(field, preferences.get(field));
                    }
                }
            }
        }
        return profile;
    }

    /** The profile of a uuid, made empty on first use (a user who just signed up). */
    private Map<String, Object> profile(String uuid) {
        return profiles.computeIfAbsent(uuid, id -> {
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("uuid", id);
            profile.put("gender", "undisclosed");
            Map<String, Object> preferences = new LinkedHashMap<>();
            preferences.put("categories", new ArrayList<String>());
            preferences.put("showContactPhone", false);
            profile.put("preferences", preferences);
            profile.put("memberSince", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            return profile;
        });
    }

    /**
     * A phone number in both forms: E.164 and national (without the calling code). One typed
     * without a calling code is taken as one of the default country.
     */
    private Map<String, Object> phone(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^\\d]", "");
        String callingCode = callingCodes.get(0);
        if (number.trim().startsWith("+")) {
            for (String code : callingCodes) {
                if (("+" + digits).startsWith(code) && code.length() > callingCode.length()) {
                    callingCode = code;
                }
            }
            digits = digits.substring(callingCode.length() - 1);
        }
        Map<String, Object> phone = new LinkedHashMap<>();
        phone.put("e164", callingCode + digits);
        phone.put("national", digits);
        return phone;
    }

    /** The custom scalars travel as their text. */
    private static final class Text implements Coercing<Object, String> {
        @Override
        public String serialize(Object value) {
            return String.valueOf(value);
        }

        @Override
        public Object parseValue(Object input) {
            return String.valueOf(input);
        }

        @Override
        public Object parseLiteral(Object input) {
            return input instanceof StringValue ? ((StringValue) input).getValue() : null;
        }
    }
}
