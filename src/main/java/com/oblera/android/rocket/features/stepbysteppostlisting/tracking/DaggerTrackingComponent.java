/*
 * Assembles the object graph behind TrackingComponent. A Builder collects the two modules and the
 * required RocketComponent, initialize chains providers from them, and each inject method hands
 * its target to a members injector that sets its dependencies. Analytics, shared preferences and
 * remote values are fetched from RocketComponent on each request; the tracker, draft data source
 * and draft come from the module factories. initialize builds each provider only after the
 * providers it consumes, and none of them is wrapped in a caching layer there.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.tracking;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.DiscardableActivity;
import com.oblera.android.rocket.features.stepbysteppostlisting.DiscardableActivity_MembersInjector;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSource;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSourceModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSourceModule_ProvidesDraftDataSourceFactory;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent_Factory;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.FieldBuilder;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.FieldBuilder_MembersInjector;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerTrackingComponent implements TrackingComponent {
  /**
   * Each of these is set once in initialize and shared by the members injectors. Several are also
   * inputs to others; for example, sharedPreferencesProvider feeds both the session agent and the
   * draft data source.
   */
  private Provider<AnalyticUtils> analyticUtilsProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  private Provider<StepByStepPostListingEventTracker> providesTrackerProvider;

  private Provider<DraftDataSource> providesDraftDataSourceProvider;

  private Provider<AdvertDetail> providesDraftProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private MembersInjector<FieldBuilder> fieldBuilderMembersInjector;

  private MembersInjector<DiscardableActivity> discardableActivityMembersInjector;

  /**
   * Instances come only from Builder.build, which has already filled in the module defaults and
   * checked rocketComponent.
   */
  private DaggerTrackingComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.analyticUtilsProvider = new AnalyticUtilsProvider(builder.rocketComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.rocketComponent);
    this.stepByStepSessionAgentProvider = StepByStepSessionAgent_Factory.create(sharedPreferencesProvider);
    // The tracker provider consumes the analytics and session-agent providers assigned just above.
    // Moving this line earlier would hand null providers to the factory.
    this.providesTrackerProvider = TrackingModule_ProvidesTrackerFactory.create(builder.trackingModule, analyticUtilsProvider, stepByStepSessionAgentProvider);
    this.providesDraftDataSourceProvider = DraftDataSourceModule_ProvidesDraftDataSourceFactory.create(builder.draftDataSourceModule, sharedPreferencesProvider);
    // The AdvertDetail injected as the draft is obtained through the draft data source provider
    // built on the previous line.
    this.providesDraftProvider = TrackingModule_ProvidesDraftFactory.create(builder.trackingModule, providesDraftDataSourceProvider);
    this.houstonAgentProvider = new HoustonAgentProvider(builder.rocketComponent);
    // FieldBuilder receives the tracker, the draft and the remote values. DiscardableActivity, on
    // the next line, receives analytics, the draft data source and the tracker.
    this.fieldBuilderMembersInjector = FieldBuilder_MembersInjector.create(providesTrackerProvider, providesDraftProvider, houstonAgentProvider);
    this.discardableActivityMembersInjector = DiscardableActivity_MembersInjector.create(analyticUtilsProvider, providesDraftDataSourceProvider, providesTrackerProvider);
  }

  /**
   * Uses a no-op injector, so injecting a Field is harmless but sets nothing.
   */
  @Override
  public void inject(Field field) {
    MembersInjectors.<Field>noOp().injectMembers(field);
  }

  @Override
  public void inject(FieldBuilder fieldBuilder) {
    fieldBuilderMembersInjector.injectMembers(fieldBuilder);
  }

  @Override
  public void inject(DiscardableActivity activity) {
    discardableActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TrackingModule trackingModule;

    private DraftDataSourceModule draftDataSourceModule;

    private RocketComponent rocketComponent;

    private Builder() {  
    }

    /**
     * A missing module is replaced by a default instance. rocketComponent has no default, so build
     * throws IllegalStateException naming RocketComponent when it was never set.
     */
    public TrackingComponent build() {  
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (draftDataSourceModule == null) {
        this.draftDataSourceModule = new DraftDataSourceModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrackingComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException from checkNotNull, so a null is
     * never stored for build to replace with a default.
     */
    public Builder trackingModule(TrackingModule trackingModule) {  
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
   * Adapters that expose one RocketComponent accessor as a Provider. They query the component on
   * every get rather than once, and the three classes differ only in the accessor they call.
   */
  private static class AnalyticUtilsProvider implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    AnalyticUtilsProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {  
      // A null from the parent component fails here with a NullPointerException carrying this
      // message, at injection time rather than at build time.
      return Preconditions.checkNotNull(rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    SharedPreferencesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {  
      return Preconditions.checkNotNull(rocketComponent.provideSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HoustonAgentProvider implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    HoustonAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {  
      return Preconditions.checkNotNull(rocketComponent.houstonAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
