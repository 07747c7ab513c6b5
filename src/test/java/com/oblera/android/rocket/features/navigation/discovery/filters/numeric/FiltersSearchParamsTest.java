package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsAgent_Factory;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.BackupFiltersDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersContract;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersInMemory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersInMemoryDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersNetworkDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.InMemoryFiltersDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.SharedPreferencesFiltersDataSource;
import com.oblera.android.rocket.features.navigation.discovery.filters.Value;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AttributeType;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The filters screens (category picker, price range) and the "show N ads" request they feed,
 * wired as the filters component wires them, with the network parts answered in memory.
 * RocketApplication's graph is not used: the Application is the plain one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FiltersSearchParamsTest {

    private static final String PRICE_FILTER_ID = "1001";

    private CategoryFiltersAgent categoryFiltersAgent;
    private FiltersAgent filtersAgent;
    private NumericRangeFilterPresenter numericPresenter;
    private final RecordingView view = new RecordingView();
    private JsonObject sentRequest;

    @Before
    public void setUp() {
        CategoryFilter price = CategoryFilter.Builder.create()
                .setFilterId(PRICE_FILTER_ID)
                .setAttributeType(AttributeType.Numeric)
                .setName("Price")
                .setAdField("price")
                .build();
        CategoryFiltersContract.Network network = new CategoryFiltersContract.Network() {
            @Override public Single<List<CategoryFilter>> getAllById(String categoryId) {
                return Single.just(Collections.singletonList(price));
            }

            @Override public Single<List<Value>> getValuesByFilter(String filterId, String valuesUrl) {
                return Single.just(Collections.<Value>emptyList());
            }
        };
        CategoryFiltersInMemory inMemory = new CategoryFiltersInMemory();
        categoryFiltersAgent = new CategoryFiltersAgent(
                CategoryFiltersNetworkDataSource_Factory.newCategoryFiltersNetworkDataSource(network, inMemory),
                CategoryFiltersInMemoryDataSource_Factory.newCategoryFiltersInMemoryDataSource(inMemory));

        Context context = RuntimeEnvironment.getApplication();
        filtersAgent = new FiltersAgent(
                new SharedPreferencesFiltersDataSource(context.getSharedPreferences("filters", Context.MODE_PRIVATE)),
                InMemoryFiltersDataSource_Factory.newInMemoryFiltersDataSource(),
                BackupFiltersDataSource_Factory.newBackupFiltersDataSource());

        numericPresenter = new NumericRangeFilterPresenter(
                ReadCategoryFiltersUseCase_Factory.newReadCategoryFiltersUseCase(categoryFiltersAgent),
                SaveNumericRangeCategoryFilterUseCase_Factory.newSaveNumericRangeCategoryFilterUseCase(categoryFiltersAgent));
        numericPresenter.setView(view);
        numericPresenter.setFilterId(PRICE_FILTER_ID);

        // Category picker: the chosen category is saved; the filters screen then loads its filters.
        new SaveFilterUseCase(filtersAgent).saveCategoryId("cars");
        categoryFiltersAgent.getCategoryFilters("cars").blockingGet();
    }

    @Test
    public void priceRangeAndCategoryGoIntoTheSearchRequest() {
        // Price screen: the typed bounds are saved and the screen closes.
        numericPresenter.saveNumericRange("100", "500");
        assertTrue(view.closed);

        // The filters screen's "show N ads" count is requested with both.
        countAds();
        JsonObject filter = sentRequest.getAsJsonObject("variables").getAsJsonObject("filter");
        assertEquals("cars", filter.get("category").getAsString());
        JsonObject priceFilter = filter.getAsJsonArray("attributeFilters").get(0).getAsJsonObject();
        assertEquals("price", priceFilter.get("adField").getAsString());
        assertEquals("Numeric", priceFilter.get("type").getAsString());
        assertEquals(100, priceFilter.get("valueMin").getAsInt());
        assertEquals(500, priceFilter.get("valueMax").getAsInt());
    }

    @Test
    public void minimumAboveMaximumIsRejectedAndLeftOutOfTheSearch() {
        numericPresenter.saveNumericRange("900", "100");

        assertTrue(view.minGreaterThanMaxError);
        assertFalse(view.closed);
        assertNull(categoryFiltersAgent.getCategoryFilterByIdSynchronous(PRICE_FILTER_ID).getSelectedRange());
        countAds();
        assertFalse(sentRequest.getAsJsonObject("variables").getAsJsonObject("filter").has("attributeFilters"));
    }

    private void countAds() {
        RocketAPIEndpoints endpoints = (RocketAPIEndpoints) Proxy.newProxyInstance(
                RocketAPIEndpoints.class.getClassLoader(), new Class<?>[]{RocketAPIEndpoints.class},
                (proxy, method, args) -> {
                    sentRequest = (JsonObject) args[1];
                    return Single.never();
                });
        HoustonValues houstonValues = new HoustonValues(null) {
            @Override public String getAdsServerUrl() {
                return "http://127.0.0.1/graphql";
            }
        };
        AdsAgent adsAgent = AdsAgent_Factory.newAdsAgent(
                NetworkAdsDataSource_Factory.create(() -> endpoints, () -> houstonValues).get(),
                RequestParamsBuilderMapper_Factory.create().get());
        new GetNumberOfAdsUseCase(adsAgent, new CreateSearchFilters(filtersAgent, categoryFiltersAgent))
                .getNumberOfAds();
    }

    private static class RecordingView implements NumericRangeFilterPresenter.View {
        boolean closed;
        boolean minGreaterThanMaxError;

        @Override public void showRange(NumericRange numericRange) {
        }

        @Override public void showName(String name) {
        }

        @Override public void showMinGreaterThanMaxError() {
            minGreaterThanMaxError = true;
        }

        @Override public void close() {
            closed = true;
        }
    }
}
