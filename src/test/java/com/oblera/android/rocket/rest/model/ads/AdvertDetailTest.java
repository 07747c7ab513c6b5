/*
 * Checks AdvertDetail in three ways: its localized price text under a fixed default locale, how it
 * splits local file paths out of its image list, and whether an advert parsed from listing JSON by
 * Gson keeps its fields through a Parceler wrap, a Parcel write and read, and an unwrap. Only the
 * price test changes the default locale, and restoreLocale puts it back after every test, so later
 * tests in the same JVM see the locale they started with.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertDetailTest {

    /** A listing as the ads API returns it (listing query shape). */
    private static final String LISTING_JSON = "{"
            + "\"uuid\":\"ad-1\",\"title\":\"Bike\",\"price\":\"1500\",\"currency\":\"EUR\","
            + "\"categoryId\":\"1020\",\"category\":{\"id\":\"1020\"},\"distance\":2.5,"
            + "\"metadata\":[{\"key\":\"size\",\"label\":\"Size\",\"displayValue\":\"M\"}],"
            + "\"user\":{\"uuid\":\"u-1\",\"displayName\":\"Ana\",\"contactPhone\":{\"e164\":\"+34600000000\"},"
            + "\"avatar\":{\"url\":\"http://127.0.0.1/a.jpg\"}},"
            + "\"images\":[{\"url\":\"http://127.0.0.1/1.jpg\"},{\"url\":\"http://127.0.0.1/2.jpg\"}],"
            + "\"location\":{\"subdivisionId\":\"r-3\",\"lat\":40.4,\"lon\":-3.7},"
            + "\"locationWithPolygon\":{\"name\":\"Centro\",\"coordinates\":[{\"lat\":1,\"lon\":2},{\"lat\":3,\"lon\":4}]}"
            + "}";

    /**
     * Captured when the test instance is made, which is before any test body changes the default.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void localizedPriceFormatsWithCurrencyAndFallsBackToTheRawPrice() {
        // Fixing the default locale to US makes the currency format predictable: price "1500" with
        // "EUR" gives "€1,500", with the symbol first and a comma as the grouping separator.
        Locale.setDefault(Locale.US);
        AdvertDetail ad = new AdvertDetail();
        ad.setPrice("1500");
        ad.setCurrency("EUR");
        assertEquals("€1,500", ad.getLocalizedPrice());

        // Without a currency the raw price text comes back unformatted, and without a price the
        // result is the empty string, not null.
        ad.setCurrency(null);
        assertEquals("1500", ad.getLocalizedPrice());

        ad.setPrice(null);
        assertEquals("", ad.getLocalizedPrice());
    }

    @Test
    public void splitImagesReturnsTheLocalPathsAndKeepsTheRemoteImages() {
        AdvertDetail ad = new AdvertDetail();
        // Two remote URLs, one https and one http, surround one local path, so the test shows that
        // both schemes are kept and that the kept images stay in their original order.
        ad.setImages(Arrays.asList(new Images().withUrl("https://127.0.0.1/1.jpg"),
                new Images().withUrl("/data/cache/new.jpg"),
                new Images().withUrl("http://127.0.0.1/2.jpg")));

        List<String> local = ad.splitImagesToExtractLocalOnes();

        assertEquals(Arrays.asList("/data/cache/new.jpg"), local);
        // Only the two remote images remain on the advert after the split.
        assertEquals(2, ad.getImages().size());
        assertEquals("https://127.0.0.1/1.jpg", ad.getImages().get(0).getUrl());
        // The uploaded URLs are appended to the kept list afterwards.
        ad.getImages().add(new Images().withUrl("http://127.0.0.1/3.jpg"));
        // The add succeeds, so the split leaves a growable list on the advert and not the
        // fixed-size Arrays.asList list passed in, which would throw on add.
        assertEquals(3, ad.getImages().size());
    }

    @Test
    public void listingSurvivesAParcelRoundTrip() {
        AdvertDetail ad = new Gson().fromJson(LISTING_JSON, AdvertDetail.class);
        // paidAds and the shop are set after parsing, so the round trip also covers fields the
        // listing JSON does not carry.
        ad.setPaidAds(true);
        ad.setShop(new Gson().fromJson("{\"uid\":\"s-1\",\"accountUid\":\"u-1\",\"name\":\"Bikes Shop\",\"city\":\"Madrid\","
                + "\"tags\":[{\"tagLabel\":\"Delivery\",\"tagIconUrl\":\"http://127.0.0.1/t.png\"}],\"location\":{\"lat\":40.4,\"lon\":-3.7}}",
                com.oblera.android.rocket.shop.Shop.class));

        Parcel parcel = Parcel.obtain();
        Parcels.wrap(ad).writeToParcel(parcel, 0);
        // The parcel must be rewound to the start before reading; otherwise the read would begin
        // after the data just written.
        parcel.setDataPosition(0);
        Parcelable wrapper = AdvertDetail$$Parcelable.CREATOR.createFromParcel(parcel);
        AdvertDetail copy = Parcels.unwrap(wrapper);
        parcel.recycle();

        assertEquals("ad-1", copy.getUuid());
        assertEquals("1500", copy.getPrice());
        assertEquals("EUR", copy.getCurrency());
        assertEquals("1020", copy.getCategoryId());
        // Distance is a boxed Float, so it is compared with Float.valueOf(2.5f) and not with a
        // double.
        assertEquals(Float.valueOf(2.5f), copy.getDistance());
        assertTrue(copy.isPaidAds());
        assertEquals("M", copy.getMetadata().get(0).getDisplayValue());
        assertEquals("Ana", copy.getUser().getDisplayName());
        assertEquals("+34600000000", copy.getUser().getContactPhone().getE164());
        assertEquals("http://127.0.0.1/a.jpg", copy.getUser().getAvatar().getUrl());
        assertEquals("http://127.0.0.1/2.jpg", copy.getImages().get(1).getUrl());
        assertEquals("r-3", copy.getLocation().getSubdivisionId());
        assertEquals(40.4, copy.getLocation().getLat(), 0.0);
        assertEquals("Centro", copy.getLocationWithPolygon().getName());
        assertEquals(2, copy.getLocationWithPolygon().getPolygonCoordinates().size());
        // The shop comes back whole (the app shows its name, logo and id from it).
        assertEquals(ad.getShop(), copy.getShop());
        // The JSON had no fullsize images, and the field stays null after the round trip instead
        // of turning into an empty list.
        assertNull(copy.getFullsizeImages());
    }
}
