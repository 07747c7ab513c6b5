/*
 * Assembles the objects a PublicUserProfileFragment needs and injects them into it. The nested
 * Builder collects five modules and the parent RocketComponent, and build() passes itself to the
 * private constructor, which runs initialize once to create every provider before inject can be
 * called. Providers are wired in dependency order: ones reading from RocketComponent come first
 * and feed data sources, agents and use cases, and the presenter and the fragment's members
 * injector come last. Only the ActivityResultHelper and SignupNavigator bindings are wrapped in
 * DoubleCheck and cached for the component's lifetime; every other provider goes back to its
 * factory or to RocketComponent on each get().
 */
package com.oblera.android.rocket.features.profile;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.ReportLibraryModule;
import com.oblera.android.rocket.ReportLibraryModule_ProvideReportLibraryFactory;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.ads.AdsModule_ProvidesAdsAgentFactory;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.ads.GetAdsUseCase_Factory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.features.image.ImagesModule_ProvideAdListAvatarSizeInPixelsFactory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker_Factory;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileProperties_Factory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule_ProvideActivityResultHelperFactory;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule_ProvideSignupNavigatorFactory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.profile.PublicProfileAgent;
import com.oblera.android.rocket.profile.PublicUserProfileModule;
import com.oblera.android.rocket.profile.PublicUserProfileModule_ProvideNetworkPublicProfileDataSourceFactory;
import com.oblera.android.rocket.profile.PublicUserProfileModule_ProvidePublicProfileAgentFactory;
import com.oblera.android.rocket.profile.PublicUserProfileModule_ProvideUserIdFactory;
import com.oblera.android.rocket.profile.PublicUserProfileModule_ProvideUserNameFactory;
import com.oblera.android.rocket.profile.api.NetworkPublicProfileDataSource;
import com.oblera.android.rocket.report.ReportLibrary;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPublicUserProfileComponent implements PublicUserProfileComponent {
    private Provider<RocketApplication> rocketApplicationProvider;

    private Provider<Integer> provideAdListAvatarSizeInPixelsProvider;

    private Provider<AnalyticUtils> getAnalyticUtilsProvider;

    private Provider<Retrofit> getRetrofitProvider;

    /**
     * Supplies the profile's user id from the PublicUserProfileModule instance alone, with no
     * other inputs; the presenter receives it together with the user name provider below.
     */
    private Provider<String> provideUserIdProvider;

    private Provider<String> provideUserNameProvider;

    private Provider<DataManager> datamanagerProvider;

    private Provider<ProfileEventTracker> profileEventTrackerProvider;

    private Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

    private Provider<HoustonValues> houstonAgentProvider;

    private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

    /**
     * Held without a type argument; its only use is as the ads network data source passed to
     * AdsModule_ProvidesAdsAgentFactory.create.
     */
    private Provider networkAdsDataSourceProvider;

    private Provider<AuthenticationAgent> authenticationAgentProvider;

    private Provider<CategoryFiltersAgent> providesGetSearchFiltersAgentProvider;

    private Provider<FiltersAgent> providesFiltersAgentProvider;

    private Provider<CreateSearchFilters> createSearchFiltersProvider;

    /**
     * Not wrapped in DoubleCheck, so this component does not cache the presenter itself between
     * get() calls.
     */
    private Provider<PublicUserProfilePresenter> publicUserProfilePresenterProvider;

    private Provider<AdsAgent> providesAdsAgentProvider;

    private Provider<GetAdsUseCase> getAdsUseCaseProvider;

    private Provider<ApolloClient> getAbuseApolloClientProvider;

    private Provider<ReportLibrary> provideReportLibraryProvider;

    /**
     * A caching provider: DoubleCheck returns the same ActivityResultHelper from every get() on
     * this component instance.
     */
    private Provider<ActivityResultHelper> provideActivityResultHelperProvider;

    private Provider<SignupNavigator> provideSignupNavigatorProvider;

    private Provider<RegionsAgent> providesRegionAgentProvider;

    private Provider<CategoriesAgent> provideCategoryAgentProvider;

    private Provider<NetworkPublicProfileDataSource> provideNetworkPublicProfileDataSourceProvider;

    private Provider<PublicProfileAgent> providePublicProfileAgentProvider;

    /**
     * Assigned last in initialize because it takes eight of the providers; the constructor always
     * runs initialize, so this is set before inject can be reached.
     */
    private MembersInjector<PublicUserProfileFragment> publicUserProfileFragmentMembersInjector;

    /**
     * Private so instances come only from Builder.build(), which has already checked or defaulted
     * every module before initialize reads them.
     */
    private DaggerPublicUserProfileComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Starting point for configuring the component; nothing is validated until build() is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the provider references it is given at create time, so a provider field
     * must be assigned before it is passed on. For example, the profile chain sets Retrofit and
     * HoustonValues, then the network data source, then PublicProfileAgent, then
     * GetPublicProfileUseCase, and each step reads the field set just above it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Wrapping a RocketComponent accessor does no work now; the accessor is first called when
        // get() runs.
        this.getAnalyticUtilsProvider =
            new AnalyticUtilsProvider(builder.rocketComponent);
        this.datamanagerProvider = new DataManagerProvider(builder.rocketComponent);
        this.providesFiltersAgentProvider = new FiltersAgentProvider(builder.rocketComponent);
        this.providesGetSearchFiltersAgentProvider =
            new CategoryFiltersAgentProvider(builder.rocketComponent);
        // CreateSearchFilters needs both filter agents, which is why the two lines above come
        // first.
        this.createSearchFiltersProvider =
            CreateSearchFilters_Factory.create(
                providesFiltersAgentProvider, providesGetSearchFiltersAgentProvider);
        this.providesRegionAgentProvider = new RegionsAgentProvider(builder.rocketComponent);
        this.provideCategoryAgentProvider = new CategoryAgentProvider(builder.rocketComponent);
        this.getRetrofitProvider = new RetrofitProvider(builder.rocketComponent);
        this.houstonAgentProvider = new HoustonAgentProvider(builder.rocketComponent);
        // PublicUserProfileModule builds the network data source from the Retrofit and
        // HoustonValues providers, which are both backed by RocketComponent.
        this.provideNetworkPublicProfileDataSourceProvider =
            PublicUserProfileModule_ProvideNetworkPublicProfileDataSourceFactory.create(
                builder.publicUserProfileModule, getRetrofitProvider, houstonAgentProvider);
        this.providePublicProfileAgentProvider =
            PublicUserProfileModule_ProvidePublicProfileAgentFactory.create(
                builder.publicUserProfileModule, provideNetworkPublicProfileDataSourceProvider);
        this.getPublicProfileUseCaseProvider =
            GetPublicProfileUseCase_Factory.create(providePublicProfileAgentProvider);
        this.rocketAPIEndpointsProvider = new RocketAPIEndpointsProvider(builder.rocketComponent);
        // Reuses houstonAgentProvider, which the profile data source above also receives, together
        // with the REST endpoints from RocketComponent.
        this.networkAdsDataSourceProvider =
                NetworkAdsDataSource_Factory.create(
                        rocketAPIEndpointsProvider, houstonAgentProvider);
        // RequestParamsBuilderMapper_Factory.create() takes no inputs, so apart from the AdsModule
        // instance the ads agent's only wired dependency is the network data source.
        this.providesAdsAgentProvider =
            AdsModule_ProvidesAdsAgentFactory.create(
                builder.adsModule,
                networkAdsDataSourceProvider,
                RequestParamsBuilderMapper_Factory.create());
        this.rocketApplicationProvider = new RocketApplicationProvider(builder.rocketComponent);
        // ImagesModule computes the avatar size as an Integer from the application, so
        // rocketApplicationProvider must be set first.
        this.provideAdListAvatarSizeInPixelsProvider =
            ImagesModule_ProvideAdListAvatarSizeInPixelsFactory.create(
                builder.imagesModule, rocketApplicationProvider);
        // GetAdsUseCase combines the ads agent, the category agent from RocketComponent and the
        // avatar size, all three assigned above.
        this.getAdsUseCaseProvider =
            GetAdsUseCase_Factory.create(
                providesAdsAgentProvider,
                provideCategoryAgentProvider,
                provideAdListAvatarSizeInPixelsProvider);
        // User id and name depend only on the module instance the caller gave the builder, which
        // is why build() refuses a missing PublicUserProfileModule.
        this.provideUserIdProvider =
            PublicUserProfileModule_ProvideUserIdFactory.create(builder.publicUserProfileModule);
        this.provideUserNameProvider =
            PublicUserProfileModule_ProvideUserNameFactory.create(builder.publicUserProfileModule);
        // ProfileProperties_Factory.create() takes no inputs, so AnalyticUtils from
        // RocketComponent is the tracker's only outside dependency.
        this.profileEventTrackerProvider =
            ProfileEventTracker_Factory.create(getAnalyticUtilsProvider, ProfileProperties_Factory.create());
        this.authenticationAgentProvider =
            new AuthenticationAgentProvider(builder.rocketComponent);
        // The presenter gathers the profile and ads use cases, the user id and name, the tracker
        // and the authentication agent; that authentication provider object is the same one the
        // signup navigator below receives.
        this.publicUserProfilePresenterProvider =
            PublicUserProfilePresenter_Factory.create(
                    getPublicProfileUseCaseProvider,
                    getAdsUseCaseProvider,
                    provideUserIdProvider,
                    provideUserNameProvider,
                    profileEventTrackerProvider,
                    authenticationAgentProvider);
        // The Apollo client comes from RocketComponent's getAbuseApolloClient and is passed only
        // to the report library.
        this.getAbuseApolloClientProvider =
            new AbuseApolloClientProvider(builder.rocketComponent);
        this.provideReportLibraryProvider =
            ReportLibraryModule_ProvideReportLibraryFactory.create(
                builder.reportLibraryModule, getAbuseApolloClientProvider);
        // DoubleCheck creates the helper on the first get() and returns that same object
        // afterwards, so the signup navigator and anything else here share one helper per
        // component instance.
        this.provideActivityResultHelperProvider =
            DoubleCheck.provider(
                    SignupNavigatorModule_ProvideActivityResultHelperFactory.create(
                            builder.signupNavigatorModule));
        // Cached like the helper, so the fragment gets one navigator per component, built from the
        // shared helper and the authentication agent.
        this.provideSignupNavigatorProvider =
            DoubleCheck.provider(
                    SignupNavigatorModule_ProvideSignupNavigatorFactory.create(
                            builder.signupNavigatorModule,
                            provideActivityResultHelperProvider,
                            authenticationAgentProvider));
        // Built last because it needs eight of the providers above; the fragment's fields are
        // filled from them each time inject runs.
        this.publicUserProfileFragmentMembersInjector =
                PublicUserProfileFragment_MembersInjector.create(
                        getAnalyticUtilsProvider,
                        datamanagerProvider,
                        createSearchFiltersProvider,
                        providesRegionAgentProvider,
                        provideCategoryAgentProvider,
                        publicUserProfilePresenterProvider,
                        provideReportLibraryProvider,
                        provideSignupNavigatorProvider);
    }

    /**
     * Each call asks every provider again: uncached bindings go back to their factories or to
     * RocketComponent, while the two DoubleCheck bindings hand back their cached objects.
     */
    @Override
    public void inject(PublicUserProfileFragment fragment) {
        publicUserProfileFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Holds the modules and the parent component until build(); all six fields start as null.
     */
    public static final class Builder {
        private PublicUserProfileModule publicUserProfileModule;

        private AdsModule adsModule;

        private SignupNavigatorModule signupNavigatorModule;

        private ReportLibraryModule reportLibraryModule;

        private ImagesModule imagesModule;

        private RocketComponent rocketComponent;

        private Builder() {}

        /**
         * Checks in a fixed order and reports only the first missing piece. AdsModule and
         * ImagesModule are made with their no-argument constructors when absent, while
         * PublicUserProfileModule, ReportLibraryModule, SignupNavigatorModule and RocketComponent
         * must be supplied. Example: setting the profile module, report module, signup module and
         * RocketComponent succeeds with new ads and images modules; leaving out both the signup
         * module and RocketComponent throws IllegalStateException naming only
         * SignupNavigatorModule.
         */
        public PublicUserProfileComponent build() {
            if (publicUserProfileModule == null) {
                throw new IllegalStateException(
                    PublicUserProfileModule.class.getCanonicalName() + " must be set");
            }
            if (adsModule == null) {
                this.adsModule = new AdsModule();
            }
            if (imagesModule == null) {
                this.imagesModule = new ImagesModule();
            }
            if (reportLibraryModule == null) {
                throw new IllegalStateException(
                        ReportLibraryModule.class.getCanonicalName() + " must be set");
            }
            if (signupNavigatorModule == null) {
                throw new IllegalStateException(
                        SignupNavigatorModule.class.getCanonicalName() + " must be set");
            }
            if (rocketComponent == null) {
                throw new IllegalStateException(
                        RocketComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPublicUserProfileComponent(this);
        }

        /**
         * Each setter rejects null at once through Preconditions.checkNotNull, which throws
         * NullPointerException, and returns the builder for chaining; calling a setter twice keeps
         * the later value.
         */
        public Builder publicUserProfileModule(PublicUserProfileModule publicUserProfileModule) {
            this.publicUserProfileModule = Preconditions.checkNotNull(publicUserProfileModule);
            return this;
        }

        /**
         * Optional: if this is never called, build() supplies a new AdsModule.
         */
        public Builder adsModule(AdsModule adsModule) {
            this.adsModule = Preconditions.checkNotNull(adsModule);
            return this;
        }

        public Builder signupNavigatorModule(SignupNavigatorModule signupNavigatorModule) {
            this.signupNavigatorModule = Preconditions.checkNotNull(signupNavigatorModule);
            return this;
        }

        public Builder reportLibraryModule(ReportLibraryModule reportLibraryModule) {
            this.reportLibraryModule = Preconditions.checkNotNull(reportLibraryModule);
            return this;
        }

        /**
         * Optional like adsModule; build() falls back to a new ImagesModule.
         */
        public Builder imagesModule(ImagesModule imagesModule) {
            this.imagesModule = Preconditions.checkNotNull(imagesModule);
            return this;
        }

        /**
         * Required, because every provider adapter nested below reads from this object.
         */
        public Builder rocketComponent(RocketComponent rocketComponent) {
            this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
            return this;
        }
    }

    /**
     * Adapts one RocketComponent accessor to Provider. Nothing is cached: every get() calls
     * getAnalyticUtils again, and a null result becomes a NullPointerException with the message
     * shown. The other nested provider classes below follow the same pattern, each with its own
     * accessor.
     */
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

    private static class DataManagerProvider implements Provider<DataManager> {
        private final RocketComponent rocketComponent;

        DataManagerProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(
                    rocketComponent.datamanager(),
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

    /**
     * Feeds only CreateSearchFilters, together with FiltersAgentProvider.
     */
    private static class CategoryFiltersAgentProvider implements Provider<CategoryFiltersAgent> {
        private final RocketComponent rocketComponent;

        CategoryFiltersAgentProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public CategoryFiltersAgent get() {
            return Preconditions.checkNotNull(
                    rocketComponent.providesGetSearchFiltersAgent(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RegionsAgentProvider implements Provider<RegionsAgent> {
        private final RocketComponent rocketComponent;

        RegionsAgentProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public RegionsAgent get() {
            return Preconditions.checkNotNull(
                    rocketComponent.providesRegionAgent(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter feeds both GetAdsUseCase and the fragment's members injector.
     */
    private static class CategoryAgentProvider implements Provider<CategoriesAgent> {
        private final RocketComponent rocketComponent;

        CategoryAgentProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public CategoriesAgent get() {
            return Preconditions.checkNotNull(
                    rocketComponent.provideCategoryAgent(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RetrofitProvider implements Provider<Retrofit> {
        private final RocketComponent rocketComponent;

        RetrofitProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(
                    rocketComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by the network profile data source and the network ads data source.
     */
    private static class HoustonAgentProvider implements Provider<HoustonValues> {
        private final RocketComponent rocketComponent;

        HoustonAgentProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public HoustonValues get() {
            return Preconditions.checkNotNull(
                    rocketComponent.houstonAgent(),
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

    /**
     * Its only use in this component is computing the ad list avatar size in ImagesModule.
     */
    private static class RocketApplicationProvider implements Provider<RocketApplication> {
        private final RocketComponent rocketComponent;

        RocketApplicationProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public RocketApplication get() {
            return Preconditions.checkNotNull(
                    rocketComponent.rocketApplication(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * One instance of this adapter is shared by the presenter and the signup navigator, yet each
     * get() still calls authenticationAgent() again.
     */
    private static class AuthenticationAgentProvider implements Provider<AuthenticationAgent> {
        private final RocketComponent rocketComponent;

        AuthenticationAgentProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public AuthenticationAgent get() {
            return Preconditions.checkNotNull(
                    rocketComponent.authenticationAgent(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the report library's Apollo client and is used for nothing else in this component.
     */
    private static class AbuseApolloClientProvider implements Provider<ApolloClient> {
        private final RocketComponent rocketComponent;

        AbuseApolloClientProvider(RocketComponent rocketComponent) {
            this.rocketComponent = rocketComponent;
        }

        @Override
        public ApolloClient get() {
            return Preconditions.checkNotNull(
                    rocketComponent.getAbuseApolloClient(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
