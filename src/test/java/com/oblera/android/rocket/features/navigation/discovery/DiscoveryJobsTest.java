/*
 * Tests of the Search tab's discovery feed, plus static steps reused by other discovery test
 * classes. Each test launches the app, waits for the server's newest title, closes the onboarding
 * hint, then acts through views. It checks both the screen and the searches the server recorded.
 * Steps pump the looper after each action, because Robolectric runs queued work only when pumped.
 * The pull-to-refresh step draws frames itself so the spinner's animation can finish.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.ui.RocketSearchView;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The discovery feed of the Search tab, from the launcher, against the stand-in server's seed
 * listings (38 ads, 20 a page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DiscoveryJobsTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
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
    public void feedPagesOnScrollUntilTheEndOfTheResults() throws Exception {
        Activity screen = discovery(server);
        RecyclerView list = screen.findViewById(R.id.list);

        // Twenty scrolls of 3000 px, each followed by a pump, so the list lays out and can request
        // the next page.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 3000);
            AppDriver.pump();
        }

        List<String> newest = server.newestTitles();
        // The last title in the server's newest-first list can only show once the final page has
        // loaded.
        assertNotNull(AppDriver.find(list, AppDriver.hasText(newest.get(newest.size() - 1))));
        // The first page request carries no offset (null) and the second carries offset 20. Any
        // third page request would break this equality.
        assertEquals(Arrays.asList(null, "20"), pageOffsets(server));
    }

    @Test
    public void pullToRefreshShowsTheServersAdsAsTheyAreNow() throws Exception {
        Activity screen = discovery(server);
        // Titles are taken before the delete; the test expects the deleted ad to be newest.get(0).
        List<String> newest = server.newestTitles();
        // The delete goes through the server as another client, so the screen does not change
        // until the refresh.
        deleteOnServer(server, "a1f0c3d2-0b4e-4f6a-9c7d-000000000001");

        pullToRefresh(screen);

        // One ad fewer than the seed count, so the count text must read 37.
        assertText(screen, R.id.number_of_ads, "37 ads");
        assertNull(AppDriver.find(screen.getWindow().getDecorView(), AppDriver.hasText(newest.get(0))));
        // The next-newest ad moves up to the first card.
        assertEquals(newest.get(1), titles(screen).get(0));
    }

    @Test
    public void searchTermNarrowsTheResultsAndTheirCount() throws Exception {
        Activity screen = discovery(server);

        search(screen, "toyota");

        // Both the count and the titles are checked; titles() reads only the cards currently laid
        // out.
        assertText(screen, R.id.number_of_ads, "3 ads");
        assertEquals(Arrays.asList("Toyota Corolla 2015 en excelente estado", "Toyota RAV4 2020 nueva",
                "Toyota Hilux 2012 4x4"), titles(screen));
    }

    @Test
    public void searchThatMatchesNothingShowsTheNoResultState() throws Exception {
        Activity screen = discovery(server);

        search(screen, "bicicleta");

        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_results_text).getVisibility());
        assertText(screen, R.id.no_results_text, "No ads found");
        assertTrue(titles(screen).isEmpty());
    }

    @Test
    public void popularCategoryChipFiltersByItsCategoryUntilTappedAgain() throws Exception {
        Activity screen = discovery(server);

        // Taps the chip by its label. tap climbs to the clickable ancestor and pumps.
        tap(screen.getWindow().getDecorView(), "Celulares");

        assertText(screen, R.id.number_of_ads, "4 ads");
        assertEquals(Arrays.asList("iPhone 12 128GB", "Samsung Galaxy S21 nuevo en caja", "Xiaomi Redmi Note 10",
                "Motorola G8 poco uso"), titles(screen));

        // A second tap on the same chip clears its filter, so the count returns to the unfiltered
        // 38.
        tap(screen.getWindow().getDecorView(), "Celulares");

        assertText(screen, R.id.number_of_ads, "38 ads");
    }

    @Test
    public void onboardingHintsArePassedAndDoNotComeBack() throws Exception {
        // Launches directly instead of through discovery(), because this test follows the
        // onboarding hint instead of closing it.
        Activity screen = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(screen, AppDriver.hasText(server.newestTitles().get(0)), 30_000));

        // The hints show in dialogs, so the front dialog's window is searched, not the activity's.
        tap(topWindow(), "Get started");
        assertNotNull(AppDriver.find(topWindow(), AppDriver.hasText("1/2")));
        tap(topWindow(), "Next");
        // "Next" opens the filters screen. The second hint shows there after the pumps.
        Activity filters = AppDriver.follow(screen, FILTERS_ACTIVITY, 5_000);
        assertEquals(FILTERS_ACTIVITY, filters.getClass().getName());
        pump(20);
        assertNotNull(AppDriver.find(topWindow(), AppDriver.hasText("2/2")));
        tap(topWindow(), "Got it");
        // Back from filters must return to the navigation activity.
        filters.onBackPressed();
        screen = AppDriver.follow(filters, AppDriver.NAVIGATION_ACTIVITY, 5_000);

        search(screen, "casa");

        assertText(screen, R.id.number_of_ads, "2 ads");
        // No dialog is showing after the search, so the hints have not come back.
        assertNull(AppDriver.shownDialog());
    }

    // Steps shared with the filters jobs

    static final String FILTERS_ACTIVITY = "com.oblera.android.rocket.features.navigation.discovery.filters.FiltersActivity";

    /** Launches the app to the discovery feed and closes the get-started hint shown over it. */
    static Activity discovery(StubServer server) throws Exception {
        // Waits up to 20 s for the navigation activity and up to 30 s for the newest seed title,
        // which marks the first page as loaded.
        Activity screen = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(screen, AppDriver.hasText(server.newestTitles().get(0)), 30_000));
        // The hint is a dialog, so its close button is looked up in topWindow().
        topWindow().findViewById(R.id.onboarding_close).performClick();
        pump(5);
        return screen;
    }

    /** Types a term into the search field and submits it. */
    static void search(Activity screen, String term) {
        ((RocketSearchView) screen.findViewById(R.id.search_field)).setQuery(term, true);
        // Thirty pumps give the submitted query time to reach the server and the list time to
        // update.
        pump(30);
    }

    /** The window in front: the latest dialog still showing, else null. */
    static View topWindow() {
        // Scans the shown dialogs from newest to oldest and skips the dismissed ones.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Taps the row or button that shows this text. */
    static void tap(View root, String text) {
        // Climbs from the matched text view to the nearest ancestor with a click listener, for
        // example a label inside a clickable chip. On a miss, the assertion message dumps the view
        // tree.
        View view = AppDriver.find(root, AppDriver.hasText(text));
        assertNotNull("no \"" + text + "\" on screen:\n" + AppDriver.describe(root), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        pump(20);
    }

    /** Waits (a while) for the view to show this text, then checks it. */
    static void assertText(Activity activity, int id, String expected) {
        // The wait's result is ignored; the assertEquals after it reports the actual text when the
        // wait timed out.
        AppDriver.waitForView(activity, view -> view.getId() == id
                && expected.contentEquals(((TextView) view).getText()), 10_000);
        assertEquals(expected, text(activity, id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The titles of the ad cards on screen, top to bottom. */
    static List<String> titles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        // Only attached children are scanned, so cards scrolled out of layout are missing. Rows
        // without a title view, such as a header, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.adcard_short_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The arguments (page, filter, sortBy) of the last listing search (not a count) the server answered. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> lastSearch(StubServer server) {
        // Searches without a page argument are count queries. The scan runs newest first and
        // returns null if there is no page search.
        List<Map<String, Object>> searches = server.searches();
        for (int i = searches.size() - 1; i >= 0; i--) {
            if (searches.get(i).get("page") != null) {
                return searches.get(i);
            }
        }
        return null;
    }

    /**
     * Each AppDriver.pump runs the queued work once; callers choose the count.
     */
    static void pump(int times) {
        for (int i = 0; i < times; i++) {
            AppDriver.pump();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> pageOffsets(StubServer server) {
        // Collects the offset of each page search in request order. A first page without an offset
        // adds null.
        List<Object> offsets = new ArrayList<>();
        for (Map<String, Object> search : server.searches()) {
            if (search.get("page") != null) {
                offsets.add(((Map<String, Object>) search.get("page")).get("offset"));
            }
        }
        return offsets;
    }

    /** Another client (its seller) deletes an ad on the server. */
    private static void deleteOnServer(StubServer server, String uuid) throws IOException {
        // A GraphQL mutation with the uuid inlined between escaped quotes.
        post(server.baseUrl() + "core/graphql", "application/json",
                "{\"query\": \"mutation { deleteListing(uuid: \\\"" + uuid + "\\\") { uuid } }\"}");
    }

    /** Posts a body to the stand-in server as another client would; the answer must be 200. */
    static String post(String url, String contentType, String body) throws IOException {
        // setDoOutput together with getOutputStream makes HttpURLConnection send a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // A status other than 200 fails the test before the body is read; the answer is decoded as
        // UTF-8.
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        return answer.toString("UTF-8");
    }

    /**
     * Drags the list down from its top and lets go. The spinner's view animation ends in a drawn
     * frame, which starts the refresh; Robolectric draws no frames itself, so they are drawn here,
     * each at the time a frame would carry.
     */
    private static void pullToRefresh(Activity screen) {
        // Frames are drawn onto a bitmap the size of the decor view.
        View swipe = screen.findViewById(R.id.swipetorefresh_layout);
        View decor = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // mAttachInfo is private, so it is read through reflection. Its mDrawingTime is set before
        // each draw so animations see the current time.
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        // Real view animations are on only during the gesture; the finally block turns them off
        // even if a step throws.
        ShadowView.setUseRealViewAnimations(true);
        try {
            long time = SystemClock.uptimeMillis();
            // All events share one timestamp. DOWN is at y=100, then 20 MOVEs from 150 to 1100 in
            // steps of 50, then UP at 1100: a drag of 1000 px.
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
            for (int y = 150; y <= 1100; y += 50) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 1100, 0));
            // Thirty rounds of pump plus draw let the spinner animation end and the refresh start
            // and finish.
            for (int i = 0; i < 30; i++) {
                AppDriver.pump();
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
                decor.draw(canvas);
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
        // The spinner must have stopped, which means the refresh completed.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) swipe).isRefreshing());
    }
}
