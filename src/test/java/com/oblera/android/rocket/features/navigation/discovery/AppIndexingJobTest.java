package com.oblera.android.rocket.features.navigation.discovery;

import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.discovery;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.post;
import static com.oblera.android.rocket.features.navigation.discovery.FiltersJobsTest.apply;
import static com.oblera.android.rocket.features.navigation.discovery.FiltersJobsTest.chooseCategory;
import static com.oblera.android.rocket.features.navigation.discovery.FiltersJobsTest.openFilters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oblera.android.rocket.AppDriver;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * App indexing of the discovery feed: a listing of 30 ads or more, other than the homepage and
 * keyword searches, is recorded as a view action (through the Firebase App Indexing stand-in, which
 * logs it) while the feed shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AppIndexingJobTest {

    private static final String HOGAR = "ViewAction Hogar | examplemarket https://www.marketplace.example/c/hogar";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void categoryOfThirtyAdsIsIndexedWhileShownAndTheHomepageIsNot() throws Exception {
        // A seller on another device posts 30 more ads in Hogar (7 in the seed), then signs out
        // (the server would else take the last sign-in for this device's session, and the start
        // would show that seller's interests screen).
        String token = signInOnServer("tienda@example.com");
        for (int i = 1; i <= 30; i++) {
            post(server.baseUrl() + "core/graphql", "application/json", "{\"query\": \"mutation { postListing(input: {title: \\\"Silla "
                    + i + "\\\", category: \\\"4010\\\", price: \\\"2500\\\", currency: \\\"DOP\\\", images: [], location: {lat: 18.48, lon: -69.93}}) { uuid } }\"}");
        }
        HttpURLConnection logout = (HttpURLConnection) new URL(server.baseUrl() + "login/api/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(204, logout.getResponseCode());
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);
        chooseCategory(filters, "Hogar", "Any");
        screen = apply(filters);
        assertTrue(AppDriver.waitForView(screen, AppDriver.hasText("37 ads"), 10_000));

        // The feed counts as viewed from its start to its stop: the homepage it started with is
        // not indexed, the category it shows when the user comes back is. The user comes back once
        // the stop's count has come in (its answer resets the rules).
        int searches = server.searches().size();
        AppDriver.leave(screen);
        waitFor(() -> server.searches().size() > searches);
        for (int i = 0; i < 20; i++) {
            AppDriver.pump(); // a moment for the answer to arrive
        }
        AppDriver.comeBack(screen);
        waitFor(() -> actions().size() >= 1);
        AppDriver.leave(screen);
        waitFor(() -> actions().size() >= 2);

        assertEquals(Arrays.asList("start " + HOGAR, "end " + HOGAR), actions());
    }

    /** Pumps until the condition holds or ten seconds pass. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppDriver.pump();
        }
    }

    private static List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseUserActions")) {
            actions.add(item.msg);
        }
        return actions;
    }

    /** Signs an e-mail in on the server with the code it sends, as the login SDK does; gives the access token. */
    private String signInOnServer(String email) throws IOException {
        String login = server.baseUrl() + "login/";
        String started = post(login + "passwordless/start", "application/x-www-form-urlencoded", "identifier=" + URLEncoder.encode(email, "UTF-8"));
        String token = started.replaceAll(".*\"passwordless_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        return post(login + "oauth/token", "application/x-www-form-urlencoded", "grant_type=passwordless&passwordless_token=" + token
                + "&username=" + URLEncoder.encode(email, "UTF-8") + "&password=" + server.lastCode(email))
                .replaceAll(".*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }
}
