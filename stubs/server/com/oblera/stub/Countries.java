package com.oblera.stub;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The country calling-code GraphQL (core/country/graphql): {@code countries(filter: {stage})}
 * over stubs/data/countries.json; a stage filter keeps the countries listed for that stage.
 */
final class Countries {

    private final GraphQL graphQL;

    @SuppressWarnings("unchecked")
    Countries(File dataDir) throws IOException {
        List<Map<String, Object>> countries = (List<Map<String, Object>>) Json.parse(
                new String(Files.readAllBytes(new File(dataDir, "countries.json").toPath()), StandardCharsets.UTF_8));
        String sdl = new String(Files.readAllBytes(new File(dataDir, "countries.graphqls").toPath()), StandardCharsets.UTF_8);
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", b -> b.dataFetcher("countries", env -> {
                    Map<String, Object> filter = env.getArgument("filter");
                    Object stage = filter == null ? null : filter.get("stage");
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> country : countries) {
                        if (stage == null || ((List<Object>) country.get("stages")).contains(String.valueOf(stage))) {
                            found.add(country);
                        }
                    }
                    return found;
                }))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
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
