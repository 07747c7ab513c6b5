package com.oblera.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * One in-process HTTP server standing in for every backend the app calls, on 127.0.0.1 (the
 * app's BuildConfig and the tracker SDK's settings name port 8765). Paths:
 * <ul>
 * <li>{@code config/v1/houston/configs/<app>}: remote configuration (Houston)</li>
 * <li>{@code tracker/...}: tracker SDK configuration, CIS identify, event collector</li>
 * <li>{@code login/...}: sign-in ({@link SignIn})</li>
 * <li>{@code core/graphql}, {@code core/shops/graphql}, {@code core/paidads/graphql}: marketplace
 * GraphQL ({@link Marketplace}); {@code core/images/...}: placeholder images</li>
 * <li>{@code core/mercury/graphql}: posting steps and edit sections; {@code core/images},
 * {@code rocket/images}: image uploads, served under {@code core/images/uploads/} ({@link Posting})</li>
 * <li>{@code core/profile/graphql}: profiles ({@link Profiles}); {@code core/country/graphql}:
 * calling codes ({@link Countries}); {@code core/users/exists}: the marketplace user check</li>
 * <li>{@code api/hal/...}, {@code api/v1/messaging/ad_list}: messaging REST ({@link Messaging},
 * contract in stubs/server/API.md); its real time is {@link Xmpp}, an XMPP server on another port of
 * 127.0.0.1 that the credentials name</li>
 * <li>{@code abuse/}: abuse GraphQL ({@link Abuse}); {@code helpcenter/help.json} and
 * {@code site/help.html}: help content ({@link Help})</li>
 * <li>{@code rocket/pusher/graphql}: push-token registration; pushes of new messages ({@link Push})</li>
 * <li>{@code site/...}: help, terms and other web pages</li>
 * </ul>
 * Data comes from {@code stubs/data} (system property {@code stub.data} overrides the folder).
 */
public final class StubServer {

    private static final int PORT = 8765;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final Marketplace marketplace;
    private final SignIn signIn = new SignIn();
    private final Messaging messaging;
    private final Abuse abuse;
    private final Help help;
    private final Xmpp xmpp;
    private final Push push;
    private final Profiles profiles;
    private final Countries countries;
    private final Map<String, Object> configOverrides = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    private final Map<String, byte[]> images = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    private final String environmentId = UUID.randomUUID().toString();
    private volatile boolean logging;
    private final Map<String, Integer> failures = Collections.synchronizedMap(new LinkedHashMap<String, Integer>());
    private final List<String> identified = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<String> trackedEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        File data = new File(System.getProperty("stub.data", "stubs/data"));
        marketplace = new Marketplace(data, base);
        xmpp = new Xmpp();
        messaging = new Messaging(marketplace, base, xmpp);
        marketplace.posting().setSignedInUser(signIn::signedInUuid);
        abuse = new Abuse(data, marketplace);
        help = new Help(data);
        push = new Push(marketplace, messaging, base);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> users = (List<Map<String, Object>>) marketplace.seed("users");
        for (Map<String, Object> user : users) {
            signIn.addUser((String) user.get("uuid"), (String) user.get("userId"), (String) user.get("displayName"),
                    (String) user.get("email"), (String) user.get("phone"));
        }
        profiles = new Profiles(data, users, signIn);
        countries = new Countries(data);
        server = bind(port);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    /**
     * Binds the port, waiting up to 15 s for a server of an earlier test run to let it go.
     */
    private static HttpServer bind(int port) throws IOException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    /** Starts a server on 127.0.0.1:8765. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer(PORT);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        xmpp.close();
    }

    /** The address every path is under, e.g. {@code http://127.0.0.1:8765/}. */
    public String baseUrl() {
        return base;
    }

    /** The bodies the tracker's identify calls sent, oldest first. */
    public List<String> identifyCalls() {
        return identified;
    }

    /** The events the tracker's collector received (JSON bodies), oldest first. */
    public List<String> trackedEvents() {
        return trackedEvents;
    }

    /** Prints one line per request to stdout. */
    public StubServer logging(boolean on) {
        logging = on;
        return this;
    }

    /** Serves this remote-config value instead of the default one (null: leave the key out). */
    public void setConfig(String key, Object value) {
        configOverrides.put(key, value);
    }

    /** The sign-in code last sent to an e-mail address or phone number. */
    public String lastCode(String identifier) {
        return signIn.lastCode(identifier);
    }

    /** Whether the account of an e-mail or phone number has accepted the terms. */
    public boolean acceptedTerms(String identifier) {
        return signIn.acceptedTerms(identifier);
    }

    /** The messaging client of {@code user} tells {@code partner} it is typing about the item, or stopped. */
    public void typing(String user, String partner, String itemId, boolean typing) {
        messaging.typing(user, partner, itemId, typing);
    }

    /** The push tokens a user (seed uuid or legacy id) registered. */
    public java.util.Set<String> pushTokens(String user) {
        return push.tokensOf(user);
    }

    /**
     * The pushes sent to a device token since they were last taken, each the data of one FCM
     * message (from, google.message_id, google.sent_time and the payload keys).
     */
    public List<Map<String, String>> takePushes(String token) {
        return push.take(token);
    }

    /** The profile the server keeps for a user's uuid (null: none). */
    public Map<String, Object> profile(String uuid) {
        return profiles.get(uuid);
    }

    /** The listing the server keeps under this title (posted or changed ones too), or null. */
    public Map<String, Object> listingTitled(String title) {
        for (Map<String, Object> listing : marketplace.newest()) {
            if (title.equals(listing.get("title"))) {
                return listing;
            }
        }
        return null;
    }

    /** Answers the next request to this path (e.g. core/graphql) with this status, as a failing backend would. */
    public void failNext(String path, int status) {
        failures.put(path, status);
    }

    /** Listings in the order the discovery feed first shows them. */
    public List<String> newestTitles() {
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> listing : marketplace.newest()) {
            titles.add((String) listing.get("title"));
        }
        return titles;
    }

    /** The arguments (page, filter, sortBy) of each listing search the server answered, oldest first. */
    public List<Map<String, Object>> searches() {
        return marketplace.searches();
    }

    /** Ad reports kept by the abuse service (reporter_id, ad_id, reason_id, message). */
    public List<Map<String, Object>> adReports() {
        return abuse.adReports();
    }

    /** User reports kept by the abuse service (reporter_id, user_id, reason_id, message). */
    public List<Map<String, Object>> userReports() {
        return abuse.userReports();
    }

    /** Help-centre contact requests kept by the abuse service (email, subject, message, name). */
    public List<Map<String, Object>> helpRequests() {
        return abuse.helpRequests();
    }

    // Serving

    /** A response: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, null, null);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        Reply reply;
        try {
            byte[] body = read(exchange.getRequestBody());
            if ((path.equals("core/images") || path.equals("rocket/images")) && "POST".equals(method)) {
                // Image uploads (ads, avatar): multipart bytes, kept by Posting.
                reply = marketplace.posting().upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else if (path.startsWith("api/attachments/upload") && "POST".equals(method)) {
                // Messaging attachments (C6): multipart bytes, kept by Messaging.
                reply = messaging.upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                reply = route(method, path, query, new String(body, StandardCharsets.UTF_8),
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Collections.singletonMap("message", String.valueOf(e)));
        }
        if (logging) {
            System.out.println("[stub server] " + method + " /" + path + " -> " + reply.status);
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean noBody = reply.body == null || reply.status == 204 || "HEAD".equals(method);
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!noBody) {
                out.write(reply.body);
            }
        }
    }

    private Reply route(String method, String path, String query, String body, String authorization) throws IOException {
        Integer failure = failures.remove(path);
        if (failure != null) {
            return Reply.json(failure, Collections.singletonMap("message", "failing as asked"));
        }
        if (path.startsWith("config/v1/houston/configs/") && "GET".equals(method)) {
            return Reply.json(200, houstonConfig()).header("Cache-Control", "no-store");
        }
        if (path.equals("tracker/android-config.json")) {
            // The tracker probes reachability with a DELETE that must be refused.
            return "GET".equals(method) ? Reply.json(200, trackerConfig()) : Reply.empty(405);
        }
        if (path.equals("tracker/cis/api/v1/identify") && "POST".equals(method)) {
            identified.add(body);
            return Reply.json(200, Collections.singletonMap("data", identify(Json.parseObject(body))));
        }
        if ((path.equals("tracker/collector/api/v1/track") || path.equals("tracker/collector/api/v1/track/"))
                && "POST".equals(method)) {
            trackedEvents.add(body);
            return Reply.json(200, new LinkedHashMap<>());
        }
        if (path.startsWith("login/")) {
            return signIn.handle(method, path.substring("login/".length()), form(body), authorization);
        }
        if ((path.equals("core/graphql") || path.equals("core/shops/graphql") || path.equals("core/paidads/graphql"))
                && "POST".equals(method)) {
            return Reply.json(200, marketplace.execute(Json.parseObject(body)));
        }
        if (path.equals("core/profile/graphql") && "POST".equals(method)) {
            return Reply.json(200, profiles.execute(Json.parseObject(body)));
        }
        if (path.equals("core/country/graphql") && "POST".equals(method)) {
            return Reply.json(200, countries.execute(Json.parseObject(body)));
        }
        if (path.equals("core/users/exists") && "GET".equals(method)) {
            return Reply.empty(signIn.knows(form(query == null ? "" : query).get("email")) ? 200 : 404);
        }
        if (path.startsWith("api/hal/")) {
            Reply reply = messaging.handle(method, path.substring("api/hal/".length()), form(query == null ? "" : query), body);
            push.afterMessaging(method, path.substring("api/hal/".length()), body, reply);
            return reply;
        }
        if (path.equals("rocket/pusher/graphql") && "POST".equals(method)) {
            // the app sends its token only over https: the user is the one who signed in last
            return push.addChannel(signIn.signedInUuid(), body);
        }
        if (path.equals("api/v1/messaging/ad_list") && "GET".equals(method)) {
            return messaging.adList(form(query == null ? "" : query).get("ids"));
        }
        if (path.equals("core/mercury/graphql") && "POST".equals(method)) {
            return Reply.json(200, marketplace.posting().execute(Json.parseObject(body)));
        }
        if (path.startsWith("core/images/uploads/") && "GET".equals(method)) {
            Reply uploaded = marketplace.posting().uploaded(path.substring("core/images/uploads/".length()));
            return uploaded != null ? uploaded : Reply.json(404, Collections.singletonMap("message", "no image " + path));
        }
        if (path.startsWith("core/images/") && "GET".equals(method)) {
            return new Reply(200, "image/png", image(path));
        }
        if (path.equals("abuse/") && "POST".equals(method)) {
            return Reply.json(200, abuse.execute(Json.parseObject(body)));
        }
        if (path.equals("helpcenter/help.json") && "GET".equals(method)) {
            return new Reply(200, "application/json; charset=utf-8", help.json());
        }
        if (path.equals("site/help.html") && "GET".equals(method)) {
            return new Reply(200, "text/html; charset=utf-8", help.page());
        }
        if (path.startsWith("site/") && "GET".equals(method)) {
            String name = path.substring("site/".length());
            return new Reply(200, "text/html; charset=utf-8", ("<html><body><h1>" + name + "</h1>"
                    + "<p>Page of the stand-in server.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return Reply.json(404, Collections.singletonMap("message", "no stand-in for " + method + " /" + path));
    }

    // Houston

    /**
     * Every key the app reads (HoustonModule, HoustonValues), typed as the app casts it: booleans,
     * numbers (read back as Double), strings, and objects or arrays that reach the app as their
     * JSON text. The address keys point at this server. region.default is left out: the app's
     * local default (no region) is meant, and a JSON null would arrive as the text "null".
     */
    private Map<String, Object> houstonConfig() {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("app.signup.sms.enabled", true);
        values.put("app.signup.email.enabled", true);
        values.put("app.signup.closed.enabled", false);
        values.put("app.signup.closed.url", base + "site/login.html");
        values.put("spid.migrationService.url", base + "core/users/exists");
        values.put("endpoint.profile.url", base + "core/profile/graphql");
        values.put("endpoint.shop.url", base + "core/shops/graphql");
        values.put("endpoint.clads.url", base + "core/graphql");
        values.put("endpoint.paidAds.url", base + "core/paidads/graphql");
        values.put("endpoint.image.url", base + "core/images");
        values.put("endpoint.adinsertion.url", base + "core/mercury/graphql");
        values.put("endpoint.abuseapi.url", base + "abuse/");
        values.put("content.terms.url", base + "site/privacy.html");
        values.put("content.help.url", base + "site/help.html");
        values.put("app.ad.category.limit.reached.url", base + "site/upgrade-account.html");
        values.put("app.update.url.store", "market://details?id=com.oblera.android.rocket");
        values.put("app.update.url.web", base + "site/update.html");
        // Read with Integer.parseInt, so they are strings.
        values.put("app.version.required", "1");
        values.put("app.version.recommended", "1");
        values.put("adInsertion.stepbystepflow.enabled", true);
        values.put("app.native.help.center.enabled", false);
        values.put("app.profile.show.paidads.button", false);
        values.put("app.profile.highlight.paidads", false);
        values.put("analytics.pulse.enabled", true);
        values.put("analytics.appboy.enabled", true);
        values.put("analytics.appsflyer.enabled", true);
        values.put("cameraview.unsupported.devices", Collections.emptyList());
        values.put("imagerecognition.autocategory.enabled", false);
        values.put("imagerecognition.autocategory.probability.minimum", 0.55);
        values.put("imagerecognition.autocategory.probability.minimum.children", 0.45);
        values.put("imagerecognition.autocategory.mainimage.multiplying.coefficient", 1.2);
        values.put("advertising.enabled", false);
        values.put("advertising.adview.box.enabled", false);
        values.put("advertising.adview.textlink.enabled", false);
        for (String n : new String[] {"one", "two", "three", "four", "five"}) {
            values.put("advertising.adview.textlink." + n + ".enabled", false);
        }
        values.put("advertising.listing.inlist.enabled", false);
        values.put("advertising.listing.native.enabled", false);
        values.put("advertising.listing.native.position", 5);
        values.put("advertising.afs.enabled", false);
        int position = 4;
        for (String n : new String[] {"one", "two", "three"}) {
            values.put("advertising.listing.inlist." + n + ".enabled", false);
            values.put("advertising.listing.inlist." + n + ".position", position);
            values.put("advertising.listing.inlist." + n + ".sizes.phone", "320x50");
            position += 8;
        }
        values.put("advertising.adview.box.sizes.phone", "300x250");
        values.put("advertising.countrycode", "DO");
        values.put("advertising.sitename", "corotos");
        values.put("advertising.parentcategories", "");
        values.put("listing.description.maxLength", 1000);
        values.put("listing.price.maxLength", 20);
        values.put("listing.title.maxLength", 140);
        values.put("user.preferences.categories.enabled", true);
        values.put("pagination.length", 20);
        values.put("relevancefeed.enabled", false);
        values.put("listing.location.enabled", true);
        values.put("location.priming.launch.enabled", true);
        values.put("map.circle.radius.km", 1);
        values.put("map.pin.location.default", location(18.4861, -69.9312, "Santo Domingo"));
        values.put("search.map.filter.default.location", location(18.4861, -69.9312, "Santo Domingo"));
        values.put("map.filter.slider.radius", java.util.Arrays.asList(1, 5, 10, 25, 50));
        values.put("map.filter.slider.radius.default", 5);
        values.put("map.filter.enabled", false);
        values.put("distance.sorting.enabled", false);
        values.put("region.filter.enabled", true);
        values.put("hide.region.filter", false);
        values.put("app.categories.popular", marketplace.seed("popularCategories"));
        values.put("enable.messaging", true);
        values.putAll(configOverrides);

        List<Map<String, Object>> configs = new ArrayList<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("name", entry.getKey());
                config.put("value", entry.getValue());
                configs.add(config);
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("configs", configs);
        response.put("metaConfig", Collections.singletonMap("enabled", true));
        return response;
    }

    private static Map<String, Object> location(double lat, double lon, String label) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", lat);
        location.put("lon", lon);
        location.put("label", label);
        return location;
    }

    // Tracker

    private Map<String, Object> trackerConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("minVersion", 1);
        config.put("cis", base + "tracker/cis/");
        config.put("datacollector", base + "tracker/collector/");
        config.put("comment", "");
        config.put("timestamp", 0);
        config.put("cisRefreshInterval", 1800000);
        return Collections.singletonMap("default", config);
    }

    private Map<String, Object> identify(Map<String, Object> request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("environmentId", environmentId);
        data.put("jwe", "jwe-" + environmentId);
        data.put("doTracking", "true");
        data.put("userId", request.get("userId"));
        return data;
    }

    // Images: one plain colour per path.

    private byte[] image(String path) throws IOException {
        byte[] cached = images.get(path);
        if (cached == null) {
            BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    picture.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", out);
            cached = out.toByteArray();
            images.put(path, cached);
        }
        return cached;
    }

    // Request reading

    /** An uploaded image as the server serves it (null: none at that address). */
    public byte[] uploaded(String url) {
        String prefix = base + "core/images/uploads/";
        Reply reply = url.startsWith(prefix) ? marketplace.posting().uploaded(url.substring(prefix.length())) : null;
        return reply == null ? null : reply.body;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
