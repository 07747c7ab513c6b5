/*
 * Answers the countries GraphQL query from the entries of countries.json, which are read once when
 * constructed. A filter naming a stage keeps only the entries whose stages list holds that stage's
 * name, and no filter or no stage gives every entry.
 */
package com.oblera.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

/**
 * The country GraphQL of the stand-in server (features/country/CountryCodesQuery): the calling
 * codes of stubs/data/countries.json, those marked for a stage when the filter names one.
 */
final class Countries {

    private static final String SCHEMA = "type Query { countries(filter: FilterInput): [Country!]! }\n"
            + "input FilterInput { stage: Stage }\n"
            + "enum Stage { login }\n"
            + "type Country { code: String! callingCode: String! countryName: String! }\n";

    private final List<Map<String, Object>> countries = new ArrayList<>();
    private final GraphQL graphQL;

    @SuppressWarnings("unchecked")
    Countries(File dataDir) throws IOException {
        for (Object country : (List<?>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "countries.json").toPath()),
                StandardCharsets.UTF_8))) {
            countries.add((Map<String, Object>) country);
        }
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", b -> b.dataFetcher("countries", env -> {
                    Map<String, Object> filter = env.getArgument("filter");
                    Object stage = filter == null ? null : filter.get("stage");
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> country : countries) {
                        if (stage == null || ((List<?>) country.get("stages")).contains(String.valueOf(stage))) {
                            found.add(country);
                        }
                    }
                    return found;
                }))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring)).build();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> execute(Map<String, Object> request) {
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        return graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .variables(variables == null ? Collections.<String, Object>emptyMap() : variables)
                .build()).toSpecification();
    }
}
