/*
 * Wires the dependencies of EditAdFragment with Dagger. A Builder collects two modules and the
 * app-wide RocketComponent, and the private constructor turns them into a graph of providers. The
 * providers for the HTTP client, API endpoints, Houston values, application, analytics and shared
 * preferences each delegate to RocketComponent. The other providers are factories that combine
 * these into an Apollo client, an edit agent, a camera agent, a session tracker and finally the
 * presenter. inject hands that presenter to a fragment through its members injector.
 */
package com.oblera.android.rocket.features.editing;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent_Factory;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent_Factory;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule_ProvidesImagesDirectoryFactory;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker_Factory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerEditAdComponent implements EditAdComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<ApolloClient> provideEditAdApolloClientProvider;

  private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<EditAdAgent> editAdAgentProvider;

  private Provider<RocketApplication> rocketApplicationProvider;

  private Provider<File> providesImagesDirectoryProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  private Provider<StepByStepPostListingEventTracker> stepByStepPostListingEventTrackerProvider;

  private Provider<CameraAgent> cameraAgentProvider;

  private Provider<EditAdPresenter> editAdPresenterProvider;

  /**
   * This is the last link in the chain, and inject uses only this field.
   */
  private MembersInjector<EditAdFragment> editAdFragmentMembersInjector;

  /**
   * Only build() calls this, and only after the builder's checks have passed.
   */
  private DaggerEditAdComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The component can only be obtained through Builder.build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider objects passed to it, so a provider field must be assigned
   * before any later line uses it. Reordering these steps would hand null providers to the
   * factories.
   */
  private void initialize(final Builder builder) {
    // Every provider backed by RocketComponent reads the same builder.rocketComponent, which
    // build() has already checked is non-null.
    this.okHttpClientProvider = new RocketComponentOkHttpClientProvider(builder.rocketComponent);
    this.provideEditAdApolloClientProvider =
        EditAdModule_ProvideEditAdApolloClientFactory.create(builder.editAdModule, okHttpClientProvider);
    this.rocketAPIEndpointsProvider = new RocketComponentRocketAPIEndpointsProvider(builder.rocketComponent);
    this.houstonAgentProvider = new RocketComponentHoustonAgentProvider(builder.rocketComponent);
    // Example of the chain: the Apollo client provider depends on the OkHttp provider above, and
    // the edit agent depends on it plus the endpoints and Houston providers.
    this.editAdAgentProvider =
        EditAdAgent_Factory.create(provideEditAdApolloClientProvider, rocketAPIEndpointsProvider, houstonAgentProvider);
    this.rocketApplicationProvider = new RocketComponentRocketApplicationProvider(builder.rocketComponent);
    // CameraModule supplies the images directory, using the application obtained from
    // RocketComponent.
    this.providesImagesDirectoryProvider =
        CameraModule_ProvidesImagesDirectoryFactory.create(builder.cameraModule, rocketApplicationProvider);
    this.getAnalyticUtilsProvider = new RocketComponentAnalyticUtilsProvider(builder.rocketComponent);
    this.provideSharedPreferencesProvider = new RocketComponentSharedPreferencesProvider(builder.rocketComponent);
    // The session agent is built on shared preferences. The tracker needs both the session agent
    // and analytics before the camera agent can be created.
    this.stepByStepSessionAgentProvider = StepByStepSessionAgent_Factory.create(provideSharedPreferencesProvider);
    this.stepByStepPostListingEventTrackerProvider =
        StepByStepPostListingEventTracker_Factory.create(getAnalyticUtilsProvider, stepByStepSessionAgentProvider);
    // The camera agent reuses the endpoints and Houston providers that also feed the edit agent.
    this.cameraAgentProvider = CameraAgent_Factory.create(rocketAPIEndpointsProvider, houstonAgentProvider,
        providesImagesDirectoryProvider, stepByStepPostListingEventTrackerProvider);
    // The presenter joins the editing and camera branches of the graph.
    this.editAdPresenterProvider = EditAdPresenter_Factory.create(editAdAgentProvider, cameraAgentProvider);
    this.editAdFragmentMembersInjector = EditAdFragment_MembersInjector.create(editAdPresenterProvider);
  }

  @Override
  public void inject(EditAdFragment editAdFragment) {
    // Fills the fragment's injectable members, using a presenter obtained from the provider chain
    // above.
    editAdFragmentMembersInjector.injectMembers(editAdFragment);
  }

  public static final class Builder {
    private EditAdModule editAdModule;

    private CameraModule cameraModule;

    private RocketComponent rocketComponent;

    private Builder() {
    }

    /**
     * Both modules fall back to new default instances. RocketComponent has no default and must be
     * supplied, or build() throws an IllegalStateException that names it.
     */
    public EditAdComponent build() {
      if (editAdModule == null) {
        this.editAdModule = new EditAdModule();
      }
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditAdComponent(this);
    }

    @Deprecated
    public Builder signupNavigatorModule(SignupNavigatorModule signupNavigatorModule) {
      Preconditions.checkNotNull(signupNavigatorModule);
      return this;
    }

    public Builder editAdModule(EditAdModule editAdModule) {
      // Each setter rejects null with a NullPointerException and returns the builder for chaining.
      // Calling a setter twice keeps the last value.
      this.editAdModule = Preconditions.checkNotNull(editAdModule);
      return this;
    }

    public Builder cameraModule(CameraModule cameraModule) {
      this.cameraModule = Preconditions.checkNotNull(cameraModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Each provider below asks RocketComponent again on every get(). If the component returns null,
   * it fails with a NullPointerException that carries the given message.
   */
  private static class RocketComponentOkHttpClientProvider implements Provider<OkHttpClient> {
    private final RocketComponent rocketComponent;

    RocketComponentOkHttpClientProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(rocketComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentRocketAPIEndpointsProvider implements Provider<RocketAPIEndpoints> {
    private final RocketComponent rocketComponent;

    RocketComponentRocketAPIEndpointsProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketAPIEndpoints get() {
      return Preconditions.checkNotNull(rocketComponent.rocketAPIEndpoints(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentHoustonAgentProvider implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    RocketComponentHoustonAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(rocketComponent.houstonAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentRocketApplicationProvider implements Provider<RocketApplication> {
    private final RocketComponent rocketComponent;

    RocketComponentRocketApplicationProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketApplication get() {
      return Preconditions.checkNotNull(rocketComponent.rocketApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentAnalyticUtilsProvider implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    RocketComponentAnalyticUtilsProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      // This analytics object feeds the event tracker, which in turn feeds the camera agent.
      return Preconditions.checkNotNull(rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    RocketComponentSharedPreferencesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      // These shared preferences back the step-by-step session agent.
      return Preconditions.checkNotNull(rocketComponent.provideSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
