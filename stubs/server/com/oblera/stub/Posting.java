package com.oblera.stub;

import java.io.ByteArrayOutputStream;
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
import java.util.UUID;
import java.util.function.Supplier;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

/**
 * Posting and editing ads on the stand-in server: the ad-insertion GraphQL (the steps one at a
 * time and the edit sections, with the field definitions of {@code stubs/data/posting.json} per
 * category), the image uploads (kept and served), and the marketplace mutations postListing and
 * updateListing, which keep new and changed ads in the marketplace's own list so that search
 * finds them.
 */
final class Posting {

    private final Marketplace marketplace;
    private final String base;
    private final Map<String, Object> data;
    private final GraphQL graphQL;
    private final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    /** The uuid of the account signed in last: the app sends no token over plain http. */
    private volatile Supplier<String> signedInUser = () -> null;

    @SuppressWarnings("unchecked")
    Posting(Marketplace marketplace, File dataDir, String base) throws IOException {
        this.marketplace = marketplace;
        this.base = base;
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "posting.json").toPath()),
                StandardCharsets.UTF_8));
        String sdl = new String(Files.readAllBytes(new File(dataDir, "posting.graphqls").toPath()), StandardCharsets.UTF_8);
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", b -> b
                        .dataFetcher("nextStep", this::nextStep)
                        .dataFetcher("editSections", this::editSections))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
    }

    void setSignedInUser(Supplier<String> signedInUser) {
        this.signedInUser = signedInUser;
    }

    /** Runs one request of the ad-insertion GraphQL. */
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

    // Steps and sections

    /** The step after {@code current} (the first one without it), its fields for the category so far. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> nextStep(DataFetchingEnvironment env) {
        List<Map<String, Object>> steps = (List<Map<String, Object>>) data.get("steps");
        Integer current = env.getArgument("current");
        Map<String, Object> accumulated = env.getArgument("accumulatedData");
        int index = 0;
        if (current != null) {
            index = -1;
            for (int i = 0; i < steps.size(); i++) {
                if (current.equals(steps.get(i).get("id"))) {
                    index = i + 1;
                }
            }
            if (index < 0 || index >= steps.size()) {
                throw new IllegalArgumentException("no step after " + current);
            }
        }
        Map<String, Object> step = steps.get(index);
        Map<String, Object> result = new LinkedHashMap<>(step);
        result.put("fields", fields((List<String>) step.get("fields"), (String) accumulated.get("categoryId")));
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNext", index < steps.size() - 1);
        pageInfo.put("canProgress", true);
        result.put("pageInfo", pageInfo);
        return result;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> editSections(DataFetchingEnvironment env) {
        Map<String, Object> context = env.getArgument("contextData");
        List<Map<String, Object>> fields = fields((List<String>) data.get("editFields"), (String) context.get("categoryId"));
        // The app edits an ad's attributes by their display values (the listing gives no other),
        // so the options are offered the same way: by name, under their parent option's name.
        Map<String, Object> definitions = (Map<String, Object>) data.get("fields");
        for (Map<String, Object> field : fields) {
            Map<String, Object> parent = (Map<String, Object>) definitions.get(field.get("parentId"));
            List<Map<String, Object>> byName = new ArrayList<>();
            for (Map<String, Object> option : (List<Map<String, Object>>) field.get("values")) {
                Map<String, Object> named = new LinkedHashMap<>(option);
                named.put("value", option.get("name"));
                if (parent != null) {
                    for (Map<String, Object> parentOption : (List<Map<String, Object>>) parent.get("values")) {
                        if (parentOption.get("value").equals(option.get("parentValue"))) {
                            named.put("parentValue", parentOption.get("name"));
                        }
                    }
                }
                byName.add(named);
            }
            field.put("values", byName);
        }
        return Collections.singletonList(Collections.<String, Object>singletonMap("editFields", fields));
    }

    /** The named field definitions; "@category" stands for the fields of the category (or its parent). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> fields(List<String> names, String categoryId) {
        Map<String, Object> definitions = (Map<String, Object>) data.get("fields");
        List<Map<String, Object>> fields = new ArrayList<>();
        for (String name : names) {
            List<String> expanded = "@category".equals(name) ? categoryFields(categoryId) : Collections.singletonList(name);
            for (String field : expanded) {
                Map<String, Object> definition = new LinkedHashMap<>((Map<String, Object>) definitions.get(field));
                definition.putIfAbsent("values", new ArrayList<>());
                definition.putIfAbsent("validation", new LinkedHashMap<>());
                definition.putIfAbsent("optional", false);
                definition.putIfAbsent("editable", true);
                fields.add(definition);
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private List<String> categoryFields(String categoryId) {
        Map<String, Object> byCategory = (Map<String, Object>) data.get("categoryFields");
        if (categoryId == null) {
            return Collections.emptyList();
        }
        Object own = byCategory.get(categoryId);
        if (own == null) {
            own = byCategory.get(marketplace.parentCategory(categoryId));
        }
        return own == null ? Collections.<String>emptyList() : (List<String>) own;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> fieldDefinition(String categoryId, String key) {
        Map<String, Object> definitions = (Map<String, Object>) data.get("fields");
        return categoryFields(categoryId).contains(key) ? (Map<String, Object>) definitions.get(key) : null;
    }

    // Uploads

    /**
     * Keeps each multipart part as an image under {@code core/images/uploads/} and answers with
     * their addresses, in the order of the parts.
     */
    StubServer.Reply upload(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return StubServer.Reply.json(400, Collections.singletonMap("errors", Collections.singletonList("multipart body expected")));
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "");
        List<Map<String, Object>> results = new ArrayList<>();
        for (byte[] part : parts(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) {
            int headersEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headersEnd < 0) {
                continue;
            }
            String headers = new String(part, 0, headersEnd, StandardCharsets.ISO_8859_1);
            int end = part.length;
            if (end >= 2 && part[end - 2] == '\r' && part[end - 1] == '\n') {
                end -= 2;
            }
            byte[] content = new byte[end - headersEnd - 4];
            System.arraycopy(part, headersEnd + 4, content, 0, content.length);
            if (!headers.contains("name=\"image\"") || content.length == 0) {
                continue;
            }
            String name = UUID.randomUUID() + ".jpg";
            uploads.put(name, content);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("url", base + "core/images/uploads/" + name);
            result.put("categories", new ArrayList<>());
            results.add(result);
        }
        if (results.isEmpty()) {
            return StubServer.Reply.json(400, Collections.singletonMap("errors", Collections.singletonList("no image part")));
        }
        return StubServer.Reply.json(200, Collections.singletonMap("results", results));
    }

    /** An uploaded image, or null. */
    StubServer.Reply uploaded(String name) {
        byte[] image = uploads.get(name);
        return image == null ? null : new StubServer.Reply(200, "image/jpeg", image);
    }

    /** The parts of a multipart body, each with its headers and the CRLF that ends it, for every upload here. */
    static List<byte[]> parts(byte[] body, byte[] delimiter) {
        List<byte[]> parts = new ArrayList<>();
        int from = indexOf(body, delimiter, 0);
        while (from >= 0) {
            int start = from + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            ByteArrayOutputStream part = new ByteArrayOutputStream();
            part.write(body, start, next - start);
            parts.add(part.toByteArray());
            from = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // Publishing and updating

    /** postListing(input): a new listing of the signed-in user, searchable at once. */
    Object postListing(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        if (signedInUser.get() == null) {
            throw new IllegalStateException("not signed in");
        }
        Map<String, Object> listing = new LinkedHashMap<>();
        listing.put("uuid", UUID.randomUUID().toString());
        String now = Instant.now().toString();
        listing.put("createdAt", now);
        listing.put("state", "active");
        listing.put("source", "rocket");
        listing.put("user", signedInUser.get());
        listing.put("currency", input.get("currency"));
        apply(listing, input);
        marketplace.addListing(listing);
        return marketplace.detail((String) listing.get("uuid"));
    }

    /** updateListing(input): changes the listing of this uuid, as sent (absent fields stay). */
    Object updateListing(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        Map<String, Object> listing = marketplace.listing((String) input.get("uuid"));
        if (listing == null) {
            throw new IllegalArgumentException("no listing " + input.get("uuid"));
        }
        apply(listing, input);
        return marketplace.detail((String) listing.get("uuid"));
    }

    @SuppressWarnings("unchecked")
    private void apply(Map<String, Object> listing, Map<String, Object> input) {
        for (String key : new String[] {"title", "description", "category", "price"}) {
            if (input.containsKey(key)) {
                listing.put(key, input.get(key));
            }
        }
        listing.put("updatedAt", Instant.now().toString());
        if (input.get("images") != null) {
            listing.put("images", new ArrayList<>((List<String>) input.get("images")));
        }
        Map<String, Object> location = (Map<String, Object>) input.get("location");
        if (location != null) {
            listing.put("lat", location.get("lat"));
            listing.put("lon", location.get("lon"));
        }
        if (input.get("metadata") != null) {
            List<Map<String, Object>> metadata = new ArrayList<>();
            for (Map<String, Object> entry : (List<Map<String, Object>>) input.get("metadata")) {
                Map<String, Object> attribute = attribute((String) listing.get("category"), entry);
                if (attribute != null) {
                    metadata.add(attribute);
                }
            }
            listing.put("metadata", metadata);
        }
    }

    /**
     * A metadata entry as the listing keeps it: a list value (sent as its value or its name) with
     * its name as display value, a number as its digits. Keys the category has no field for are
     * dropped.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> attribute(String categoryId, Map<String, Object> entry) {
        String key = (String) entry.get("key");
        Map<String, Object> definition = fieldDefinition(categoryId, key);
        if (definition == null) {
            return null;
        }
        Map<String, Object> attribute = new LinkedHashMap<>();
        attribute.put("key", key);
        attribute.put("label", definition.get("title"));
        Object numeric = entry.get("numericValue");
        if (numeric != null) {
            String digits = String.valueOf(((Number) numeric).longValue());
            attribute.put("displayValue", digits);
            attribute.put("value", digits);
            attribute.put("numericValue", digits);
            return attribute;
        }
        String value = (String) entry.get("value");
        List<Map<String, Object>> options = (List<Map<String, Object>>) definition.get("values");
        if (options != null) {
            for (Map<String, Object> option : options) {
                if (option.get("value").equals(value) || option.get("name").equals(value)) {
                    attribute.put("displayValue", option.get("name"));
                    attribute.put("value", option.get("value"));
                    return attribute;
                }
            }
        }
        if (value == null || options != null && !options.isEmpty()) {
            return null;
        }
        attribute.put("displayValue", value);
        attribute.put("value", value);
        return attribute;
    }
}
