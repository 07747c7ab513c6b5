package com.oblera.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.oblera.android.houstonsdk.HoustonSDK;
import com.oblera.android.houstonsdk.HoustonSDKSettings;
import com.oblera.android.houstonsdk.data.JWEProvider;
import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.categories.NetworkCategoryDataSource;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;
import com.oblera.android.rocket.rest.service.GraphQLServices;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.shop.NetworkShopDataSource;
import com.oblera.android.rocket.shop.Shop;
import com.oblera.spt.tracking.sdk.service.NetworkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The stand-in server answers the app's own clients at the addresses the app's settings name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {


    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void houstonConfigReachesTheAppWithTheTypesItReads() {
        HoustonSDKSettings settings = HoustonSDKSettings.builder("Android").version("0.34.2").tenant("corotos")
                .customEnvironmentUrl(BuildConfig.HOUSTON_URL).build();
        HoustonSDK sdk = new HoustonSDK(settings, app, new FixedJwe(), () -> "device-1");
        AtomicBoolean started = new AtomicBoolean();
        sdk.setOnStart(() -> {
            started.set(true);
            return Unit.INSTANCE;
        });
        server.setConfig("app.version.required", "3500");
        sdk.start();
        Robolectric.buildActivity(Activity.class).setup();
        waitFor(started::get);

        HoustonValues values = new HoustonValues(sdk);
        assertEquals(server.baseUrl() + "core/graphql", values.getAdsServerUrl());
        assertEquals(server.baseUrl() + "site/help.html?version=0.34.2", values.getHelpUrl());
        assertTrue(values.isDeviceSupportedByCameraView());
        assertEquals(3500, Integer.parseInt(sdk.get("app.version.required", "-1")));
        assertEquals(20, sdk.get("pagination.length", 0.0).intValue());
        assertTrue(sdk.<String>get("app.categories.popular").contains("\"1000\":[\"1010\",\"1020\"]"));
        sdk.stop();
    }

    @Test
    public void searchPagesThroughTheCategoryAndFindsText() {
        RocketAPIEndpoints api = retrofit().create(RocketAPIEndpoints.class);
        String url = BuildConfig.CORE_API_URL + "graphql";

        AdData first = api.singleGraphQLQuery(url, GraphQLServices.getAds(new GetAdsRequestParams.Builder()
                .setCount(5).setCategoryId("1000").setLoadCategories(true).build())).blockingGet().getData();
        Listings page = first.getSearchListings();
        assertEquals(12, page.getTotalCount());
        assertEquals(5, page.getItems().size());
        assertEquals("5", page.getPageInfo().getEndCursor());
        assertTrue(page.getPageInfo().getHasNextPage());
        assertEquals(4, first.getCategories().size());

        Listings last = api.singleGraphQLQuery(url, GraphQLServices.getAds(new GetAdsRequestParams.Builder()
                .setCount(5).setCategoryId("1000").setAfterEndCursor("10").build())).blockingGet().getData().getSearchListings();
        assertEquals(2, last.getItems().size());
        assertFalse(last.getPageInfo().getHasNextPage());
        assertNotEquals(page.getItems().get(0).getUuid(), last.getItems().get(0).getUuid());

        AdData found = api.singleGraphQLQuery(url, GraphQLServices.getNumberOfAds(new GetAdsRequestParams.Builder()
                .setSearchQuery("TOYOTA").build())).blockingGet().getData();
        assertEquals(3, found.getSearchListings().getTotalCount());
    }

    @Test
    public void categoriesAndShopsComeFromTheSeed() {
        Retrofit retrofit = retrofit();

        List<Category> categories = new NetworkCategoryDataSource(retrofit, BuildConfig.CORE_API_URL + "graphql")
                .getCategories().blockingGet();
        assertEquals(4, categories.size());
        assertEquals("Carros", categories.get(0).getSubCategories().get(0).getName());

        List<Shop> shops = new NetworkShopDataSource(retrofit, BuildConfig.CORE_API_URL + "shops/graphql")
                .getShopsByUserIds(Collections.singletonList("5b1c0a9e-1d2f-4c3b-9a10-000000000003")).blockingGet();
        assertEquals(1, shops.size());
        assertEquals("AutoCentro Caribe", shops.get(0).getName());
    }

    @Test
    public void trackerProbeFindsTheServer() {
        assertTrue(NetworkUtil.internetIsReachableAndSafe());
    }

    private static Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(BuildConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient())
                .build();
    }

    private static final class FixedJwe implements JWEProvider {
        @Override
        public String getJwe() {
            return "jwe-1";
        }

        @Override
        public void setListener(Listener listener) {
        }

        @Override
        public void clearListener() {
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
