/*
 * Dagger module that builds one configured HoustonSDK and copies its remote config values into
 * static fields of Constants. The SDK is built from the build's version name and URL, then local
 * config is applied right away so Constants is filled before any sync. The same refresh,
 * updateLocalConfigs, runs again in the SDK's start and update callbacks. A BehaviorSubject owned
 * by this module instance reports how start ended: true after a successful start and refresh,
 * false on a start error. HoustonValues is provided as a singleton wrapper around the same SDK.
 */
package com.oblera.android.rocket.houston;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.houstonsdk.HoustonSDK;
import com.oblera.android.houstonsdk.HoustonSDKSettings;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.categories.PopularCategoriesAgent;

import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@dagger.Module
public class HoustonModule {

    /**
     * Fallback for "map.filter.slider.radius.default"; it is cast to double because numeric reads
     * pass and return a Double, whose intValue is then taken.
     */
    private static final int BUYER_MAP_DEFAULT_RADIUS = 5;
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after start still
     * gets the result. It holds nothing until a start callback fires. It is shared between the SDK
     * callbacks and provideHoustonSyncObservable.
     */
    private final BehaviorSubject<Boolean> houstonSyncObservable = BehaviorSubject.create();

    protected final Application application;

    public HoustonModule(Application application) {
        this.application = application;
    }

    /**
     * Depends on the singleton HoustonSDK, so the wrapper and the callbacks below work on the same
     * SDK instance.
     */
    @Provides
    @Singleton
    public HoustonValues provideHoustonAgent(HoustonSDK houstonSDK) {
        return new HoustonValues(houstonSDK);
    }

    /**
     * Runs three times over the SDK's life: at creation, on start and on each update, overwriting
     * the static Constants fields each time. The steps run in order. An exception in one step,
     * such as a NumberFormatException from the app version parse or a JsonSyntaxException from the
     * location JSON, leaves every later step unapplied for that call.
     */
    private static void updateLocalConfigs(HoustonSDK houstonSDK, Gson gson, PopularCategoriesAgent popularCategoriesAgent) {
        updateFieldsVerificationValues(houstonSDK);
        updateAppVersionValues(houstonSDK);
        updateDiscoveryValues(houstonSDK);
        updateAdvertisingValues(houstonSDK);
        updateAutoCategoryValues(houstonSDK);
        updateLocationValues(houstonSDK, gson);
        updateMessagingValues(houstonSDK);
        updatePopularCategoriesValues(houstonSDK, gson, popularCategoriesAgent);
    }

    /**
     * Each read passes the current Constants value as its default, so a missing key keeps whatever
     * value was there before. Numeric values come back as Double and are truncated by intValue;
     * for example, 3.7 becomes position 3.
     */
    private static void updateAdvertisingValues(HoustonSDK houstonSDK) {
        // advertising config values
        Constants.advertisingEnabled = houstonSDK.get("advertising.enabled", Constants.advertisingEnabled);
        Constants.advertisingAdViewDisplayBoxEnabled = houstonSDK.get("advertising.adview.box.enabled", Constants.advertisingAdViewDisplayBoxEnabled);
        Constants.advertisingAdViewTextLinkEnabled = houstonSDK.get("advertising.adview.textlink.enabled", Constants.advertisingAdViewTextLinkEnabled);
        Constants.advertisingAdViewTextLinkOneEnabled = houstonSDK.get("advertising.adview.textlink.one.enabled", Constants.advertisingAdViewTextLinkOneEnabled);
        Constants.advertisingAdViewTextLinkTwoEnabled = houstonSDK.get("advertising.adview.textlink.two.enabled", Constants.advertisingAdViewTextLinkTwoEnabled);
        Constants.advertisingAdViewTextLinkThreeEnabled = houstonSDK.get("advertising.adview.textlink.three.enabled", Constants.advertisingAdViewTextLinkThreeEnabled);
        Constants.advertisingAdViewTextLinkFourEnabled = houstonSDK.get("advertising.adview.textlink.four.enabled", Constants.advertisingAdViewTextLinkFourEnabled);
        Constants.advertisingAdViewTextLinkFiveEnabled = houstonSDK.get("advertising.adview.textlink.five.enabled", Constants.advertisingAdViewTextLinkFiveEnabled);
        Constants.advertisingListingDisplayInListEnabled = houstonSDK.get("advertising.listing.inlist.enabled", Constants.advertisingListingDisplayInListEnabled);
        Constants.advertisingListingNativeEnabled = houstonSDK.get("advertising.listing.native.enabled", Constants.advertisingListingNativeEnabled);
        Constants.advertisingListingNativePosition = houstonSDK.get("advertising.listing.native.position", (double) Constants.advertisingListingNativePosition).intValue();
        Constants.advertisingAfsEnabled = houstonSDK.get("advertising.afs.enabled", Constants.advertisingAfsEnabled);

        // advertising values for app nexus
        Constants.advertisingAppNexusInListOneEnabled = houstonSDK.get("advertising.listing.inlist.one.enabled", Constants.advertisingAppNexusInListOneEnabled);
        Constants.advertisingAppNexusInListTwoEnabled = houstonSDK.get("advertising.listing.inlist.two.enabled", Constants.advertisingAppNexusInListTwoEnabled);
        Constants.advertisingAppNexusInListThreeEnabled = houstonSDK.get("advertising.listing.inlist.three.enabled", Constants.advertisingAppNexusInListThreeEnabled);
        Constants.advertisingAppNexusInListOnePosition = houstonSDK.get("advertising.listing.inlist.one.position", (double) Constants.advertisingAppNexusInListOnePosition).intValue();
        Constants.advertisingAppNexusInListTwoPosition = houstonSDK.get("advertising.listing.inlist.two.position", (double) Constants.advertisingAppNexusInListTwoPosition).intValue();
        Constants.advertisingAppNexusInListThreePosition = houstonSDK.get("advertising.listing.inlist.three.position", (double) Constants.advertisingAppNexusInListThreePosition).intValue();
        Constants.advertisingAdViewBoxSizesPhone = houstonSDK.get("advertising.adview.box.sizes.phone", Constants.advertisingAdViewBoxSizesPhone);
        Constants.advertisingListingInListOneSizesPhone = houstonSDK.get("advertising.listing.inlist.one.sizes.phone", Constants.advertisingListingInListOneSizesPhone);
        Constants.advertisingListingInListTwoSizesPhone = houstonSDK.get("advertising.listing.inlist.two.sizes.phone", Constants.advertisingListingInListTwoSizesPhone);
        Constants.advertisingListingInListThreeSizesPhone = houstonSDK.get("advertising.listing.inlist.three.sizes.phone", Constants.advertisingListingInListThreeSizesPhone);
        Constants.advertisingCountryCodeForAppNexus = houstonSDK.get("advertising.countrycode", Constants.advertisingCountryCodeForAppNexus);
        Constants.advertisingSiteNameForAppNexus = houstonSDK.get("advertising.sitename", Constants.advertisingSiteNameForAppNexus);
        Constants.advertisingMasterCategoriesForAppNexus = houstonSDK.get("advertising.parentcategories", Constants.advertisingMasterCategoriesForAppNexus);
    }

    /**
     * Unlike the advertising reads, the defaults here are fixed literals. A missing key resets the
     * limit to 1000, 20 or 140 instead of keeping an earlier remote value.
     */
    private static void updateFieldsVerificationValues(HoustonSDK houstonSDK) {
        // any values related to the fields verification process
        Constants.DESC_MAX_LENGTH = houstonSDK.get("listing.description.maxLength", 1000.0).intValue();
        Constants.PRICE_MAX_LENGTH = houstonSDK.get("listing.price.maxLength", 20.0).intValue();
        Constants.TITLE_MAX_LENGTH = houstonSDK.get("listing.title.maxLength", 140.0).intValue();
    }

    /**
     * The versions are stored as strings and parsed. A missing key gives -1. A non-integer string
     * throws NumberFormatException, which stops the rest of updateLocalConfigs.
     */
    private static void updateAppVersionValues(HoustonSDK houstonSDK) {
        // required and recommended app versions checked during app startup
        Constants.appVersionRequired = Integer.parseInt(houstonSDK.get("app.version.required", "-1"));
        Constants.appVersionRecommended = Integer.parseInt(houstonSDK.get("app.version.recommended", "-1"));
    }

    /**
     * The defaults here are fixed, so a missing key turns both flags off and sets the page length
     * back to 20.
     */
    private static void updateDiscoveryValues(HoustonSDK houstonSDK) {
        // value to turn user preferences categories to active
        Constants.USER_PREFERENCES_CATEGORIES_ENABLED = houstonSDK.get("user.preferences.categories.enabled", false);

        // value to set the length of the ad search result page
        Constants.AD_SEARCH_RESULTS_PAGE_LENGTH = houstonSDK.get("pagination.length", 20.0).intValue();
        Constants.relevanceFeedEnabled = houstonSDK.get("relevancefeed.enabled", false);
    }

    private static void updateAutoCategoryValues(HoustonSDK houstonSDK) {
        // auto-category image recognition enabled flag
        Constants.AUTO_CATEGORY_IMAGE_RECOGNITION_ENABLED = houstonSDK.get("imagerecognition.autocategory.enabled", false);
        // The probability and coefficient are kept as doubles with no truncation, unlike the
        // integer-valued reads elsewhere.
        Constants.AUTO_CATEGORY_IMAGE_RECOGNITION_MINIMUM_PROBABILITY = houstonSDK.get("imagerecognition.autocategory.probability.minimum", 0.55);
        Constants.AUTO_CATEGORY_IMAGE_RECOGNITION_MULTIPLYING_COEFFICIENT = houstonSDK.get("imagerecognition.autocategory.mainimage.multiplying.coefficient", 1.2);
    }

    /**
     * Top-level flags and the radius are set first, then the post-listing and discovery location
     * values.
     */
    private static void updateLocationValues(HoustonSDK houstonSDK, Gson gson) {
        // turn location on from remote config file
        Constants.LOCATION_ENABLED = houstonSDK.get("listing.location.enabled", true);

        // turn location priming on or off on start up
        Constants.SHOW_LOCATION_PRIMER_ON_STARTUP = houstonSDK.get("location.priming.launch.enabled", true);

        // post listing map radius value
        Constants.mapCircleRadiusInKilometres = houstonSDK.get("map.circle.radius.km", 1.0).intValue();

        // values related to post listing
        updatePostListingLocationValues(houstonSDK, gson);

        // values related to discovery
        updateDiscoveryLocationValues(houstonSDK, gson);
    }

    /**
     * A missing key gives null, and Gson's fromJson returns null for a null string, so the old
     * defaults stay. Malformed JSON throws JsonSyntaxException, which is not caught here.
     */
    private static void updatePostListingLocationValues(HoustonSDK houstonSDK, Gson gson) {
        // default location for map pin
        Object mapPinDefaultLocationObject = gson.fromJson((String) houstonSDK.get("map.pin.location.default"), Object.class);
        // The three fields change only when the value parsed. A missing value leaves the earlier
        // latitude, longitude and label in place.
        if (mapPinDefaultLocationObject != null) {
            final LocationConfig locationConfig = LocationConfig.fromJson(mapPinDefaultLocationObject);
            Constants.MAP_PIN_LATITUDE_DEFAULT = locationConfig.getLat();
            Constants.MAP_PIN_LONGITUDE_DEFAULT = locationConfig.getLon();
            Constants.MAP_PIN_ADDRESS_DEFAULT = locationConfig.getLabel();
        }
    }

    /**
     * The map starts empty, so a JsonSyntaxException, which is logged, leaves it empty. A null
     * string makes Gson return null.
     */
    private static void updatePopularCategoriesValues(HoustonSDK houstonSDK, Gson gson, PopularCategoriesAgent popularCategoriesAgent) {
        // popular categories for main and discovery screen
        String popularCategories = houstonSDK.get("app.categories.popular");
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds a Map of
        // String lists rather than raw objects.
        Type mapType = new TypeToken<Map<String, List<String>>>() {
        }.getType();
        Map<String, List<String>> categoryImageMap = new HashMap<>();
        try {
            categoryImageMap = gson.fromJson(popularCategories, mapType);
        } catch (JsonSyntaxException e) {
            Timber.e(e);
        }
        // Only a non-empty parse is saved, after PopularCategoriesHelper.renameAllCategoriesKey. A
        // missing, malformed or empty value therefore never overwrites categories saved earlier.
        if (categoryImageMap != null && !categoryImageMap.isEmpty()) {
            popularCategoriesAgent.savePopularCategories(PopularCategoriesHelper.renameAllCategoriesKey(categoryImageMap));
        }
    }

    /**
     * DEFAULT_REGION defaults to null, so a missing key clears it. BUYER_MAP_RADIUS_VALUES is
     * assigned without a null check, so a missing key also sets it to null. Parsed as a raw List,
     * its JSON numbers become Double elements.
     */
    private static void updateDiscoveryLocationValues(HoustonSDK houstonSDK, Gson gson) {
        // discovery search by region values
        Constants.REGIONS_ENABLED = houstonSDK.get("region.filter.enabled", false);
        Constants.HIDE_REGION_FILTER = houstonSDK.get("hide.region.filter", false);
        Constants.DEFAULT_REGION = houstonSDK.get("region.default", null);

        // discovery default location for map filter
        Object searchMapFilterDefaultLocationObject = gson.fromJson((String) houstonSDK.get("search.map.filter.default.location"), Object.class);
        // Same pattern as the map pin: the filter's default coordinates change only when the JSON
        // parsed to a non-null value.
        if (searchMapFilterDefaultLocationObject != null) {
            final LocationConfig locationConfig = LocationConfig.fromJson(searchMapFilterDefaultLocationObject);
            Constants.searchMapFilterDefaultLatitude = locationConfig.getLat();
            Constants.searchMapFilterDefaultLongitude = locationConfig.getLon();
        }

        // map filter slider radius values
        Constants.BUYER_MAP_RADIUS_VALUES = gson.fromJson(
                (String) houstonSDK.get("map.filter.slider.radius"), List.class);
        // A missing key gives the fallback 5.0, and intValue truncates it to 5.
        Constants.BuyerMapDefaultRadius = houstonSDK.get("map.filter.slider.radius.default", (double) BUYER_MAP_DEFAULT_RADIUS).intValue();

        // map filter feature enable/disable
        Constants.BUYER_LOCATION_ENABLED = houstonSDK.get("map.filter.enabled", false);

        // distance sorting enabled
        Constants.sortByDistanceEnabled = houstonSDK.get("distance.sorting.enabled", false);
    }

    /**
     * Messaging stays enabled unless the config sets the key to false.
     */
    private static void updateMessagingValues(HoustonSDK houstonSDK) {
        Constants.MESSAGING_ENABLED = houstonSDK.get("enable.messaging", true);
    }

    /**
     * Each call builds a new SDK and registers three callbacks on it. Singleton scoping keeps this
     * to one SDK per component.
     */
    @Provides
    @Singleton
    public HoustonSDK providesHoustonSDK(AnalyticsAgent analyticsAgent, PopularCategoriesAgent popularCategoriesAgent, Gson gson) {
        HoustonSDKSettings houstonSDKSettings = HoustonSDKSettings.builder("Android")
                .version(BuildConfig.VERSION_NAME)
                .tenant("corotos")
                .customEnvironmentUrl(BuildConfig.HOUSTON_URL)
                .build();

        // constructing houston SDK and updating values
        HoustonSDK houstonSDK = new HoustonSDK(houstonSDKSettings, application, analyticsAgent.getPulseTracker());
        // Logged at warning level, so the SDK instance and the URL show up in release log output
        // as well.
        Timber.w("HoustonModule mHoustonSDK = %s, url = %s", houstonSDK.toString(), BuildConfig.HOUSTON_URL);

        // updating config values from locally saved config
        updateLocalConfigs(houstonSDK, gson, popularCategoriesAgent);

        // updating config values when the SDK starts
        houstonSDK.setOnStart(() -> {
            // Constants is refreshed before true is emitted. A subscriber reacting to true
            // therefore reads the synced values.
            updateLocalConfigs(houstonSDK, gson, popularCategoriesAgent);
            houstonSyncObservable.onNext(true);
            return null;
        });

        // error callback during start
        houstonSDK.setOnStartError(() -> {
            // Only the sync result is reported. Constants keeps the values applied from local
            // config at creation.
            houstonSyncObservable.onNext(false);
            return null;
        });

        // updating config values when the SDK reports an update
        houstonSDK.setOnUpdate(() -> {
            // Later updates refresh Constants but emit nothing, so subscribers only ever see the
            // start result.
            updateLocalConfigs(houstonSDK, gson, popularCategoriesAgent);
            return null;
        });

        return houstonSDK;
    }

    /**
     * Not scoped, but each call returns the same subject field of this module. Typing it as
     * Observable keeps callers from pushing values into it.
     */
    @Provides
    @Named(value = "houstonSyncObservable")
    public Observable<Boolean> provideHoustonSyncObservable() {
        return houstonSyncObservable;
    }

}
