/*
 * Wires the object graph for the advert-details screen. The Builder collects a parent
 * RocketComponent and the modules, and initialize creates one Provider per dependency. inject then
 * hands those providers to an AdvertDetailActivity or an AdvertDetailsFragment. Dependencies
 * exposed by RocketComponent are reached through small nested adapters that call the parent on
 * every get() and reject null. Only the activity-result helper and the signup navigator are
 * wrapped in DoubleCheck, so each of those is built at most once per component instance. All other
 * providers are passed to their consumers without that wrapping.
 */
package com.oblera.android.rocket.features.details;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;
import com.oblera.android.rocket.ReportLibraryModule;
import com.oblera.android.rocket.ReportLibraryModule_ProvideReportLibraryFactory;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsAgent_Factory;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.ads.GetAdsUseCase_Factory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.data.MyAdsAgent;
import com.oblera.android.rocket.features.data.MyAdsAgent_Factory;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.features.image.ImagesModule_ProvideAdDetailViewAvatarSizeInPixelsFactory;
import com.oblera.android.rocket.features.image.ImagesModule_ProvideAdListAvatarSizeInPixelsFactory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule_ProvideActivityResultHelperFactory;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule_ProvideSignupNavigatorFactory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.report.ReportLibrary;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.shop.ShopAgent;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdvertDetailsComponent implements AdvertDetailsComponent {
  /**
   * The providers assigned straight from the parent component, like this one, call the parent each
   * time they are asked; they keep no value of their own.
   */
  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<CategoriesAgent> provideCategoryAgentProvider;

  private Provider<AuthenticationAgent> authenticationAgentProvider;

  private Provider<ActivityResultHelper> provideActivityResultHelperProvider;

  private Provider<SignupNavigator> provideSignupNavigatorProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Holds the seven providers that initialize gives it and fills the activity's injected members
   * from them.
   */
  private MembersInjector<AdvertDetailActivity> advertDetailActivityMembersInjector;

  private Provider<ApolloClient> getAbuseApolloClientProvider;

  private Provider<ReportLibrary> provideReportLibraryProvider;

  private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<MyAdsAgent> myAdsAgentProvider;

  private Provider<ShopAgent> provideShopAgentProvider;

  /**
   * It is used only as the data-source input to the AdsAgent factory.
   */
  private Provider networkAdsDataSourceProvider;

  private Provider<AdsAgent> adsAgentProvider;

  private Provider<RocketApplication> rocketApplicationProvider;

  private Provider<Integer> provideAdDetailViewAvatarSizeInPixelsProvider;

  private Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider;

  private Provider<Integer> provideAdListAvatarSizeInPixelsProvider;

  private Provider<GetAdsUseCase> getAdsUseCaseProvider;

  private Provider<AdvertDetailsPresenter> advertDetailsPresenterProvider;

  /**
   * Fills the fragment's members, including a presenter taken from advertDetailsPresenterProvider.
   */
  private MembersInjector<AdvertDetailsFragment> advertDetailsFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build after its checks have passed.
   */
  private DaggerAdvertDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of the assignments matters. A factory receives the provider field as it stands at
   * that moment, so a provider passed on before it is assigned would be handed over as null. For
   * example, the signup navigator needs the activity-result helper and the authentication
   * provider, so both are assigned first.
   */
  private void initialize(final Builder builder) {
    this.getAnalyticUtilsProvider = new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(builder.rocketComponent);
    this.provideSharedPreferencesProvider = new com_oblera_android_rocket_RocketComponent_provideSharedPreferences(builder.rocketComponent);
    this.provideCategoryAgentProvider = new com_oblera_android_rocket_RocketComponent_provideCategoryAgent(builder.rocketComponent);
    this.authenticationAgentProvider = new com_oblera_android_rocket_RocketComponent_authenticationAgent(builder.rocketComponent);
    // DoubleCheck caches the first result, so the activity injector, the fragment injector and the
    // signup navigator all share one helper from this component.
    this.provideActivityResultHelperProvider = DoubleCheck.provider(SignupNavigatorModule_ProvideActivityResultHelperFactory.create(builder.signupNavigatorModule));
    // Also cached, and built from the module plus the already cached helper and the parent's
    // authentication agent.
    this.provideSignupNavigatorProvider = DoubleCheck.provider(SignupNavigatorModule_ProvideSignupNavigatorFactory.create(builder.signupNavigatorModule, provideActivityResultHelperProvider, authenticationAgentProvider));
    this.provideGsonProvider = new com_oblera_android_rocket_RocketComponent_provideGson(builder.rocketComponent);
    // The order of the arguments must match the parameter order of
    // AdvertDetailActivity_MembersInjector.create.
    this.advertDetailActivityMembersInjector = AdvertDetailActivity_MembersInjector.create(getAnalyticUtilsProvider, provideSharedPreferencesProvider, provideCategoryAgentProvider, authenticationAgentProvider, provideActivityResultHelperProvider, provideSignupNavigatorProvider, provideGsonProvider);
    this.getAbuseApolloClientProvider = new com_oblera_android_rocket_RocketComponent_getAbuseApolloClient(builder.rocketComponent);
    // The report library is built from the module and the parent's abuse Apollo client. It goes
    // only to the fragment injector.
    this.provideReportLibraryProvider = ReportLibraryModule_ProvideReportLibraryFactory.create(builder.reportLibraryModule, getAbuseApolloClientProvider);
    this.rocketAPIEndpointsProvider = new com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(builder.rocketComponent);
    this.houstonAgentProvider = new com_oblera_android_rocket_RocketComponent_houstonAgent(builder.rocketComponent);
    // MyAdsAgent and the network data source on the next lines take the same two inputs: the
    // parent's API endpoints and the Houston values.
    this.myAdsAgentProvider = MyAdsAgent_Factory.create(rocketAPIEndpointsProvider, houstonAgentProvider);
    this.provideShopAgentProvider = new com_oblera_android_rocket_RocketComponent_provideShopAgent(builder.rocketComponent);
    this.networkAdsDataSourceProvider = NetworkAdsDataSource_Factory.create(rocketAPIEndpointsProvider, houstonAgentProvider);
    // This one adsAgentProvider is passed to both GetAdDetailsUseCase and GetAdsUseCase.
    this.adsAgentProvider = AdsAgent_Factory.create(networkAdsDataSourceProvider, RequestParamsBuilderMapper_Factory.create());
    this.rocketApplicationProvider = new com_oblera_android_rocket_RocketComponent_rocketApplication(builder.rocketComponent);
    // Two avatar sizes are derived from the application through ImagesModule. The detail-view size
    // goes to GetAdDetailsUseCase, and the list size goes to GetAdsUseCase.
    this.provideAdDetailViewAvatarSizeInPixelsProvider = ImagesModule_ProvideAdDetailViewAvatarSizeInPixelsFactory.create(builder.imagesModule, rocketApplicationProvider);
    this.getAdDetailsUseCaseProvider = GetAdDetailsUseCase_Factory.create(provideShopAgentProvider, provideCategoryAgentProvider, adsAgentProvider, getAnalyticUtilsProvider, provideAdDetailViewAvatarSizeInPixelsProvider);
    this.provideAdListAvatarSizeInPixelsProvider = ImagesModule_ProvideAdListAvatarSizeInPixelsFactory.create(builder.imagesModule, rocketApplicationProvider);
    this.getAdsUseCaseProvider = GetAdsUseCase_Factory.create(adsAgentProvider, provideCategoryAgentProvider, provideAdListAvatarSizeInPixelsProvider);
    // The presenter draws on categories, my-ads, both use cases, analytics and authentication. It
    // must come after all of them are assigned.
    this.advertDetailsPresenterProvider = AdvertDetailsPresenter_Factory.create(provideCategoryAgentProvider, myAdsAgentProvider, getAdDetailsUseCaseProvider, getAdsUseCaseProvider, getAnalyticUtilsProvider, authenticationAgentProvider);
    // The fragment gets the same cached helper and navigator as the activity, along with the
    // report library, analytics, categories and the presenter.
    this.advertDetailsFragmentMembersInjector = AdvertDetailsFragment_MembersInjector.create(provideActivityResultHelperProvider, provideSignupNavigatorProvider, provideReportLibraryProvider, getAnalyticUtilsProvider, provideCategoryAgentProvider, advertDetailsPresenterProvider);
  }

  @Override
  public void inject(AdvertDetailActivity target) {
    // Sets the activity's injected members from the providers built in initialize.
    advertDetailActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AdvertDetailsFragment target) {
    // Sets the fragment's members. The presenter provider is handed over rather than called here.
    advertDetailsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Collects the parent component and the modules. Each setter rejects null at once and returns
   * the builder so calls can be chained.
   */
  public static final class Builder {
    private RocketComponent rocketComponent;

    private SignupNavigatorModule signupNavigatorModule;

    private ReportLibraryModule reportLibraryModule;

    private ImagesModule imagesModule;

    private Builder() {
    }

    /**
     * The signup-navigator module, the report-library module and the parent component are
     * required; a missing one throws IllegalStateException naming its class. ImagesModule alone
     * falls back to a new default instance.
     */
    public AdvertDetailsComponent build() {
      if (signupNavigatorModule == null) {
        throw new IllegalStateException(SignupNavigatorModule.class.getCanonicalName() + " must be set");
      }
      if (reportLibraryModule == null) {
        throw new IllegalStateException(ReportLibraryModule.class.getCanonicalName() + " must be set");
      }
      if (imagesModule == null) {
        this.imagesModule = new ImagesModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvertDetailsComponent(this);
    }

    public Builder signupNavigatorModule(SignupNavigatorModule signupNavigatorModule) {
      // Passing null throws here, in the setter, rather than later in build.
      this.signupNavigatorModule = Preconditions.checkNotNull(signupNavigatorModule);
      return this;
    }

    public Builder reportLibraryModule(ReportLibraryModule reportLibraryModule) {
      this.reportLibraryModule = Preconditions.checkNotNull(reportLibraryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder advertDetailsModule(AdvertDetailsModule advertDetailsModule) {
      Preconditions.checkNotNull(advertDetailsModule);
      return this;
    }

    public Builder imagesModule(ImagesModule imagesModule) {
      this.imagesModule = Preconditions.checkNotNull(imagesModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Adapts a parent-component accessor to a Provider. Every get() calls the parent again, so no
   * instance is cached at this level.
   */
  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      // A null from the parent becomes a NullPointerException carrying this message, so the
      // failure shows up where the value is asked for.
      return Preconditions.checkNotNull(rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The remaining nested adapters follow the same pattern, each delegating to one parent method
   * with the same null check.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideSharedPreferences implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideSharedPreferences(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(rocketComponent.provideSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_provideCategoryAgent implements Provider<CategoriesAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideCategoryAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public CategoriesAgent get() {
      return Preconditions.checkNotNull(rocketComponent.provideCategoryAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_authenticationAgent implements Provider<AuthenticationAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_authenticationAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AuthenticationAgent get() {
      return Preconditions.checkNotNull(rocketComponent.authenticationAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_provideGson implements Provider<Gson> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideGson(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(rocketComponent.provideGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_getAbuseApolloClient implements Provider<ApolloClient> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAbuseApolloClient(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ApolloClient get() {
      return Preconditions.checkNotNull(rocketComponent.getAbuseApolloClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints implements Provider<RocketAPIEndpoints> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketAPIEndpoints get() {
      return Preconditions.checkNotNull(rocketComponent.rocketAPIEndpoints(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_houstonAgent implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_houstonAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(rocketComponent.houstonAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_provideShopAgent implements Provider<ShopAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideShopAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ShopAgent get() {
      return Preconditions.checkNotNull(rocketComponent.provideShopAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_rocketApplication implements Provider<RocketApplication> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_rocketApplication(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketApplication get() {
      // Source of both avatar-size providers, which read their size from this application
      // instance.
      return Preconditions.checkNotNull(rocketComponent.rocketApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
