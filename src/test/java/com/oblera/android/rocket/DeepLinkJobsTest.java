/*
 * Delivers VIEW intents with the BROWSABLE category, built by link(), through AppDriver.deliver.
 * It checks which screen AppDriver.follow reaches and what that screen shows from the StubServer
 * data. Some tests first launch to the main screen so that the app is running; others deliver the
 * link with nothing started, so the splash runs first. Custom-scheme links name their screen by
 * host, while web paths under c, sc, sl and l filter the feed. Deferred links are passed straight
 * to the conversion listener that OneLink creates. Sign-in state decides whether account links
 * open their screens or sign-up with an entry point.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.CollapsingToolbarLayout;

import com.oblera.android.rocket.deeplink.appsflyer.OneLink;
import com.oblera.android.rocket.features.signup.SignupEntryPoint;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Deep links as the system delivers them: through the manifest's filters to
 * DeepLinkReceiverActivity, the discovery feed and the ad detail, with the app running or not.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {

    /**
     * Class names kept as strings, because follow and the assertions work on getClass().getName().
     */
    private static final String SHOP_ACTIVITY = "com.oblera.android.rocket.features.shop.ShopActivity";
    private static final String PROFILE_ACTIVITY = "com.oblera.android.rocket.features.profile.ProfileActivity";
    private static final String SIGNUP_ACTIVITY = "com.oblera.android.rocket.features.signup.SignupActivity";
    private static final String SPLASH_ACTIVITY = "com.oblera.android.rocket.features.splash.SplashActivity";

    private static final String POST_ACTIVITY = "com.oblera.android.rocket.features.stepbysteppostlisting.StepsPostListingActivity";
    private static final String PREFERENCES_ACTIVITY = "com.oblera.android.rocket.features.userpreferences.UserPreferenceActivity";
    private static final String EDIT_PROFILE_ACTIVITY = "com.oblera.android.rocket.features.navigation.profile.edit.EditProfileActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, so a sign-in made by one test does not carry into another.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shopLinkWithTheAppRunningOpensTheServersShop() throws Exception {
        // The launch only makes the app running before the link arrives; the screen it returns is
        // not needed.
        AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        // The id query parameter selects the shop that the server serves. The test reads its name
        // from the collapsing toolbar and waits for one of its listings.
        Activity shop = AppDriver.follow(AppDriver.deliver(link("sch.example://shop?id=7c2d0b1f-2e3a-4d4c-8b21-000000000001")),
                SHOP_ACTIVITY, 10_000);

        assertEquals(SHOP_ACTIVITY, shop.getClass().getName());
        assertEquals("AutoCentro Caribe", title(shop));
        assertTrue(AppDriver.waitForView(shop, AppDriver.hasText("Toyota Hilux 2012 4x4"), 10_000));
    }

    @Test
    public void profileLinkWithTheAppNotRunningOpensTheProfileOverTheSplash() throws Exception {
        // No launch precedes the delivery, so the link itself is the app's first start.
        Activity profile = AppDriver.follow(AppDriver.deliver(link("sch.example://profile?id=5b1c0a9e-1d2f-4c3b-9a10-000000000002")),
                PROFILE_ACTIVITY, 10_000);

        assertEquals(PROFILE_ACTIVITY, profile.getClass().getName());
        assertTrue(AppDriver.waitForView(profile, AppDriver.hasText("Hyundai Elantra 2014 económico"), 10_000));
    }

    @Test
    public void signedOutEditAdLinkWithTheAppNotRunningGoesThroughSplashToSignUp() throws Exception {
        // Following only to the splash first, with a short limit, shows that the signed-out link
        // passes through it before sign-up.
        Activity first = AppDriver.follow(AppDriver.deliver(link("sch.example://editad?id=a1f0c3d2-0b4e-4f6a-9c7d-000000000001")),
                SPLASH_ACTIVITY, 5_000);
        assertEquals(SPLASH_ACTIVITY, first.getClass().getName());

        Activity signup = AppDriver.follow(first, SIGNUP_ACTIVITY, 20_000);

        assertEquals(SIGNUP_ACTIVITY, signup.getClass().getName());
        // The sign-up intent carries which link sent it, DeepLinkEditAd, and the ad id as
        // next-screen data.
        assertEquals(SignupEntryPoint.DeepLinkEditAd, signup.getIntent().getSerializableExtra("SIGNUP_ENTRY_POINT_PARAM"));
        assertEquals("a1f0c3d2-0b4e-4f6a-9c7d-000000000001", signup.getIntent().getStringExtra("SIGNUP_NEXT_SCREEN_DATA"));
    }

    @Test
    public void pathLinkOpensTheFeedWithItsCategoryAndQuery() throws Exception {
        Activity feed = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        // Waiting for the newest title makes sure the first feed load has finished before the link
        // arrives.
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText(server.newestTitles().get(0)), 30_000));

        // With the app running (the categories known), the link opens the main screen again.
        feed = AppDriver.follow(AppDriver.deliver(link("https://www.marketplace.example/c/electronica/samsung")),
                AppDriver.NAVIGATION_ACTIVITY, 10_000);

        // The "1 ad" count line is for the category-and-query filter. A listing matching the query
        // but in another category must not be shown.
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("1 ad"), 20_000));
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("Samsung Galaxy S21 nuevo en caja"), 5_000));
        assertNull(AppDriver.find(feed.getWindow().getDecorView(), AppDriver.hasText("Nevera Samsung 18 pies")));
    }

    @Test
    public void subCategoryAndLocationLinksOpenTheFeedFilteredByTheirSlugs() throws Exception {
        Activity feed = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText(server.newestTitles().get(0)), 30_000));

        feed = AppDriver.follow(AppDriver.deliver(link("https://www.marketplace.example/sc/vehiculos/carros/honda")),
                AppDriver.NAVIGATION_ACTIVITY, 10_000);
        // The sub-category path cuts the feed to two ads, and a listing outside that sub-category
        // is not shown.
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("2 ads"), 20_000));
        assertNull(AppDriver.find(feed.getWindow().getDecorView(), AppDriver.hasText("Honda Navi 2021 nueva")));

        // An sl path puts a region and sub-region slug before the query, narrowing the same query
        // from 2 ads to 1.
        feed = AppDriver.follow(AppDriver.deliver(link("https://www.marketplace.example/sl/santiago/santiago-de-los-caballeros/honda")),
                AppDriver.NAVIGATION_ACTIVITY, 10_000);
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("1 ad"), 20_000));
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("Honda Civic 2018 full"), 5_000));

        // A region without sub-regions filters a location link by itself.
        feed = AppDriver.follow(AppDriver.deliver(link("https://www.marketplace.example/l/puerto-plata/con")),
                AppDriver.NAVIGATION_ACTIVITY, 10_000);
        // The l path has only the region slug and the query. Its result shows the region's name as
        // the location filter.
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("2 ads"), 20_000));
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("Puerto Plata"), 5_000));
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("Villa con piscina en Sosúa"), 5_000));
        assertNull(AppDriver.find(feed.getWindow().getDecorView(), AppDriver.hasText("Casa de 4 habitaciones con patio")));
    }

    @Test
    public void pathLinkDeliveredToTheRunningMainScreenShowsTheFilteredFeed() throws Exception {
        // Launch and first load come first, so the main activity already exists when the link
        // arrives.
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(server.newestTitles().get(0)), 30_000));

        // The user leaves the app and taps the link elsewhere: the main screen (single task) gets it
        // through onNewIntent and comes back.
        AppDriver.leave(main);
        // leave sends the main screen to the background, and comeBack brings it back with a new
        // intent carrying the link. The same main instance is checked afterwards, not a new one.
        AppDriver.comeBack(AppDriver.newIntent(main, link("https://www.marketplace.example/c/electronica/samsung")));

        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("1 ad"), 20_000));
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Samsung Galaxy S21 nuevo en caja"), 5_000));
        // The empty-result text must be absent, which rules out a filter that matched nothing.
        assertNull(AppDriver.find(main.getWindow().getDecorView(), AppDriver.hasText("No ads found")));
    }

    @Test
    public void queryLinkOpensTheFeedWithItsQueryAndPrice() throws Exception {
        // Delivered with nothing started. price_max 36000 bounds the price, so of the two listings
        // matching the query only the one within the limit should show.
        Activity feed = AppDriver.follow(AppDriver.deliver(link("sch.example://search?query=samsung&price_max=36000")),
                AppDriver.NAVIGATION_ACTIVITY, 20_000);

        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("Nevera Samsung 18 pies"), 20_000));
        assertNull(AppDriver.find(feed.getWindow().getDecorView(), AppDriver.hasText("Samsung Galaxy S21 nuevo en caja")));
    }

    @Test
    public void advertLinkOpensTheAdDetailWithTheServersAd() throws Exception {
        // The id picks the ad that the detail screen loads. follow waits with a limit of 5_000,
        // while the title wait allows 15_000 for the load from the server.
        Activity detail = AppDriver.follow(AppDriver.deliver(link("sch.example://ad?id=a1f0c3d2-0b4e-4f6a-9c7d-000000000002")),
                "com.oblera.android.rocket.features.details.AdvertDetailActivity", 5_000);

        assertTrue(AppDriver.waitForView(detail, AppDriver.hasText("Honda Civic 2018 full"), 15_000));
    }

    @Test
    public void deferredLinkInTheFirstLaunchsConversionDataOpensItsScreen() throws Exception {
        AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        // The map copies the install data shape: is_first_launch as the string "true", and af_dp
        // as the link with an intent fragment closed by "end".
        Map<String, String> conversionData = new HashMap<>();
        conversionData.put("is_first_launch", "true");
        conversionData.put("af_dp", "sch.example://shop?id=7c2d0b1f-2e3a-4d4c-8b21-000000000002#Intent;action=android.intent.action.VIEW;end");

        // What AppsFlyer's servers send to the listener the app gives AppsFlyer at its start (the SDK
        // itself cannot reach them here).
        OneLink.INSTANCE.createAppAppsFlyerConversionListener(RuntimeEnvironment.getApplication())
                .onInstallConversionDataLoaded(conversionData);
        // The listener starts its activity on the application. Robolectric records that start,
        // getNextStartedActivity takes the intent out, and deliver runs it.
        Activity shop = AppDriver.follow(AppDriver.deliver(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()),
                SHOP_ACTIVITY, 10_000);

        // The id here differs from the one in the first shop test, so the shop name tells the two
        // shops apart.
        assertEquals("TecnoShop RD", title(shop));
    }

    @Test
    public void deferredLinkCutShortOpensNothingAndKeepsTheApp() throws Exception {
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        Map<String, String> conversionData = new HashMap<>();
        conversionData.put("is_first_launch", "true");
        // This af_dp is an intent URI whose fragment has no closing "end", the cut-short form.
        conversionData.put("af_dp", "intent://shop?id=7c2d0b1f-2e3a-4d4c-8b21-000000000002#Intent;scheme=sch.example");

        OneLink.INSTANCE.createAppAppsFlyerConversionListener(RuntimeEnvironment.getApplication())
                .onInstallConversionDataLoaded(conversionData);

        // getNextStartedActivity gives null when nothing was started, and the running main screen
        // must stay open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void adInsertLinkWithTheAppRunningOpensPostListing() throws Exception {
        AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        // Without a sign-in, the ad-insert link still reaches the post-listing flow directly.
        Activity post = AppDriver.follow(AppDriver.deliver(link("sch.example://adinsert")), POST_ACTIVITY, 10_000);

        assertEquals(POST_ACTIVITY, post.getClass().getName());
    }

    @Test
    public void registerLinkWithTheAppRunningOpensSignUp() throws Exception {
        AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        Activity signup = AppDriver.follow(AppDriver.deliver(link("sch.example://register")), SIGNUP_ACTIVITY, 10_000);

        // The register link opens sign-up tagged DeepLinkDiscovery.
        assertEquals(SignupEntryPoint.DeepLinkDiscovery, signup.getIntent().getSerializableExtra("SIGNUP_ENTRY_POINT_PARAM"));
    }

    @Test
    public void signedOutUserLinksGoThroughSignUp() throws Exception {
        AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        // Signed out after a plain launch, both account links land on sign-up, each with its own
        // entry point.
        Activity signup = AppDriver.follow(AppDriver.deliver(link("sch.example://preferences")), SIGNUP_ACTIVITY, 10_000);
        assertEquals(SignupEntryPoint.DeepLinkPreferences, signup.getIntent().getSerializableExtra("SIGNUP_ENTRY_POINT_PARAM"));

        signup = AppDriver.follow(AppDriver.deliver(link("sch.example://edituser")), SIGNUP_ACTIVITY, 10_000);
        assertEquals(SignupEntryPoint.DeepLinkEditUser, signup.getIntent().getSerializableExtra("SIGNUP_ENTRY_POINT_PARAM"));
    }

    @Test
    public void signedInUserLinksOpenTheirScreens() throws Exception {
        // signIn gets the server, so the sign-in completes against it; the links that follow need
        // no launch of their own.
        AppDriver.signIn(server, "ana@example.com");

        assertEquals(PREFERENCES_ACTIVITY, AppDriver.follow(AppDriver.deliver(link("sch.example://preferences")),
                PREFERENCES_ACTIVITY, 10_000).getClass().getName());
        assertEquals(EDIT_PROFILE_ACTIVITY, AppDriver.follow(AppDriver.deliver(link("sch.example://edituser")),
                EDIT_PROFILE_ACTIVITY, 10_000).getClass().getName());
        // Signed in, editad with an ad id leads to that ad's detail rather than to sign-up.
        Activity detail = AppDriver.follow(AppDriver.deliver(link("sch.example://editad?id=a1f0c3d2-0b4e-4f6a-9c7d-000000000002")),
                "com.oblera.android.rocket.features.details.AdvertDetailActivity", 10_000);
        assertTrue(AppDriver.waitForView(detail, AppDriver.hasText("Honda Civic 2018 full"), 15_000));
    }

    private static String title(Activity activity) {
        // getTitle gives a CharSequence. String.valueOf turns it into a String, and into "null"
        // when the title is null.
        return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout)).getTitle());
    }

    private static Intent link(String uri) {
        // BROWSABLE is added as it is on links tapped in a browser, which is the category that
        // browsable intent filters match on.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
