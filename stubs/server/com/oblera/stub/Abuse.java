package com.oblera.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphqlErrorException;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

/**
 * The abuse GraphQL of the stand-in server (schema stubs/data/abuse.graphqls): report reasons by
 * kind from stubs/data/abuse.json, ad and user reports and help-centre contact requests, each
 * checked and kept.
 */
final class Abuse {

    private final Marketplace marketplace;
    private final List<Map<String, Object>> reasons;
    private final List<Map<String, Object>> adReports = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> userReports = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> helpRequests = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final GraphQL graphQL;

    @SuppressWarnings("unchecked")
    Abuse(File dataDir, Marketplace marketplace) throws IOException {
        this.marketplace = marketplace;
        Map<String, Object> data = Json.parseObject(new String(Files.readAllBytes(new File(dataDir, "abuse.json").toPath()),
                StandardCharsets.UTF_8));
        reasons = (List<Map<String, Object>>) data.get("reasons");
        String sdl = new String(Files.readAllBytes(new File(dataDir, "abuse.graphqls").toPath()), StandardCharsets.UTF_8);
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", b -> b.dataFetcher("reportReasons", env -> reasonsOf(env.getArgument("type"))))
                .type("Mutation", b -> b
                        .dataFetcher("createAdReport", env -> report(env, "ad", "ad_uuid", "ad_id", adReports))
                        .dataFetcher("createUserReport", env -> report(env, "user", "user_uuid", "user_id", userReports))
                        .dataFetcher("createHelpRequest", this::helpRequest))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> execute(Map<String, Object> request) {
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .variables(variables == null ? Collections.<String, Object>emptyMap() : variables);
        return graphQL.execute(input.build()).toSpecification();
    }

    List<Map<String, Object>> adReports() {
        return Collections.unmodifiableList(adReports);
    }

    List<Map<String, Object>> userReports() {
        return Collections.unmodifiableList(userReports);
    }

    List<Map<String, Object>> helpRequests() {
        return Collections.unmodifiableList(helpRequests);
    }

    /** The reasons for any of the kinds asked (all of them when no kind is given). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> reasonsOf(List<Object> types) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> reason : reasons) {
            List<Object> kinds = (List<Object>) reason.get("types");
            if (types == null || types.stream().anyMatch(type -> kinds.contains(String.valueOf(type)))) {
                found.add(reason);
            }
        }
        return found;
    }

    /**
     * Keeps a report on an existing ad or user, for a reason of that kind, with a message.
     */
    private Map<String, Object> report(DataFetchingEnvironment env, String kind, String subjectArgument, String subjectField,
                                       List<Map<String, Object>> reports) {
        String subject = env.getArgument(subjectArgument);
        String reasonId = env.getArgument("reason_id");
        String message = env.getArgument("message");
        if (!reasonsOf(Collections.singletonList(kind)).stream().anyMatch(reason -> reason.get("id").equals(reasonId))) {
            throw refused("unknown " + kind + " report reason " + reasonId);
        }
        if (!("ad".equals(kind) ? adExists(subject) : userExists(subject))) {
            throw refused("no " + kind + " " + subject);
        }
        if (message.trim().isEmpty()) {
            throw refused("message is empty");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("id", ids.incrementAndGet());
        report.put("reporter_id", env.getArgument("reporter_id"));
        report.put(subjectField, subject);
        report.put("reason_id", reasonId);
        report.put("message", message);
        report.put("reported_at", Instant.now().toString());
        reports.add(report);
        return report;
    }

    private Map<String, Object> helpRequest(DataFetchingEnvironment env) {
        Map<String, Object> request = new LinkedHashMap<>();
        for (String field : new String[] {"email", "subject", "message"}) {
            String value = env.getArgument(field);
            if (value.trim().isEmpty()) {
                throw refused(field + " is empty");
            }
            request.put(field, value);
        }
        request.put("name", env.getArgument("name"));
        request.put("id", ids.incrementAndGet());
        helpRequests.add(request);
        return request;
    }

    private boolean adExists(String uuid) {
        return marketplace.newest().stream().anyMatch(listing -> uuid.equals(listing.get("uuid")));
    }

    @SuppressWarnings("unchecked")
    private boolean userExists(String uuid) {
        return ((List<Map<String, Object>>) marketplace.seed("users")).stream().anyMatch(user -> uuid.equals(user.get("uuid")));
    }

    private static RuntimeException refused(String message) {
        return GraphqlErrorException.newErrorException().message(message).build();
    }
}
