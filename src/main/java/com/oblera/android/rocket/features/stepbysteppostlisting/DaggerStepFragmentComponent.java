/*
 * Wires the object graph used to inject StepFragment. Shared objects such as Retrofit,
 * SharedPreferences, analytic utilities, HoustonValues and the application come from a parent
 * RocketComponent, while post-listing, camera, location and tracking objects are assembled
 * locally. The Builder collects the parent component and optional modules, build fills in default
 * modules, and the private constructor runs initialize once to chain all providers together.
 * inject then hands a fragment to the members injector created at the end of that chain. The
 * nested provider classes adapt parent-component methods to the Provider interface and reject null
 * results.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent_Factory;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule_ProvidesImagesDirectoryFactory;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.LocationModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.LocationModule_ProvidesIsLocationEnabledFactory;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.TrackingModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.TrackingModule_ProvidesDraftFactory;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.TrackingModule_ProvidesTrackerFactory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerStepFragmentComponent implements StepFragmentComponent {
  /**
   * Each provider field is assigned once in initialize and not changed afterwards. It is either an
   * adapter over the parent component or a factory built from other provider fields.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<PostListingDataSource> postListingDataSourceProvider;

  private Provider<StepsDataSource> stepsDataSourceProvider;

  private Provider<CategoriesAgent> provideCategoryAgentProvider;

  private Provider<DraftDataSource> draftDataSourceProvider;

  private Provider<PostListingAgent> postListingAgentProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private Provider<Boolean> providesIsLocationEnabledProvider;

  private Provider<LocationAgent> locationAgentProvider;

  private Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  private Provider<RocketApplication> rocketApplicationProvider;

  private Provider<AdvertDetail> providesDraftProvider;

  private Provider<CameraAgent> cameraAgentProvider;

  private Provider<StepPresenter> stepPresenterProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StepByStepPostListingEventTracker> providesTrackerProvider;

  private Provider<File> providesImagesDirectoryProvider;

  /**
   * Last link of the chain, created at the end of initialize and used by every inject call.
   */
  private MembersInjector<StepFragment> stepFragmentMembersInjector;

  private DaggerStepFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the current value of the fields passed to it.
   * A field that is still null at that moment would be stored as null and fail only when a
   * fragment is injected. For example, the session agent provider is set before the tracker that
   * takes it, and the tracker is set before the post-listing, steps and camera providers and the
   * presenter that take it.
   */
  private void initialize(final Builder builder) {

    // The parent-component adapters are assigned at the points where later factories take them;
    // Retrofit, analytic utilities and SharedPreferences come first because the session agent and
    // tracker chain needs them.
    this.getRetrofitProvider = new RetrofitProvider(builder.rocketComponent);

    this.getAnalyticUtilsProvider = new AnalyticUtilsProvider(builder.rocketComponent);

    this.provideSharedPreferencesProvider =
        new SharedPreferencesProvider(builder.rocketComponent);

    // The session agent needs only SharedPreferences; this same provider instance is shared by the
    // tracker, the post-listing agent and the presenter.
    this.stepByStepSessionAgentProvider =
        StepByStepSessionAgent_Factory.create(provideSharedPreferencesProvider);

    // The tracker combines the tracking module held by the builder with analytic utilities and the
    // session agent.
    this.providesTrackerProvider =
        TrackingModule_ProvidesTrackerFactory.create(
            builder.trackingModule, getAnalyticUtilsProvider, stepByStepSessionAgentProvider);

    this.postListingDataSourceProvider =
        PostListingDataSource_Factory.create(getRetrofitProvider, providesTrackerProvider);

    this.provideCategoryAgentProvider =
        new CategoryAgentProvider(builder.rocketComponent);

    // The draft data source uses the same SharedPreferences provider, and providesDraftProvider
    // later derives the AdvertDetail for the presenter from it.
    this.draftDataSourceProvider =
        DraftDataSource_Factory.create(provideSharedPreferencesProvider);

    this.houstonAgentProvider = new HoustonAgentProvider(builder.rocketComponent);

    this.stepsDataSourceProvider =
        StepsDataSource_Factory.create(
            getRetrofitProvider, houstonAgentProvider, providesTrackerProvider);

    // The post-listing agent combines the remote data source, categories, drafts, steps and
    // session, so all five of those providers must already be assigned here.
    this.postListingAgentProvider =
        PostListingAgent_Factory.create(
            postListingDataSourceProvider,
            provideCategoryAgentProvider,
            draftDataSourceProvider,
            stepsDataSourceProvider,
            stepByStepSessionAgentProvider);

    this.rocketAPIEndpointsProvider =
        new RocketAPIEndpointsProvider(builder.rocketComponent);

    this.rocketApplicationProvider =
        new RocketApplicationProvider(builder.rocketComponent);

    // The images directory comes from the camera module and needs the application provider, which
    // is why the application adapter is set just above.
    this.providesImagesDirectoryProvider =
        CameraModule_ProvidesImagesDirectoryFactory.create(builder.cameraModule, rocketApplicationProvider);

    this.cameraAgentProvider =
        CameraAgent_Factory.create(
            rocketAPIEndpointsProvider, houstonAgentProvider, providesImagesDirectoryProvider, providesTrackerProvider);

    // The location-enabled flag depends only on the location module, whereas LocationAgent comes
    // from the parent component.
    this.providesIsLocationEnabledProvider =
        LocationModule_ProvidesIsLocationEnabledFactory.create(builder.locationModule);

    this.locationAgentProvider =
        new LocationAgentProvider(builder.rocketComponent);

    this.providesDraftProvider =
        TrackingModule_ProvidesDraftFactory.create(builder.trackingModule, draftDataSourceProvider);

    // The presenter takes nine providers, all assigned above this point.
    this.stepPresenterProvider =
        StepPresenter_Factory.create(
            postListingAgentProvider,
            cameraAgentProvider,
            rocketApplicationProvider,
            stepByStepSessionAgentProvider,
            houstonAgentProvider,
            providesIsLocationEnabledProvider,
            locationAgentProvider,
            providesTrackerProvider,
            providesDraftProvider);

    // The fragment injector resolves the presenter, analytic utilities and categories agent; the
    // analytic-utilities and categories providers are the same adapter instances used elsewhere in
    // this graph.
    this.stepFragmentMembersInjector =
        StepFragment_MembersInjector.create(
            stepPresenterProvider, getAnalyticUtilsProvider, provideCategoryAgentProvider);
  }

  @Override
  public void inject(StepFragment fragment) {
    // Resolves the fragment's dependencies at call time. Because none of the providers assigned in
    // initialize wrap their results in a cache, each inject walks the chain again through the
    // factories' get methods.
    stepFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Mutable collector for one component. Only rocketComponent is mandatory, and each setter
   * rejects null at the call rather than at build.
   */
  public static final class Builder {
    private CameraModule cameraModule;

    private LocationModule locationModule;

    private TrackingModule trackingModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * Missing modules receive default instances, but a missing parent component ends in an
     * IllegalStateException whose message starts with RocketComponent's canonical class name. The
     * defaults are stored in the builder, so a second build reuses the same module objects.
     */
    public StepFragmentComponent build() {
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStepFragmentComponent(this);
    }

    public Builder cameraModule(CameraModule cameraModule) {
      this.cameraModule = Preconditions.checkNotNull(cameraModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder deviceSupportModule(DeviceSupportModule deviceSupportModule) {
      Preconditions.checkNotNull(deviceSupportModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Calls provideCategoryAgent on every get with no caching. Preconditions.checkNotNull turns a
   * null result into a NullPointerException carrying the given message, so null never reaches a
   * consumer.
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

  /**
   * Same adapter pattern: each get delegates to houstonAgent, which supplies the HoustonValues
   * used by the steps data source, camera agent and presenter.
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

  /**
   * Delegates each get to the parent's locationAgent; only the presenter receives it.
   */
  private static class LocationAgentProvider implements Provider<LocationAgent> {
    private final RocketComponent rocketComponent;

    LocationAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public LocationAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.locationAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates each get to getRetrofit; the post-listing and steps data sources build on this.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final RocketComponent rocketComponent;

    RetrofitProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          rocketComponent.getRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates each get to getAnalyticUtils, feeding both the tracker and the fragment injector.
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

  /**
   * Delegates each get to rocketAPIEndpoints, used only by the camera agent.
   */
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
   * Delegates each get to provideSharedPreferences, which backs both the session agent and the
   * draft data source.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    SharedPreferencesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates each get to rocketApplication, needed by the images directory and the presenter.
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
}
