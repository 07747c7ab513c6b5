/*
 * Loads seed.json once and derives lookups from it: users by uuid, each category's parent, and
 * sub-regions tagged with their region, or the region itself when it has none. It also prefixes
 * shop image paths with the base address, then serves the GraphQL schema of marketplace.graphqls.
 * Listings sit in a copy-on-write list that addListing and the deleteListing mutation change. A
 * search records its arguments, keeps matching listings newest first unless sorted by price or
 * distance, and pages them by numeric offsets in the cursors, twenty by default. Detail adds the
 * user, images, a square around the point and up to six same-category listings.
 */
package com.oblera.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

/**
 * The marketplace GraphQL of the stand-in server: listings, categories, regions, search filters
 * and shops from the seed file, searched with the app's filters and paged by offset cursors.
 */
final class Marketplace {

    private final String base;
    private final List<Map<String, Object>> listings = new CopyOnWriteArrayList<>();
    private final Map<String, Object> seed;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> parentCategory = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> subdivisions = new LinkedHashMap<>();
    private final GraphQL graphQL;
    private final List<Map<String, Object>> searches = new CopyOnWriteArrayList<>();
    private final Posting posting;

    @SuppressWarnings("unchecked")
    Marketplace(File dataDir, String base) throws IOException {
        this.base = base;
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()),
                StandardCharsets.UTF_8));
        for (Map<String, Object> user : list(seed, "users")) {
            users.put((String) user.get("uuid"), user);
        }
        for (Map<String, Object> category : list(seed, "categories")) {
            parentCategory.put((String) category.get("id"), null);
            for (Map<String, Object> sub : list(category, "subCategories")) {
                parentCategory.put((String) sub.get("id"), (String) category.get("id"));
            }
        }
        for (Map<String, Object> region : list(seed, "regions")) {
            for (Map<String, Object> sub : list(region, "subdivisions")) {
                sub.put("parentId", region.get("id"));
                subdivisions.put((String) sub.get("id"), sub);
            }
            if (list(region, "subdivisions").isEmpty()) {
                // A region without sub-regions is itself the place of its listings.
                subdivisions.put((String) region.get("id"), region);
            }
        }
        for (Map<String, Object> shop : list(seed, "shops")) {
            shop.put("logo", base + "core/" + shop.get("logo"));
            for (Map<String, Object> tag : list(shop, "tags")) {
                tag.put("tagIconUrl", base + "core/" + tag.get("tagIconUrl"));
            }
        }
        listings.addAll(list(seed, "listings"));

        posting = new Posting(this, dataDir, base);
        String sdl = new String(Files.readAllBytes(new File(dataDir, "marketplace.graphqls").toPath()), StandardCharsets.UTF_8);
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(GraphQLScalarType.newScalar().name("UUID").coercing(new StringCoercing()).build())
                .type("Query", b -> b
                        .dataFetcher("searchAds", this::searchAds)
                        .dataFetcher("listing", env -> listingDetail(listing(env.getArgument("uuid"))))
                        .dataFetcher("rktCategories", env -> seed.get("categories"))
                        .dataFetcher("locations", env -> seed.get("regions"))
                        .dataFetcher("searchFilters", env -> searchFilters(env.getArgument("category")))
                        .dataFetcher("filterValues", env -> filterValues(env.getArgument("filterId"), env.getArgument("parentValue")))
                        .dataFetcher("search", env -> shopsOf(env.getArgument("accountUids")))
                        .dataFetcher("shop", env -> shop(env.getArgument("uid")))
                        .dataFetcher("isPaidAd", env -> Collections.singletonMap("ids", paidAmong(env.getArgument("id")))))
                .type("Mutation", b -> b.dataFetcher("deleteListing", this::deleteListing)
                        .dataFetcher("postListing", posting::postListing)
                        .dataFetcher("updateListing", posting::updateListing))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
    }

    /**
     * Runs one GraphQL request body ({query, variables, operationName}) and gives the response
     * map ({data, errors}).
     */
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

    /** Posting and editing ads ({@link Posting}), over this marketplace's listings. */
    Posting posting() {
        return posting;
    }

    /** Adds a posted listing to the ones search and detail see. */
    void addListing(Map<String, Object> listing) {
        listings.add(listing);
    }

    /** The parent category id of a sub-category, or null. */
    String parentCategory(String categoryId) {
        return parentCategory.get(categoryId);
    }

    /** The listing of this uuid as the listing query answers it, or null. */
    Map<String, Object> detail(String uuid) {
        return listingDetail(listing(uuid));
    }

    /** The arguments (page, filter, sortBy) of each listing search answered, oldest first. */
    List<Map<String, Object>> searches() {
        return searches;
    }

    /** A top-level entry of the seed file. */
    Object seed(String key) {
        return seed.get(key);
    }

    /**
     * The seed listings the search gives first (newest first).
     */
    List<Map<String, Object>> newest() {
        List<Map<String, Object>> all = new ArrayList<>(listings);
        all.sort(Comparator.comparing((Map<String, Object> l) -> (String) l.get("createdAt")).reversed());
        return all;
    }

    // searchAds

    @SuppressWarnings("unchecked")
    private Object searchAds(DataFetchingEnvironment env) {
        searches.add(env.getArguments());
        Map<String, Object> page = env.getArgument("page");
        Map<String, Object> filter = env.getArgument("filter");
        if (filter == null) {
            filter = Collections.emptyMap();
        }
        Map<String, Object> location = (Map<String, Object>) filter.get("location");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> listing : newest()) {
            if (matches(listing, filter)) {
                found.add(listing);
            }
        }
        Object sortBy = env.getArgument("sortBy");
        if ("PRICE_ASC".equals(sortBy)) {
            found.sort(Comparator.comparingDouble(Marketplace::price));
        } else if ("PRICE_DESC".equals(sortBy)) {
            found.sort(Comparator.comparingDouble(Marketplace::price).reversed());
        } else if ("DISTANCE_ASC".equals(sortBy) && location != null) {
            found.sort(Comparator.comparingDouble(l -> distance(l, location)));
        }

        int offset = 0;
        int count = 20;
        if (page != null) {
            // An empty offset (a fresh list from a deep link) is the first page.
            if (page.get("offset") != null && !"".equals(page.get("offset"))) {
                offset = Integer.parseInt((String) page.get("offset"));
            }
            if (page.get("count") != null) {
                count = (Integer) page.get("count");
            }
        }
        int from = Math.min(offset, found.size());
        int to = Math.min(from + count, found.size());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> listing : found.subList(from, to)) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[] {"uuid", "title", "createdAt", "price", "currency", "state"}) {
                item.put(key, listing.get(key));
            }
            item.put("category", Collections.singletonMap("id", listing.get("category")));
            if (location != null) {
                item.put("distance", distance(listing, location));
            }
            item.put("user", user((String) listing.get("user")));
            item.put("thumbnail", image(listing, 1));
            items.add(item);
        }

        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("startCursor", String.valueOf(from));
        pageInfo.put("endCursor", String.valueOf(to));
        pageInfo.put("hasNextPage", to < found.size());
        pageInfo.put("hasPreviousPage", from > 0);
        Map<String, Object> tracking = new LinkedHashMap<>();
        tracking.put("transactionId", UUID.randomUUID().toString());
        tracking.put("listName", "search");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totalCount", found.size());
        result.put("trackingInfo", tracking);
        result.put("pageInfo", pageInfo);
        result.put("items", items);
        return result;
    }

    @SuppressWarnings("unchecked")
    private boolean matches(Map<String, Object> listing, Map<String, Object> filter) {
        String query = (String) filter.get("queryString");
        if (query != null && !(contains(listing.get("title"), query) || contains(listing.get("description"), query))) {
            return false;
        }
        String category = (String) filter.get("category");
        if (category != null && !category.isEmpty() && !category.equals(listing.get("category"))
                && !category.equals(parentCategory.get(listing.get("category")))) {
            return false;
        }
        if (filter.get("userId") != null && !filter.get("userId").equals(listing.get("user"))) {
            return false;
        }
        String regionId = (String) filter.get("regionId");
        if (regionId != null) {
            Map<String, Object> sub = subdivisions.get(listing.get("subdivisionId"));
            if (!regionId.equals(listing.get("subdivisionId")) && (sub == null || !regionId.equals(sub.get("parentId")))) {
                return false;
            }
        }
        Map<String, Object> location = (Map<String, Object>) filter.get("location");
        if (location != null && distance(listing, location) > ((Number) location.get("radius")).doubleValue()) {
            return false;
        }
        List<Map<String, Object>> attributes = (List<Map<String, Object>>) filter.get("attributeFilters");
        if (attributes != null) {
            // Entries with the same adField (one per selected value of a multi list) are OR-ed.
            Map<String, Boolean> byField = new LinkedHashMap<>();
            for (Map<String, Object> attribute : attributes) {
                String field = (String) attribute.get("adField");
                byField.put(field, byField.getOrDefault(field, false) || matchesAttribute(listing, attribute));
            }
            if (byField.containsValue(false)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matchesAttribute(Map<String, Object> listing, Map<String, Object> attribute) {
        String field = (String) attribute.get("adField");
        if ("Numeric".equals(attribute.get("type"))) {
            // The app's deep links name the price "price.value" (BaseDeepLinkToDiscoveryHandler).
            Double value = "price".equals(field) || "price.value".equals(field) ? Double.valueOf(price(listing)) : numeric(listing, field);
            Integer min = (Integer) attribute.get("valueMin");
            Integer max = (Integer) attribute.get("valueMax");
            return value != null && (min == null || value >= min) && (max == null || value <= max);
        }
        Map<String, Object> meta = metadata(listing, field);
        return meta != null && String.valueOf(attribute.get("value")).equals(meta.get("value"));
    }

    // listing

    /** The seed listing of this uuid, or null. */
    Map<String, Object> listing(String uuid) {
        for (Map<String, Object> listing : listings) {
            if (listing.get("uuid").equals(uuid)) {
                return listing;
            }
        }
        return null;
    }

    /** The ids of these whose listing is paid for ("paid" in the seed). */
    private List<String> paidAmong(List<String> ids) {
        List<String> paid = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> listing = listing(id);
            if (listing != null && Boolean.TRUE.equals(listing.get("paid"))) {
                paid.add(id);
            }
        }
        return paid;
    }

    private Object deleteListing(DataFetchingEnvironment env) {
        Map<String, Object> listing = listing(env.getArgument("uuid"));
        if (listing == null) {
            return null;
        }
        listings.remove(listing);
        Map<String, Object> deleted = new LinkedHashMap<>();
        deleted.put("uuid", listing.get("uuid"));
        deleted.put("status", "deleted");
        return deleted;
    }

    private Map<String, Object> listingDetail(Map<String, Object> listing) {
        if (listing == null) {
            return null;
        }
        Map<String, Object> detail = new LinkedHashMap<>(listing);
        detail.put("status", listing.get("state"));
        detail.put("rktCategory", Collections.singletonMap("id", listing.get("category")));
        detail.put("user", user((String) listing.get("user")));
        detail.put("images", images(listing));
        Map<String, Object> sub = subdivisions.get(listing.get("subdivisionId"));
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("subdivisionId", listing.get("subdivisionId"));
        location.put("lat", listing.get("lat"));
        location.put("lon", listing.get("lon"));
        location.put("postcode", listing.get("postcode"));
        detail.put("location", location);
        double lat = ((Number) listing.get("lat")).doubleValue();
        double lon = ((Number) listing.get("lon")).doubleValue();
        List<Map<String, Object>> square = new ArrayList<>();
        for (double[] corner : new double[][] {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}}) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("lat", lat + corner[0] * 0.01);
            point.put("lon", lon + corner[1] * 0.01);
            square.add(point);
        }
        Map<String, Object> polygon = new LinkedHashMap<>();
        polygon.put("name", sub == null ? null : sub.get("name"));
        polygon.put("coordinates", square);
        detail.put("locationWithPolygon", polygon);
        List<Map<String, Object>> similar = new ArrayList<>();
        for (Map<String, Object> other : newest()) {
            if (similar.size() < 6 && other != listing && other.get("category").equals(listing.get("category"))) {
                Map<String, Object> ad = new LinkedHashMap<>();
                for (String key : new String[] {"uuid", "title", "price", "currency"}) {
                    ad.put(key, other.get(key));
                }
                ad.put("images", images(other));
                similar.add(ad);
            }
        }
        detail.put("similarAds", Collections.singletonMap("items", similar));
        return detail;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> images(Map<String, Object> listing) {
        List<Map<String, Object>> images = new ArrayList<>();
        if (listing.get("images") instanceof List) {
            // A posted listing keeps the addresses of its uploaded images.
            for (String url : (List<String>) listing.get("images")) {
                images.add(Collections.singletonMap("url", url));
            }
            return images;
        }
        int count = ((Number) listing.get("images")).intValue();
        for (int i = 1; i <= count; i++) {
            images.add(Collections.singletonMap("url", image(listing, i)));
        }
        return images;
    }

    @SuppressWarnings("unchecked")
    private String image(Map<String, Object> listing, int index) {
        if (listing.get("images") instanceof List) {
            List<String> urls = (List<String>) listing.get("images");
            return urls.size() < index ? null : urls.get(index - 1);
        }
        return base + "core/images/" + listing.get("uuid") + "-" + index + ".png";
    }

    private Map<String, Object> user(String uuid) {
        Map<String, Object> seedUser = users.get(uuid);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uuid", uuid);
        if (seedUser != null) {
            user.put("displayName", seedUser.get("displayName"));
            user.put("memberSince", seedUser.get("memberSince"));
            user.put("contactPhone", Collections.singletonMap("e164", seedUser.get("phone")));
            user.put("avatar", Collections.singletonMap("url", base + "core/images/avatar-" + uuid + ".png"));
        }
        return user;
    }

    // filters, shops

    private List<Map<String, Object>> searchFilters(String category) {
        List<Map<String, Object>> filters = new ArrayList<>();
        for (Map<String, Object> filter : list(seed, "filters")) {
            @SuppressWarnings("unchecked")
            List<String> categories = (List<String>) filter.get("categories");
            boolean all = category == null || category.isEmpty();
            if (categories.contains("") || !all && (categories.contains(category)
                    || categories.contains(parentCategory.get(category)))) {
                filters.add(filter);
            }
        }
        return filters;
    }

    @SuppressWarnings("unchecked")
    private List<Object> filterValues(String filterId, String parentValue) {
        Map<String, Object> byParent = (Map<String, Object>) ((Map<String, Object>) seed.get("filterValues")).get(filterId);
        Object values = byParent == null ? null : byParent.get(parentValue);
        return values == null ? Collections.emptyList() : (List<Object>) values;
    }

    private List<Map<String, Object>> shopsOf(List<String> accountUids) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : list(seed, "shops")) {
            if (accountUids.contains(shop.get("accountUid"))) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private Map<String, Object> shop(Object uid) {
        for (Map<String, Object> shop : list(seed, "shops")) {
            if (shop.get("uid").equals(uid)) {
                return shop;
            }
        }
        return null;
    }

    // helpers

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) value;
    }

    private static boolean contains(Object text, String part) {
        return text != null && text.toString().toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static double price(Map<String, Object> listing) {
        return Double.parseDouble((String) listing.get("price"));
    }

    private static Map<String, Object> metadata(Map<String, Object> listing, String key) {
        for (Map<String, Object> meta : list(listing, "metadata")) {
            if (key.equals(meta.get("key"))) {
                return meta;
            }
        }
        return null;
    }

    private static Double numeric(Map<String, Object> listing, String key) {
        Map<String, Object> meta = metadata(listing, key);
        return meta == null || meta.get("numericValue") == null ? null : Double.valueOf((String) meta.get("numericValue"));
    }

    /**
     * Great-circle distance in km between a listing and a {lat, lon} point.
     */
    private static double distance(Map<String, Object> listing, Map<String, Object> point) {
        double lat1 = Math.toRadians(((Number) listing.get("lat")).doubleValue());
        double lat2 = Math.toRadians(((Number) point.get("lat")).doubleValue());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(((Number) point.get("lon")).doubleValue() - ((Number) listing.get("lon")).doubleValue());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static final class StringCoercing implements Coercing<Object, String> {
        @Override
        public String serialize(Object dataFetcherResult) {
            return dataFetcherResult.toString();
        }

        @Override
        public Object parseValue(Object input) {
            return input.toString();
        }

        @Override
        public Object parseLiteral(Object input) {
            return ((StringValue) input).getValue();
        }
    }
}
