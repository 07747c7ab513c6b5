/*
 * Fetches an ad category's filters and one filter's selectable values from the ads backend, and
 * turns server entities into CategoryFilter and Value objects. Filter lists come from a JSON
 * GraphQL request to the ads server URL through the endpoint service. Values come from a typed
 * query on the named Apollo client. Both methods return Singles that emit a whole converted list
 * or fail with the underlying error.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.google.gson.JsonObject;
import com.oblera.android.rocket.features.data.FilterValuesQuery;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AttributeType;
import com.oblera.android.rocket.rest.model.ads.SearchFilterEntity;
import com.oblera.android.rocket.rest.service.GraphQLServices;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class CategoryFiltersNetwork implements CategoryFiltersContract.Network {

  private final RocketAPIEndpoints rocketAPIEndpoints;
  private final HoustonValues houstonValues;
  private final ApolloClient apolloClient;

  @Inject
  public CategoryFiltersNetwork(RocketAPIEndpoints rocketAPIEndpoints,
      HoustonValues houstonValues,
      @Named("adsApolloClient") ApolloClient apolloClient) {
    this.rocketAPIEndpoints = rocketAPIEndpoints;
    this.houstonValues = houstonValues;
    this.apolloClient = apolloClient;
  }

  @Override
  public Single<List<CategoryFilter>> getAllById(String categoryId) {
    // The request body is built per call from the category id.
    JsonObject searchFilters = GraphQLServices.getSearchFilters(categoryId);

    // The server URL is read when this method is called, so a changed value only affects requests
    // created afterwards.
    return rocketAPIEndpoints.singleCategoryFiltersGraphQLQuery(houstonValues.getAdsServerUrl(),
        searchFilters)
        .map(response -> response.getData().getFilters())
        .map(this::makeCategoryFilterList);
  }

  @Override
  public Single<List<Value>> getValuesByFilter(String filterId, String parent) {
    FilterValuesQuery query = FilterValuesQuery.builder()
        .filterId(filterId)
        .parentValue(parent)
        .build();

    // singleOrError fails if the Apollo stream completes without a response or emits more than
    // one. Because doOnError comes before the maps, it logs only fetch failures, not errors thrown
    // while mapping.
    return Rx2Apollo.from(apolloClient.query(query))
        .singleOrError()
        .doOnError(throwable -> Timber.e(throwable, "Error getting filter values"))
        .map(dataResponse -> dataResponse.data().filterValues())
        .map(this::makeValueList);
  }

  /**
   * Keeps server order and drops unsupported types. For example, five filters with one unsupported
   * type yield four. An empty input yields an empty list.
   */
  private List<CategoryFilter> makeCategoryFilterList(List<SearchFilterEntity> filters) {
    List<CategoryFilter> categoryFilters = new ArrayList<>();
    for (SearchFilterEntity searchFilterEntity : filters) {
      if (isFilterTypeSupported(searchFilterEntity.getType())) {
        categoryFilters.add(getCategoryFilter(searchFilterEntity));
      }
    }
    return categoryFilters;
  }

  /**
   * Calling equals on the constant means a null type counts as unsupported instead of throwing.
   */
  private boolean isFilterTypeSupported(AttributeType attributeType) {
    return AttributeType.Numeric.equals(attributeType) ||
        AttributeType.List.equals(attributeType) ||
        AttributeType.ListMulti.equals(attributeType) ||
        AttributeType.HierarchicalList.equals(attributeType) ||
        AttributeType.HierarchicalListMulti.equals(attributeType);
  }

  /**
   * Copies six fields one to one, including any values the server sent. For hierarchical filters,
   * getCategoryFilterMap later replaces those values.
   */
  private CategoryFilter getCategoryFilter(SearchFilterEntity searchFilterEntity) {
      return CategoryFilter.Builder.create()
          .setFilterId(searchFilterEntity.getFilterId())
          .setAttributeType(searchFilterEntity.getType())
          .setName(searchFilterEntity.getName())
          .setAdField(searchFilterEntity.getAdField())
          .setValues(searchFilterEntity.getValues())
          .setParentId(searchFilterEntity.getParentId())
          .build();
  }

  /**
   * Builds one Value per server entry, in the same order, carrying only its name and value.
   */
  private List<Value> makeValueList(List<FilterValuesQuery.FilterValue> graphqlValues) {
    List<Value> values = new ArrayList<>();
    for (FilterValuesQuery.FilterValue val : graphqlValues) {
      values.add(Value.Builder.create()
          .setName(val.name())
          .setValue(val.value())
          .build());
    }
    return values;
  }
}
