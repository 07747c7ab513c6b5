package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad detail jobs from the app's start: the discovery feed, a tap on an ad card, the detail
 * screen against the stand-in server. The newest listing is a shop's (AutoCentro Caribe); the
 * fourth is a private seller's (Ana Pérez).
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailJobsTest {

    static final String DETAIL = "com.oblera.android.rocket.features.details.AdvertDetailActivity";
    static final String SHOP_AD = "Toyota Corolla 2015 en excelente estado";
    static final String PRIVATE_AD = "Hyundai Tucson 2017";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the feed and taps the card showing this title; gives the activity in front after. */
    static Activity openAd(String title) throws Exception {
        Activity feed = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText(title), 30_000));
        tapItem(feed, title);
        return AppDriver.follow(feed, DETAIL, 10_000);
    }

    /**
     * Signs in with this e-mail, goes back to the feed and taps the card showing this title. Once
     * per JVM: a second sign-in in the same JVM sends no request (each signed-in job has its own
     * test class).
     */
    static Activity openAdSignedIn(StubServer server, String email, String title) throws Exception {
        Activity main = AppDriver.signIn(server, email);
        main.findViewById(R.id.bottomBarItemSearch).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(title), 30_000));
        tapItem(main, title);
        Activity detail = AppDriver.follow(main, DETAIL, 10_000);
        assertTrue(AppDriver.waitForView(detail, v -> v.getId() == R.id.detail_product_description
                && ((TextView) v).getText().length() > 0, 20_000));
        return detail;
    }

    /** Taps the row of the dialog on screen that shows this text. */
    static void tapInDialog(String text) {
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            AppDriver.pump();
            row = AppDriver.shownDialog() == null ? null
                    : AppDriver.find(AppDriver.shownDialog().getWindow().getDecorView(), AppDriver.hasText(text));
        }
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppDriver.pump();
    }

    /** Taps the list item (a RecyclerView child) showing this text. */
    static void tapItem(Activity activity, String text) {
        View item = AppDriver.find(activity.getWindow().getDecorView(), AppDriver.hasText(text));
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    static Predicate<View> idWithText(int id, String text) {
        return view -> view.getId() == id && AppDriver.hasText(text).test(view);
    }

    static View view(Activity activity, int id) {
        return AppDriver.find(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    @Test
    public void tapOnTheFirstCardOpensTheAdWithTheServersTitle() throws Exception {
        Activity detail = openAd(server.newestTitles().get(0));

        assertEquals(DETAIL, detail.getClass().getName());
        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.detail_product_title, SHOP_AD), 20_000));
    }

    @Test
    public void detailShowsTheServersListing() throws Exception {
        Activity detail = openAd(PRIVATE_AD);

        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.detail_product_description,
                "Hyundai Tucson 2017. Buen precio, llamar para más información."), 20_000));
        assertTrue(((TextView) view(detail, R.id.detail_product_price)).getText().toString().contains("000"));
        assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), AppDriver.hasText("Hyundai")));
        assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), idWithText(R.id.detail_product_location, "Santo Domingo Este")));
        assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), idWithText(R.id.user_name, "Ana Pérez")));
        assertTrue(((TextView) view(detail, R.id.detail_product_time)).getText().length() > 0);
        assertEquals(2, ((ViewPager) AppDriver.find(view(detail, R.id.images_pager), v -> v instanceof ViewPager)).getAdapter().getCount());
    }

    @Test
    public void previewMapShowsTheAdsRegion() throws Exception {
        Activity detail = openAd(PRIVATE_AD);

        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.location_chip, "Santo Domingo Este"), 20_000));
    }

    @Test
    public void imageTapOpensTheGalleryThatSwipesBetweenTheAdsImages() throws Exception {
        Activity detail = openAd(PRIVATE_AD);
        assertTrue(AppDriver.waitForView(detail, v -> v instanceof ImageView && v.getParent() instanceof ViewPager, 20_000));

        AppDriver.find(view(detail, R.id.images_pager), v -> v instanceof ImageView && v.getParent() instanceof ViewPager).performClick();
        Activity gallery = AppDriver.follow(detail, GalleryActivity.class.getName(), 10_000);

        assertEquals(GalleryActivity.class, gallery.getClass());
        ViewPager pager = (ViewPager) AppDriver.find(gallery.getWindow().getDecorView(), v -> v instanceof ViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    /** A finger drag from right to left across the view. */
    static void swipeLeft(View view) {
        long down = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    from - i * view.getWidth() * 0.08f, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 110, android.view.MotionEvent.ACTION_UP,
                from - view.getWidth() * 0.8f, y, 0));
        for (int i = 0; i < 20; i++) {
            AppDriver.pump();
        }
    }

    @Test
    public void sellerAvatarOpensThePublicProfile() throws Exception {
        Activity detail = openAd(PRIVATE_AD);
        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.user_name, "Ana Pérez"), 20_000));

        view(detail, R.id.user_image).performClick();
        Activity profile = AppDriver.follow(detail, "com.oblera.android.rocket.features.profile.ProfileActivity", 10_000);

        assertEquals("com.oblera.android.rocket.features.profile.ProfileActivity", profile.getClass().getName());
        // The seller's other ads
        assertTrue(AppDriver.waitForView(profile, AppDriver.hasText("Juego de gomas 17 pulgadas"), 20_000));
    }

    @Test
    public void similarAdsCarouselOpensTheTappedAd() throws Exception {
        Activity detail = openAd(PRIVATE_AD);
        String similar = "Toyota RAV4 2020 nueva";
        assertTrue(AppDriver.waitForView(detail, AppDriver.hasText(similar), 20_000));

        tapItem(detail, similar);
        Activity next = AppDriver.follow(detail, DETAIL + "#", 5_000);

        assertTrue(next != detail);
        assertTrue(AppDriver.waitForView(next, idWithText(R.id.detail_product_title, similar), 20_000));
    }

    @Test
    public void shopAdOpensTheShopWithItsDetailsAndPagedAds() throws Exception {
        server.setConfig("pagination.length", 4);
        Activity detail = openAd(SHOP_AD);
        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.user_name, "AutoCentro Caribe"), 20_000));

        view(detail, R.id.user_image).performClick();
        Activity shop = AppDriver.follow(detail, "com.oblera.android.rocket.features.shop.ShopActivity", 10_000);

        assertTrue(AppDriver.waitForView(shop, AppDriver.hasText("Av. 27 de Febrero 101"), 20_000));
        assertTrue(AppDriver.waitForView(shop, AppDriver.hasText("Toyota Hilux 2012 4x4"), 20_000));
        RecyclerView list = (RecyclerView) view(shop, R.id.list);
        list.scrollBy(0, 5000);
        String oldest = "Batería para carro 12V";
        assertTrue(AppDriver.waitForView(shop, AppDriver.hasText(oldest), 20_000));
        tapItem(shop, oldest);
        Activity ad = AppDriver.follow(shop, DETAIL, 10_000);
        assertTrue(AppDriver.waitForView(ad, idWithText(R.id.detail_product_title, oldest), 20_000));
    }

    @Test
    public void shopCarouselOpensTheShopsOtherAd() throws Exception {
        Activity detail = openAd(SHOP_AD);
        String other = "Honda Civic 2018 full";
        assertTrue(AppDriver.waitForView(detail, AppDriver.hasText("More from AutoCentro Caribe"), 20_000));
        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.northstar_ad_listing_carousel_item_title, other), 20_000));

        tapItem(detail, other);
        Activity next = AppDriver.follow(detail, DETAIL + "#", 5_000);

        assertTrue(AppDriver.waitForView(next, idWithText(R.id.detail_product_title, other), 20_000));
    }

    @Test
    public void chatWhenSignedOutAsksToSignIn() throws Exception {
        Activity detail = openAd(PRIVATE_AD);
        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.user_name, "Ana Pérez"), 20_000));

        view(detail, R.id.chat_button).performClick();
        Activity next = AppDriver.follow(detail, "com.oblera.android.rocket.features.signup.SignupActivity", 10_000);

        assertEquals("com.oblera.android.rocket.features.signup.SignupActivity", next.getClass().getName());
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoadsTheAd() throws Exception {
        Activity feed = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText(PRIVATE_AD), 30_000));
        server.failNext("core/graphql", 503);

        tapItem(feed, PRIVATE_AD);
        Activity detail = AppDriver.follow(feed, DETAIL, 10_000);

        assertTrue(AppDriver.waitForView(detail, AppDriver.hasText(detail.getString(R.string.no_internet_connection)), 20_000));
        AppDriver.find(detail.getWindow().getDecorView(), AppDriver.hasText(detail.getString(R.string.retry))).performClick();
        assertTrue(AppDriver.waitForView(detail, idWithText(R.id.detail_product_description,
                "Hyundai Tucson 2017. Buen precio, llamar para más información."), 20_000));
    }
}
