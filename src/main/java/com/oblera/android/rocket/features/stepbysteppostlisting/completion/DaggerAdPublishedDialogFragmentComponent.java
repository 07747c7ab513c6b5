/*
 * Wires the dependencies for AdPublishedDialogFragment. Builder collects a required
 * RocketComponent and two optional modules, and build fills any missing module with a new
 * instance. initialize chains the providers: the profile agent, shared preferences and analytics
 * come from RocketComponent through small adapter classes; the session agent is built from
 * preferences; the tracker from the tracking module, analytics and the session agent; and the
 * draft source from its module and preferences. These four feed the presenter factory, which feeds
 * the members injector that inject uses.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.completion;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSource;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSourceModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSourceModule_ProvidesDraftDataSourceFactory;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent_Factory;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.TrackingModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.TrackingModule_ProvidesTrackerFactory;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdPublishedDialogFragmentComponent implements AdPublishedDialogFragmentComponent {
  private Provider<ProfileAgent> getProfileAgentProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<StepByStepPostListingEventTracker> providesTrackerProvider;

  private Provider<DraftDataSource> providesDraftDataSourceProvider;

  private Provider<AdPublishedPresenter> adPublishedPresenterProvider;

  private MembersInjector<AdPublishedDialogFragment> adPublishedDialogFragmentMembersInjector;

  /**
   * Construction goes only through Builder.build, which makes sure the required RocketComponent is
   * set.
   */
  private DaggerAdPublishedDialogFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created after the providers it receives, for example the
   * session agent before the tracker and presenter providers that take it.
   */
  private void initialize(final Builder builder) {
    this.getProfileAgentProvider = new com_oblera_android_rocket_RocketComponent_getProfileAgent(
        builder.rocketComponent);
    this.provideSharedPreferencesProvider = new com_oblera_android_rocket_RocketComponent_provideSharedPreferences(
        builder.rocketComponent);
    // This one session-agent provider is handed to both the tracker factory and the presenter
    // factory.
    this.stepByStepSessionAgentProvider =
        StepByStepSessionAgent_Factory.create(provideSharedPreferencesProvider);
    this.getAnalyticUtilsProvider = new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(
        builder.rocketComponent);
    this.providesTrackerProvider =
        TrackingModule_ProvidesTrackerFactory.create(
            builder.trackingModule, getAnalyticUtilsProvider, stepByStepSessionAgentProvider);
    // The draft source reads the same shared-preferences provider that the session agent uses.
    this.providesDraftDataSourceProvider =
        DraftDataSourceModule_ProvidesDraftDataSourceFactory.create(
            builder.draftDataSourceModule, provideSharedPreferencesProvider);
    this.adPublishedPresenterProvider =
        AdPublishedPresenter_Factory.create(
            getProfileAgentProvider,
            stepByStepSessionAgentProvider,
            providesTrackerProvider,
            providesDraftDataSourceProvider);
    this.adPublishedDialogFragmentMembersInjector =
        AdPublishedDialogFragment_MembersInjector.create(adPublishedPresenterProvider);
  }

  @Override
  public void inject(AdPublishedDialogFragment fragment) {
    // Delegates to the members injector, which throws on a null fragment and otherwise sets the
    // fragment's presenter.
    adPublishedDialogFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private TrackingModule trackingModule;

    private DraftDataSourceModule draftDataSourceModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    public AdPublishedDialogFragmentComponent build() {
      // Missing modules default to new instances, so a caller needs to set only rocketComponent,
      // which is all AdPublishedDialogFragment sets.
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (draftDataSourceModule == null) {
        this.draftDataSourceModule = new DraftDataSourceModule();
      }
      // RocketComponent has no default, so build throws IllegalStateException naming the class
      // when it is missing.
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdPublishedDialogFragmentComponent(this);
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      // Passing null throws at once instead of leaving build to fall back to a default module.
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder draftDataSourceModule(DraftDataSourceModule draftDataSourceModule) {
      this.draftDataSourceModule = Preconditions.checkNotNull(draftDataSourceModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Exposes RocketComponent.getProfileAgent as a Provider, and every get asks the component again.
   */
  private static class com_oblera_android_rocket_RocketComponent_getProfileAgent implements Provider<ProfileAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getProfileAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ProfileAgent get() {
      // If the component returns null, this throws a NullPointerException with this message
      // instead of passing null into the presenter.
      return Preconditions.checkNotNull(rocketComponent.getProfileAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes RocketComponent.provideSharedPreferences as a Provider, with the same non-null check
   * on every get.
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

  /**
   * Exposes RocketComponent.getAnalyticUtils as a Provider for the tracker, with the same non-null
   * check on every get.
   */
  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      return Preconditions.checkNotNull(rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
