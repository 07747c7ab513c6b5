/*
 * Builds the object graph for the map screen: a Builder takes a required RocketComponent and an
 * optional AdsModule, and initialize links a chain of providers from them. Values owned by the
 * parent RocketComponent are wrapped in small nested providers that call its accessors only when
 * get() runs, and throw if the result is null. Endpoints and HoustonValues feed the network ads
 * data source, then AdsAgent; the two filter agents feed CreateSearchFilters; both feed
 * GetNumberOfAdsUseCase, which joins LocationAgent and the save and read filter use cases in
 * RocketMapPresenter. inject(RocketMapFragment) then sets analytics, presenter and
 * SharedPreferences on the fragment, while inject(RocketMapActivity) sets nothing.
 */
package com.oblera.android.rocket.map;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.ads.AdsModule_ProvidesAdsAgentFactory;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase_Factory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase_Factory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRocketMapComponent implements RocketMapComponent {
  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<CreateSearchFilters> createSearchFiltersProvider;

  private Provider<LocationAgent> locationAgentProvider;

  private Provider networkAdsDataSourceProvider;

  private Provider<AdsAgent> providesAdsAgentProvider;

  private Provider<CategoryFiltersAgent> providesGetSearchFiltersAgentProvider;

  private Provider<FiltersAgent> providesFiltersAgentProvider;

  private Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider;

  private Provider<SaveFilterUseCase> saveFilterUseCaseProvider;

  private Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  private Provider<RocketMapPresenter> rocketMapPresenterProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Built last in initialize, because it needs the analytics, presenter and SharedPreferences
   * providers to be assigned already.
   */
  private MembersInjector<RocketMapFragment> rocketMapFragmentMembersInjector;

  private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  /**
   * Reached only from Builder.build, which has already defaulted adsModule and rejected a missing
   * rocketComponent.
   */
  private DaggerRocketMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters: each field is read when the next factory's create(...) runs, so a
   * provider used before its assignment would be passed as null. For example,
   * networkAdsDataSourceProvider needs rocketAPIEndpointsProvider and houstonAgentProvider first,
   * and providesAdsAgentProvider in turn needs networkAdsDataSourceProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // All nested providers share builder.rocketComponent, which build() guarantees is non-null.
    this.getAnalyticUtilsProvider =
        new AnalyticUtilsProvider(builder.rocketComponent);
    this.locationAgentProvider =
        new LocationAgentProvider(builder.rocketComponent);
    this.rocketAPIEndpointsProvider =
        new RocketAPIEndpointsProvider(builder.rocketComponent);
    this.houstonAgentProvider =
        new HoustonValuesProvider(builder.rocketComponent);
    this.networkAdsDataSourceProvider =
        NetworkAdsDataSource_Factory.create(rocketAPIEndpointsProvider, houstonAgentProvider);
    // builder.adsModule is either the module the caller passed or the default that build()
    // created.
    this.providesAdsAgentProvider =
        AdsModule_ProvidesAdsAgentFactory.create(
            builder.adsModule,
            networkAdsDataSourceProvider,
            RequestParamsBuilderMapper_Factory.create());
    this.providesFiltersAgentProvider =
        new FiltersAgentProvider(builder.rocketComponent);
    this.providesGetSearchFiltersAgentProvider =
        new CategoryFiltersAgentProvider(builder.rocketComponent);
    this.createSearchFiltersProvider =
        CreateSearchFilters_Factory.create(
            providesFiltersAgentProvider, providesGetSearchFiltersAgentProvider);
    this.getNumberOfAdsUseCaseProvider =
        GetNumberOfAdsUseCase_Factory.create(providesAdsAgentProvider, createSearchFiltersProvider);
    this.saveFilterUseCaseProvider =
        SaveFilterUseCase_Factory.create(providesFiltersAgentProvider);
    this.readFilterUseCaseProvider =
        ReadFilterUseCase_Factory.create(providesFiltersAgentProvider);
    // The presenter gets providers rather than instances, so each dependency is resolved only when
    // the presenter factory asks for it.
    this.rocketMapPresenterProvider =
        RocketMapPresenter_Factory.create(
            locationAgentProvider,
            getNumberOfAdsUseCaseProvider,
            saveFilterUseCaseProvider,
            readFilterUseCaseProvider);
    this.provideSharedPreferencesProvider =
        new SharedPreferencesProvider(builder.rocketComponent);
    // Argument order is analytics, presenter, then SharedPreferences.
    this.rocketMapFragmentMembersInjector =
        RocketMapFragment_MembersInjector.create(
            getAnalyticUtilsProvider, rocketMapPresenterProvider, provideSharedPreferencesProvider);
  }

  /**
   * The activity has no members to set, so the no-op injector leaves it unchanged; the activity
   * still calls this from initDagger.
   */
  @Override
  public void inject(RocketMapActivity rocketMapActivity) {
    MembersInjectors.<RocketMapActivity>noOp().injectMembers(rocketMapActivity);
  }

  /**
   * Sets the fragment's analytics, presenter and SharedPreferences from the providers built in
   * initialize.
   */
  @Override
  public void inject(RocketMapFragment rocketMapFragment) {
    rocketMapFragmentMembersInjector.injectMembers(rocketMapFragment);
  }

  /**
   * rocketComponent is mandatory and adsModule is optional; both setters reject null at once
   * instead of waiting for build().
   */
  public static final class Builder {
    private AdsModule adsModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * With no AdsModule set, a new one is created here. With no RocketComponent set, an
     * IllegalStateException is thrown whose message names that class.
     */
    public RocketMapComponent build() {
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(
            RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRocketMapComponent(this);
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder rocketMapModule(RocketMapModule rocketMapModule) {
      // The argument is only null-checked; the builder keeps nothing from it.
      Preconditions.checkNotNull(rocketMapModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Each nested provider works the same way: get() calls the parent accessor every time, so the
   * parent decides whether one shared instance or a new one comes back. A null result throws with
   * the message shown instead of passing null further down.
   */
  private static class HoustonValuesProvider implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    HoustonValuesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(
          rocketComponent.houstonAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationAgentProvider implements Provider<LocationAgent> {
    private final RocketComponent rocketComponent;

    LocationAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public LocationAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.locationAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CategoryFiltersAgentProvider implements Provider<CategoryFiltersAgent> {
    private final RocketComponent rocketComponent;

    CategoryFiltersAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public CategoryFiltersAgent get() {
      // The parent accessor here is providesGetSearchFiltersAgent, even though the type it returns
      // is CategoryFiltersAgent.
      return Preconditions.checkNotNull(
          rocketComponent.providesGetSearchFiltersAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersAgentProvider implements Provider<FiltersAgent> {
    private final RocketComponent rocketComponent;

    FiltersAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public FiltersAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.providesFiltersAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    SharedPreferencesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      // The fragment injector reads SharedPreferences through this provider.
      return Preconditions.checkNotNull(
          rocketComponent.provideSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketAPIEndpointsProvider implements Provider<RocketAPIEndpoints> {
    private final RocketComponent rocketComponent;

    RocketAPIEndpointsProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketAPIEndpoints get() {
      return Preconditions.checkNotNull(
          rocketComponent.rocketAPIEndpoints(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticUtilsProvider implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    AnalyticUtilsProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      return Preconditions.checkNotNull(
          rocketComponent.getAnalyticUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
