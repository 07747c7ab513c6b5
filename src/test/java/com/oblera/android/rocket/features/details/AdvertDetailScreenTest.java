package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsAgent_Factory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import io.reactivex.Single;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ad detail screen's load of a listing and the parts of the screen that show it: the image
 * pages and the region map with its location chip. RocketApplication's graph is not used (the
 * Application is the plain one), so the fragment itself, which injects through it, is not
 * started here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertDetailScreenTest {

    private static final String LISTING = "{\"data\":{\"listing\":{"
            + "\"uuid\":\"ad-1\",\"title\":\"Mountain bike\",\"price\":\"1200\",\"currency\":\"NOK\","
            + "\"user\":{\"uuid\":\"user-7\",\"displayName\":\"Kari\"},"
            + "\"images\":[{\"url\":\"http://127.0.0.1/images/1.jpg\"},{\"url\":\"http://127.0.0.1/images/2.jpg\"}],"
            + "\"locationWithPolygon\":{\"name\":\"Grünerløkka\","
            + "\"coordinates\":[{\"lat\":59.92,\"lon\":10.75},{\"lat\":59.93,\"lon\":10.76},{\"lat\":59.92,\"lon\":10.77}]}"
            + "}}}";

    private JsonObject sentRequest;

    @Test
    public void showsTheListingItIsHanded() {
        AdvertDetail ad = loadListing("ad-1", LISTING);
        JsonObject variables = sentRequest.getAsJsonObject("variables");
        assertEquals("ad-1", variables.get("uuid").getAsString());
        assertEquals(1080, variables.get("image_width").getAsInt());

        assertEquals("Mountain bike", ad.getTitle());
        assertEquals(2, new CustomPagerAdapter(ad, 1080, 1080).getCount());
        assertEquals("Grünerløkka", regionChipText(ad));
    }

    @Test
    public void regionWithoutNameShowsNoAddress() {
        AdvertDetail ad = loadListing("ad-2", "{\"data\":{\"listing\":{\"uuid\":\"ad-2\",\"images\":[],"
                + "\"locationWithPolygon\":{\"coordinates\":[]}}}}");

        assertEquals("No address available", regionChipText(ad));
    }

    /** The detail screen's load, answered with the backend's JSON as Retrofit's Gson converter reads it. */
    private AdvertDetail loadListing(String uuid, String responseJson) {
        RocketAPIEndpoints endpoints = (RocketAPIEndpoints) Proxy.newProxyInstance(
                RocketAPIEndpoints.class.getClassLoader(), new Class<?>[]{RocketAPIEndpoints.class},
                (proxy, method, args) -> {
                    sentRequest = (JsonObject) args[1];
                    ParameterizedType single = (ParameterizedType) method.getGenericReturnType();
                    return Single.just(new Gson().fromJson(responseJson, single.getActualTypeArguments()[0]));
                });
        HoustonValues houstonValues = new HoustonValues(null) {
            @Override public String getAdsServerUrl() {
                return "http://127.0.0.1/graphql";
            }
        };
        AdsAgent adsAgent = AdsAgent_Factory.newAdsAgent(
                NetworkAdsDataSource_Factory.create(() -> endpoints, () -> houstonValues).get(),
                RequestParamsBuilderMapper_Factory.create().get());
        return adsAgent.getAdvertDetails(uuid, 1080, 96).blockingGet();
    }

    private String regionChipText(AdvertDetail ad) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewMapRegionView map = new PreviewMapRegionView(activity);
        activity.setContentView(map);
        map.setLocationWithPolygon(ad.getLocationWithPolygon());
        map.init(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) map.findViewById(R.id.location_chip)).getText().toString();
    }
}
