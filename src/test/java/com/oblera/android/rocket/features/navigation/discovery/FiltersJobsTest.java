/*
 * Tests for the filters screen opened from the discovery feed. Each test starts its own
 * StubServer, opens the feed through the DiscoveryJobsTest helpers and works one picker: sort,
 * category, location, map radius, price range, single or multi select. It then checks the ad count
 * on the filters button, the feed that loads after applying, and the search body the server last
 * received. openFilters, apply and chooseCategory are package-visible, so other discovery tests
 * can reuse them. Each step pumps the main thread so the screen settles before the next tap or
 * check.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.FILTERS_ACTIVITY;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.assertText;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.discovery;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.lastSearch;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.pump;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.tap;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.titles;
import static com.oblera.android.rocket.features.navigation.discovery.DiscoveryJobsTest.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

/**
 * The filters screen (the filter button over the discovery feed), its pickers, and the feed they
 * change, against the stand-in server's seed listings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FiltersJobsTest {

    /**
     * The map screen is named only as a string, because AppDriver.follow matches the started
     * activity by its class name.
     */
    private static final String MAP_ACTIVITY = "com.oblera.android.rocket.map.RocketMapActivity";

    /**
     * A new server is started in setUp and stopped in tearDown, so configs set and searches
     * recorded by one test never reach the next.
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
    public void sortByLowestPriceOrdersTheFeed() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);

        // The sort row is tapped in the filters window itself, while the option is tapped in
        // topWindow(), the picker that the row opened above it.
        tap(window(filters), "Sort by");
        tap(topWindow(), "Lowest price first");
        screen = apply(filters);

        assertEquals(Arrays.asList("Batería para carro 12V", "Motorola G8 poco uso", "Estufa de 4 hornillas"),
                titles(screen).subList(0, 3));
        // lastSearch returns the last search body the server received, so this checks the request
        // the feed sent, not only the order shown.
        assertEquals("PRICE_ASC", lastSearch(server).get("sortBy"));
    }

    @Test
    public void categoryPickedOnItsTwoLevelsNarrowsTheFeed() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);

        chooseCategory(filters, "Vehículos", "Motocicletas");
        // The count on the button is checked before applying, so the filters screen has its own
        // count for the pending choice.
        assertText(filters, R.id.number_of_ads_button, "Show 3 ads");
        screen = apply(filters);

        assertText(screen, R.id.number_of_ads, "3 ads");
        assertEquals(Arrays.asList("Motor Yamaha YBR 125", "Pasola Suzuki AX100", "Honda Navi 2021 nueva"), titles(screen));
    }

    /** The sub-category list, turned (recreated) while it shows, still takes the pick. */
    @Test
    public void subCategoryPickedAfterTheScreenTurnsIsTaken() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);
        tap(window(filters), "Category");
        tapAfterDebounce("Vehículos");

        // recreate() replaces the filters activity with a new instance while the sub-category list
        // is still showing.
        filters.recreate();
        pump(20);
        // From here the new instance is the one to check; the old filters object belongs to the
        // destroyed screen.
        Activity turned = AppDriver.resumedLike(filters);
        // The sub-category list is still the top window after the rebuild, and the pick goes to
        // it.
        tap(topWindow(), "Motocicletas");

        assertText(turned, R.id.number_of_ads_button, "Show 3 ads");
    }

    @Test
    public void regionPickedOnItsTwoLevelsNarrowsTheFeedAndTheRegionHeaderOpensTheChoiceAgain() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);

        tap(window(filters), "Location");
        // Santiago is a first-level entry, so it goes through the debounced tap; "All of Santiago"
        // is then picked on the second level.
        tapAfterDebounce("Santiago");
        tap(topWindow(), "All of Santiago");
        screen = apply(filters);

        assertText(screen, R.id.number_of_ads, "14 ads");
        assertText(screen, R.id.geolocation, "All of Santiago");
        // The region arrives nested under the "filter" map of the search body, as the string "2".
        assertEquals("2", ((Map<?, ?>) lastSearch(server).get("filter")).get("regionId"));

        RecyclerView list = screen.findViewById(R.id.list);
        // Scrolling the feed 1000 px down brings the location overlay header into view.
        list.scrollBy(0, 1000);
        pump(5);
        View overlay = screen.findViewById(R.id.location_overlay_layout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertText(screen, R.id.geolocation_overlay, "All of Santiago");
        overlay.performClick();
        // A tap on the overlay header must open the filters screen again.
        filters = AppDriver.follow(screen, FILTERS_ACTIVITY, 5_000);
        assertEquals(FILTERS_ACTIVITY, filters.getClass().getName());
    }

    @Test
    public void radiusOnTheMapCountsTheAdsInTheCircleAndNarrowsTheFeed() throws Exception {
        // The map filter is switched on in the server config before the launch, and the app is
        // then started in full.
        server.setConfig("map.filter.enabled", true);
        Activity screen = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        // The feed counts as loaded once the server's newest title shows. The wait allows up to 30
        // s.
        assertTrue(AppDriver.waitForView(screen, AppDriver.hasText(server.newestTitles().get(0)), 30_000));
        // Dismisses the prompt and the onboarding that a full launch shows over the feed, so the
        // filter button can be reached.
        tap(topWindow(), "Not now");
        topWindow().findViewById(R.id.onboarding_close).performClick();
        Activity filters = openFilters(screen);

        // The trailing space matches the row's text as the tap looks it up.
        tap(window(filters), "5 km around ");
        Activity map = AppDriver.follow(filters, MAP_ACTIVITY, 5_000);
        pump(20);
        // At the starting radius, 8 ads fall inside the circle.
        assertText(map, R.id.number_of_items, "8 ads in this area");
        SeekBar radius = map.findViewById(R.id.radius_seekbar);
        // One D-pad right key press on the SeekBar moves the radius one step up. The count then
        // grows from 8 to 14, and the search later sends a radius of 10.
        radius.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        pump(20);
        assertText(map, R.id.number_of_items, "14 ads in this area");
        // The system's location-permission request the map made on opening stays unanswered.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(map).getNextStartedActivity().getAction());
        // Going back from the map must carry the new radius into the filters screen, whose button
        // then shows the 14 ads.
        map.onBackPressed();
        filters = AppDriver.follow(map, FILTERS_ACTIVITY, 5_000);
        pump(20);
        assertText(filters, R.id.number_of_ads_button, "Show 14 ads");
        screen = apply(filters);

        assertText(screen, R.id.number_of_ads, "14 ads");
        Map<?, ?> location = (Map<?, ?>) ((Map<?, ?>) lastSearch(server).get("filter")).get("location");
        // The radius is compared with a delta of 0, so it must be exactly 10.0.
        assertEquals(10.0, ((Number) location.get("radius")).doubleValue(), 0);
    }

    @Test
    public void priceRangeNarrowsTheFeedAndAMinimumAboveTheMaximumIsRefused() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);

        tap(window(filters), "Precio");
        View range = topWindow();
        ((EditText) range.findViewById(R.id.numeric_range_min_editor)).setText("10000000");
        ((EditText) range.findViewById(R.id.numeric_range_max_editor)).setText("5000000");
        // Closing the range sheet with min 10000000 above max 5000000 is refused: the sheet stays
        // the top window and shows the error.
        up(range);
        assertSame(range, topWindow());
        assertNotNull(AppDriver.find(range, AppDriver.hasText("The maximum must be greater than the minimum")));
        ((EditText) range.findViewById(R.id.numeric_range_min_editor)).setText("5000000");
        ((EditText) range.findViewById(R.id.numeric_range_max_editor)).setText("10000000");
        up(range);
        // Once the range is valid, the filters row shows it as "min – max" with an en dash.
        assertNotNull(AppDriver.find(window(filters), AppDriver.hasText("5000000 – 10000000")));
        screen = apply(filters);

        assertText(screen, R.id.number_of_ads, "3 ads");
        assertEquals(Arrays.asList("Apartamento 2 habitaciones en Piantini", "Apartamento amueblado en Punta Cana",
                "Casa en residencial cerrado"), titles(screen));
    }

    @Test
    public void singleSelectAndItsDependentListNarrowTheFeed() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);
        chooseCategory(filters, "Vehículos", "Carros");

        tap(window(filters), "Marca");
        tap(topWindow(), "Toyota");
        // After picking the brand Toyota alone, 3 ads match. Picking the model Hilux, from the
        // list that depends on the brand, narrows this to 1.
        assertText(filters, R.id.number_of_ads_button, "Show 3 ads");
        tap(window(filters), "Modelo");
        tap(topWindow(), "Hilux");
        screen = apply(filters);

        assertText(screen, R.id.number_of_ads, "1 ad");
        assertEquals(Arrays.asList("Toyota Hilux 2012 4x4"), titles(screen));
    }

    @Test
    public void multiSelectNarrowsTheFeedToAnyOfItsValues() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);
        chooseCategory(filters, "Electrónica", "Any");

        tap(window(filters), "Condición");
        // Each time the multi-select opens, one value is added. Nuevo alone gives 3 ads, and Nuevo
        // or Usado gives 10.
        tap(topWindow(), "Nuevo");
        up(topWindow());
        assertText(filters, R.id.number_of_ads_button, "Show 3 ads");
        tap(window(filters), "Condición");
        tap(topWindow(), "Usado");
        up(topWindow());
        screen = apply(filters);

        assertText(screen, R.id.number_of_ads, "10 ads");
    }

    @Test
    public void closingTheFiltersKeepsTheFeedAndChoosingAnyOrAllResetsIt() throws Exception {
        Activity screen = discovery(server);
        Activity filters = openFilters(screen);
        chooseCategory(filters, "Hogar", "Any");
        screen = apply(filters);
        assertText(screen, R.id.number_of_ads, "7 ads");

        filters = openFilters(screen);
        tap(window(filters), "Category");
        // All categories is picked, but the filters are then closed with the toolbar button
        // instead of applied.
        tapAfterDebounce("All categories");
        up(window(filters));
        screen = AppDriver.follow(filters, AppDriver.NAVIGATION_ACTIVITY, 5_000);
        // Closing without applying leaves the feed at the 7 Hogar ads.
        assertText(screen, R.id.number_of_ads, "7 ads");

        filters = openFilters(screen);
        // The filters reopen with the applied category Hogar, not the unapplied All categories.
        assertNotNull(AppDriver.find(window(filters), AppDriver.hasText("Hogar")));
        tap(window(filters), "Condición");
        tap(topWindow(), "Nuevo");
        up(topWindow());
        assertText(filters, R.id.number_of_ads_button, "Show 3 ads");
        tap(window(filters), "Condición");
        // Any clears the condition, so the count goes back from 3 to 7.
        tap(topWindow(), "Any");
        up(topWindow());
        assertText(filters, R.id.number_of_ads_button, "Show 7 ads");
        tap(window(filters), "Category");
        // All categories then clears the category, and the applied feed shows all 38 seed ads.
        tapAfterDebounce("All categories");
        screen = apply(filters);

        assertText(screen, R.id.number_of_ads, "38 ads");
    }

    static Activity openFilters(Activity screen) {
        // Taps the filter button, waits up to 5 s for the filters activity and pumps so its rows
        // are laid out before the caller taps them.
        screen.findViewById(R.id.open_filters_image_button).performClick();
        Activity filters = AppDriver.follow(screen, FILTERS_ACTIVITY, 5_000);
        pump(20);
        return filters;
    }

    /** The "show N ads" button, whole inside the window: back to the feed, which loads with the filters. */
    static Activity apply(Activity filters) {
        View button = filters.findViewById(R.id.number_of_ads_button);
        // Gets the top of the button in window coordinates, to test whether all of it lies inside
        // the window.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button must end within the window height. In a 1400 px window, a 120 px button with
        // its top at 1250 ends at 1370 and passes; with its top at 1300 it ends at 1420 and fails.
        assertTrue("the button lies at y=" + at[1] + ".." + (at[1] + button.getHeight()) + " in a window of "
                + window(filters).getHeight(), at[1] + button.getHeight() <= window(filters).getHeight());
        button.performClick();
        Activity screen = AppDriver.follow(filters, AppDriver.NAVIGATION_ACTIVITY, 5_000);
        // Pumps the navigation screen so the feed loads with the applied filters before the caller
        // reads it.
        pump(30);
        return screen;
    }

    private static View window(Activity activity) {
        // The decor view is the root that the tap and find helpers search in.
        return activity.getWindow().getDecorView();
    }

    /** The category picker: a top category, then one of its sub-categories (or Any). */
    static void chooseCategory(Activity filters, String category, String subCategory) {
        tap(window(filters), "Category");
        // The top category opens a new level, so its tap goes through the debounce; the
        // sub-category is tapped straight away.
        tapAfterDebounce(category);
        tap(topWindow(), subCategory);
    }

    /** The multi-level pickers take no tap in their first 300 ms. */
    static void tapAfterDebounce(String text) {
        // Pumps the new picker first, so the tap does not arrive during its opening delay.
        pump(15);
        tap(topWindow(), text);
    }

    /** The toolbar's navigation button (back arrow or close) of the window. */
    private static void up(View window) {
        // Uses the first Toolbar found in the given window.
        Toolbar toolbar = (Toolbar) AppDriver.find(window, view -> view instanceof Toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks each ImageButton child of the toolbar; the navigation button is one of these.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Pumps so the window closes and the screen below updates before the caller checks it.
        pump(20);
    }
}
