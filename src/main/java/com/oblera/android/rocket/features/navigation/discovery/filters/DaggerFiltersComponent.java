/*
 * Builds the objects that fill a FiltersFragment's injected members. The Builder collects a
 * required RocketComponent and an optional AdsModule, and build makes the component, whose
 * constructor runs initialize once to link a chain of providers. Most leaf dependencies come from
 * the parent RocketComponent through small adapter providers; each adapter calls one parent method
 * on every get and rejects a null result. Sort order data and ads request pieces are made here by
 * local factories instead. The presenter, the ads count use case and the filter mapper share the
 * same provider objects, and inject hands the fragment to a members injector that is built last
 * from them.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.ads.AdsModule_ProvidesAdsAgentFactory;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase_Factory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterAgent_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterLocalDataSource_Factory;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingHintFactory;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker_Factory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.StringsAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class DaggerFiltersComponent implements FiltersComponent {

  /**
   * Assigned last in initialize, after every provider it reads has been set; inject uses nothing
   * else.
   */
  private MembersInjector<FiltersFragment> filtersFragmentMembersInjector;
  private Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider;
  private Provider<FiltersPresenter> filtersPresenterProvider;
  private Provider<GetFiltersUseCase> getFiltersUseCaseProvider;
  private Provider<FilterMapper> filterMapperProvider;
  private Provider<CreateSearchFilters> createSearchFiltersProvider;
  private Provider<AdsAgent> providesAdsAgentProvider;
  private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;
  /**
   * Held without a type argument and passed on to the ads agent factory; the unchecked suppression
   * on initialize covers that use.
   */
  private Provider networkAdsDataSourceProvider;
  private Provider<HoustonValues> houstonAgentProvider;
  private Provider<FiltersAgent> providesFiltersAgentProvider;
  private Provider<CategoriesAgent> provideCategoryAgentProvider;
  private Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider;
  private Provider<CategoryFiltersAgent> providesGetSearchFiltersAgentProvider;
  private Provider<RegionsAgent> providesRegionAgentProvider;
  private Provider<StringsAgent> provideStringAgentProvider;
  private Provider<OnboardingHintFactory> provideOnboardingDialogFactoryProvider;
  private Provider<OnboardingAgent> provideOnboardingAgentProvider;
  private Provider<OnboardingTracker> onboardingTrackerProvider;
  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  /**
   * Only build calls this, so builder.rocketComponent has already been checked and
   * builder.adsModule has already been defaulted.
   */
  private DaggerFiltersComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the provider fields it is given, so a field must be
   * assigned before any later line passes it on, or that factory would keep null and fail on get.
   * No dependency value is requested here; instances are made only when get runs during injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getAnalyticUtilsProvider = new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(
        builder.rocketComponent);
    this.providesFiltersAgentProvider = new com_oblera_android_rocket_RocketComponent_providesFiltersAgent(
        builder.rocketComponent);
    this.providesGetSearchFiltersAgentProvider = new com_oblera_android_rocket_RocketComponent_providesGetSearchFiltersAgent(
        builder.rocketComponent);
    // The sort order agent is built locally from a local data source factory rather than taken
    // from RocketComponent.
    this.sortOrderFilterAgentProvider = SortOrderFilterAgent_Factory
        .create(SortOrderFilterLocalDataSource_Factory.create());
    this.provideCategoryAgentProvider = new com_oblera_android_rocket_RocketComponent_provideCategoryAgent(
        builder.rocketComponent);
    this.providesRegionAgentProvider = new com_oblera_android_rocket_RocketComponent_providesRegionAgent(
        builder.rocketComponent);
    this.provideStringAgentProvider = new com_oblera_android_rocket_RocketComponent_provideStringAgent(
        builder.rocketComponent);
    // The category provider passed here is also given to the presenter further down, so both draw
    // on the same parent method.
    this.filterMapperProvider = FilterMapper_Factory
        .create(sortOrderFilterAgentProvider, provideCategoryAgentProvider, providesRegionAgentProvider,
            provideStringAgentProvider);
    // Combines the filters agent, the category filters agent and the mapper just above, all of
    // which must already be set.
    this.getFiltersUseCaseProvider = GetFiltersUseCase_Factory.create(providesFiltersAgentProvider,
        providesGetSearchFiltersAgentProvider, filterMapperProvider);
    this.rocketAPIEndpointsProvider = new com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(
        builder.rocketComponent);
    this.houstonAgentProvider = new com_oblera_android_rocket_RocketComponent_houstonAgent(
        builder.rocketComponent);
    // Needs the endpoints and Houston values providers assigned on the two statements just above.
    this.networkAdsDataSourceProvider = NetworkAdsDataSource_Factory
        .create(rocketAPIEndpointsProvider, houstonAgentProvider);
    // builder.adsModule is never null here, because build creates a default AdsModule when none
    // was given.
    this.providesAdsAgentProvider = AdsModule_ProvidesAdsAgentFactory
        .create(builder.adsModule, networkAdsDataSourceProvider, RequestParamsBuilderMapper_Factory.create());
    // Uses the same two filter agent providers as GetFiltersUseCase.
    this.createSearchFiltersProvider = CreateSearchFilters_Factory
        .create(providesFiltersAgentProvider, providesGetSearchFiltersAgentProvider);
    // The ads count use case reads from the ads agent and from the search filters made by
    // CreateSearchFilters.
    this.getNumberOfAdsUseCaseProvider = GetNumberOfAdsUseCase_Factory
        .create(providesAdsAgentProvider, createSearchFiltersProvider);
    this.provideOnboardingAgentProvider = new com_oblera_android_rocket_RocketComponent_provideOnboardingAgent(
        builder.rocketComponent);
    // The tracker uses the analytic utils provider, which the members injector also receives.
    this.onboardingTrackerProvider = OnboardingTracker_Factory.create(getAnalyticUtilsProvider);
    // The presenter is the meeting point of the filter, ads count, category and onboarding
    // dependencies wired above.
    this.filtersPresenterProvider = FiltersPresenter_Factory
        .create(getFiltersUseCaseProvider, getNumberOfAdsUseCaseProvider, provideCategoryAgentProvider,
            provideOnboardingAgentProvider, onboardingTrackerProvider);
    this.provideOnboardingDialogFactoryProvider = new com_oblera_android_rocket_RocketComponent_provideOnboardingDialogFactory(
        builder.rocketComponent);
    // The fragment's injected members are filled from exactly these three providers: analytic
    // utils, presenter and onboarding hint factory.
    this.filtersFragmentMembersInjector = FiltersFragment_MembersInjector
        .create(getAnalyticUtilsProvider, filtersPresenterProvider, provideOnboardingDialogFactoryProvider);
  }

  @Override
  public void inject(FiltersFragment filterFragment) {
    filtersFragmentMembersInjector.injectMembers(filterFragment);
  }

  /**
   * Both setters reject null at call time; rocketComponent must be set before build, while
   * adsModule may be left out.
   */
  public static final class Builder {

    private RocketComponent rocketComponent;
    private AdsModule adsModule;

    private Builder() {
    }

    public FiltersComponent build() {
      // A missing AdsModule is replaced by a new default one, so initialize never receives null
      // for it.
      if (adsModule == null) {
        adsModule = new AdsModule();
      }
      // Fails fast with an IllegalStateException that names RocketComponent, instead of a later
      // NullPointerException inside one of the adapters.
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFiltersComponent(this);
    }

    public Builder adsModule(AdsModule adsModule) {
      // checkNotNull throws on null, so passing null cannot clear a module that was set earlier.
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Adapts one RocketComponent method to a Provider; every adapter below follows this pattern, one
   * per parent method.
   */
  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils implements
      Provider<AnalyticUtils> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      // The parent is asked again on every get, so nothing is cached here; a null result throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(rocketComponent.getAnalyticUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the FiltersAgent that both GetFiltersUseCase and CreateSearchFilters read.
   */
  private static class com_oblera_android_rocket_RocketComponent_providesFiltersAgent implements
      Provider<FiltersAgent> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_providesFiltersAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public FiltersAgent get() {
      return Preconditions.checkNotNull(rocketComponent.providesFiltersAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns a CategoryFiltersAgent from providesGetSearchFiltersAgent; it feeds the same two use
   * cases as the filters agent.
   */
  private static class com_oblera_android_rocket_RocketComponent_providesGetSearchFiltersAgent implements
      Provider<CategoryFiltersAgent> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_providesGetSearchFiltersAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public CategoryFiltersAgent get() {
      return Preconditions.checkNotNull(rocketComponent.providesGetSearchFiltersAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by both FilterMapper and FiltersPresenter.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideCategoryAgent implements
      Provider<CategoriesAgent> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideCategoryAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public CategoriesAgent get() {
      return Preconditions.checkNotNull(rocketComponent.provideCategoryAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by FilterMapper.
   */
  private static class com_oblera_android_rocket_RocketComponent_providesRegionAgent implements
      Provider<RegionsAgent> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_providesRegionAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RegionsAgent get() {
      return Preconditions.checkNotNull(rocketComponent.providesRegionAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by FilterMapper, which uses it for placeholder titles.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideStringAgent implements
      Provider<StringsAgent> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideStringAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public StringsAgent get() {
      return Preconditions.checkNotNull(rocketComponent.provideStringAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the network ads data source.
   */
  private static class com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints implements
      Provider<RocketAPIEndpoints> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketAPIEndpoints get() {
      return Preconditions.checkNotNull(rocketComponent.rocketAPIEndpoints(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the network ads data source, together with the endpoints.
   */
  private static class com_oblera_android_rocket_RocketComponent_houstonAgent implements
      Provider<HoustonValues> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_houstonAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(rocketComponent.houstonAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by FiltersPresenter.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideOnboardingAgent implements
      Provider<OnboardingAgent> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideOnboardingAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public OnboardingAgent get() {
      return Preconditions.checkNotNull(rocketComponent.provideOnboardingAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns an OnboardingHintFactory from provideOnboardingDialogFactory; only the members
   * injector reads it.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideOnboardingDialogFactory implements
      Provider<OnboardingHintFactory> {

    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideOnboardingDialogFactory(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public OnboardingHintFactory get() {
      return Preconditions.checkNotNull(rocketComponent.provideOnboardingDialogFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
