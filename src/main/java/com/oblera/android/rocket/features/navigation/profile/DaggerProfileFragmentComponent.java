/*
 * Assembles the dependencies a ProfileFragment needs and injects them into it. A Builder takes a
 * required RocketComponent and an optional AdsModule; build() fills in a default AdsModule,
 * rejects a missing RocketComponent, and hands itself to the private constructor, which wires
 * every provider in initialize(). Objects the parent component already exposes are reached through
 * small adapter providers that call its getter on each get() and reject null. Use cases, the ads
 * agent, the event tracker and the presenter come from factories chained on those adapters.
 * inject() passes a fragment to the members injector assembled last.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.ads.AdsModule_ProvidesAdsAgentFactory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker_Factory;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileProperties_Factory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.BuildConfigAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class DaggerProfileFragmentComponent implements ProfileFragmentComponent {
  private Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private Provider<Subject<UploadImageStateModel>> getPublisherForAvatarChangeProvider;

  private Provider<BuildConfigAgent> provideBuildConfigAgentProvider;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<CategoriesAgent> provideCategoryAgentProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  private Provider<AuthenticationAgent> authenticationAgentProvider;

  private Provider<GetMyAdsUseCase> getMyAdsUseCaseProvider;

  private Provider<ProfileAgent> getProfileAgentProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<AdsAgent> providesAdsAgentProvider;

  private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private Provider<ProfileEventTracker> profileEventTrackerProvider;

  private Provider networkAdsDataSourceProvider;

  /**
   * Private, so only Builder.build() reaches it, which guarantees builder.rocketComponent is
   * non-null before any adapter is created.
   */
  private DaggerProfileFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider fields by reference at creation time, so
   * every field must be assigned before the factory that takes it. For example,
   * profileEventTrackerProvider is set before GetProfileUseCase_Factory and
   * ProfilePresenter_Factory use it, and moving either earlier would hand them null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getProfileAgentProvider =
        new com_oblera_android_rocket_RocketComponent_getProfileAgent(builder.rocketComponent);

    this.getAnalyticUtilsProvider =
        new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(builder.rocketComponent);

    // One tracker provider feeds both the profile use case and the presenter, and it wraps the
    // analytics adapter that the fragment also receives.
    this.profileEventTrackerProvider =
        ProfileEventTracker_Factory.create(
            getAnalyticUtilsProvider, ProfileProperties_Factory.create());

    this.getProfileUseCaseProvider =
        GetProfileUseCase_Factory.create(getProfileAgentProvider, profileEventTrackerProvider);

    this.authenticationAgentProvider =
        new com_oblera_android_rocket_RocketComponent_authenticationAgent(
            builder.rocketComponent);

    this.rocketAPIEndpointsProvider =
        new com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(
            builder.rocketComponent);

    this.houstonAgentProvider =
        new com_oblera_android_rocket_RocketComponent_houstonAgent(builder.rocketComponent);

    // Start of the ads chain: API endpoints and Houston values feed the network data source, the
    // AdsModule turns that into the ads agent, and GetMyAdsUseCase pairs it with the
    // authentication agent.
    this.networkAdsDataSourceProvider =
        NetworkAdsDataSource_Factory.create(rocketAPIEndpointsProvider, houstonAgentProvider);

    // Uses builder.adsModule, which build() guarantees is non-null, either the caller's module or
    // a default one.
    this.providesAdsAgentProvider =
        AdsModule_ProvidesAdsAgentFactory.create(
            builder.adsModule,
            networkAdsDataSourceProvider,
            RequestParamsBuilderMapper_Factory.create());

    this.getMyAdsUseCaseProvider =
        GetMyAdsUseCase_Factory.create(authenticationAgentProvider, providesAdsAgentProvider);

    this.getPublisherForAvatarChangeProvider =
        new com_oblera_android_rocket_RocketComponent_getPublisherForAvatarChange(
            builder.rocketComponent);

    this.provideBuildConfigAgentProvider =
        new com_oblera_android_rocket_RocketComponent_provideBuildConfigAgent(
            builder.rocketComponent);

    // The presenter combines both use cases, the avatar-change subject, build config values, the
    // tracker and Houston values; each argument must already be assigned above.
    this.profilePresenterProvider =
        ProfilePresenter_Factory.create(
            getProfileUseCaseProvider,
            getMyAdsUseCaseProvider,
            getPublisherForAvatarChangeProvider,
            provideBuildConfigAgentProvider,
            profileEventTrackerProvider,
            houstonAgentProvider);

    this.provideCategoryAgentProvider =
        new com_oblera_android_rocket_RocketComponent_provideCategoryAgent(
            builder.rocketComponent);

    // Built last because it needs the presenter provider plus three adapters; the fragment
    // receives the presenter, analytics, categories and Houston values.
    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(
            profilePresenterProvider,
            getAnalyticUtilsProvider,
            provideCategoryAgentProvider,
            houstonAgentProvider);
  }

  /**
   * Fills the injectable members of the given fragment; calling it on a second fragment asks the
   * providers again for that one.
   */
  @Override
  public void inject(ProfileFragment profileFragment) {
    profileFragmentMembersInjector.injectMembers(profileFragment);
  }

  /**
   * Collects the parent component and ads module; setters may be called in any order and a later
   * call replaces an earlier value.
   */
  public static final class Builder {
    private RocketComponent rocketComponent;

    private AdsModule adsModule;

    private Builder() {}

    /**
     * The default is applied before the required check, so a caller may omit adsModule but not
     * rocketComponent; a missing component throws IllegalStateException naming the RocketComponent
     * type.
     */
    public ProfileFragmentComponent build() {
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileFragmentComponent(this);
    }

    /**
     * A null argument fails here with Dagger's checkNotNull rather than later inside build().
     */
    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Each adapter holds the parent component and calls the matching getter on every get(), without
   * caching the result here; a null from the parent throws with the stated message. The adapters
   * below follow the same pattern for their own getters.
   */
  private static class com_oblera_android_rocket_RocketComponent_getProfileAgent
      implements Provider<ProfileAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getProfileAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ProfileAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.getProfileAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils
      implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      return Preconditions.checkNotNull(
          rocketComponent.getAnalyticUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_authenticationAgent
      implements Provider<AuthenticationAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_authenticationAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AuthenticationAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.authenticationAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints
      implements Provider<RocketAPIEndpoints> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketAPIEndpoints get() {
      return Preconditions.checkNotNull(
          rocketComponent.rocketAPIEndpoints(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_houstonAgent
      implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_houstonAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(
          rocketComponent.houstonAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The avatar-change subject comes from the parent component, so whatever instance it returns is
   * what the presenter receives.
   */
  private static class com_oblera_android_rocket_RocketComponent_getPublisherForAvatarChange
      implements Provider<Subject<UploadImageStateModel>> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getPublisherForAvatarChange(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public Subject<UploadImageStateModel> get() {
      return Preconditions.checkNotNull(
          rocketComponent.getPublisherForAvatarChange(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_provideBuildConfigAgent
      implements Provider<BuildConfigAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideBuildConfigAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public BuildConfigAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideBuildConfigAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_provideCategoryAgent
      implements Provider<CategoriesAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideCategoryAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public CategoriesAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideCategoryAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
