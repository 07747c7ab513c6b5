/*
 * Assembles the object graph for the user-preference category screen and injects it into
 * UserPreferenceCategoryFragment. A Builder must be given a RocketComponent. initialize wraps four
 * of that component's accessors in small Provider adapters, hands them to factories for the two
 * use cases and the presenter, and combines the presenter, analytics and shared-preferences
 * providers into one members injector. inject then passes each fragment to that injector. The
 * adapters read from RocketComponent on every get rather than once at build time.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserPreferenceCategoryComponent implements UserPreferenceCategoryComponent {
  /**
   * Shared by both use-case factories, so the loader and the saver draw their agent from the same
   * RocketComponent accessor.
   */
  private Provider<ProfileAgent> getProfileAgentProvider;

  private Provider<CategoriesAgent> provideCategoryAgentProvider;

  private Provider<GetUserPreferencesCategoriesUseCase>
      getUserPreferencesCategoriesUseCaseProvider;

  /**
   * Used twice: by the update use-case factory and directly by the fragment injector.
   */
  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<UpdateUserPreferencesCategoriesUseCase>
      updateUserPreferencesCategoriesUseCaseProvider;

  private Provider<UserPreferenceCategoryPresenter> userPreferenceCategoryPresenterProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Assigned last because it needs the presenter provider, which itself needs both use-case
   * providers.
   */
  private MembersInjector<UserPreferenceCategoryFragment> userPreferenceCategoryFragmentMembersInjector;

  private DaggerUserPreferenceCategoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field is assigned before any factory that takes it, because the
   * factories keep the reference they are given; passing a field that is still null would leave a
   * null provider inside the factory.
   */
  private void initialize(final Builder builder) {

    this.getProfileAgentProvider =
        new Com_Oblera_Android_Rocket_RocketComponent_GetProfileAgentProvider(
            builder.rocketComponent);

    this.provideCategoryAgentProvider =
        new Com_Oblera_Android_Rocket_RocketComponent_ProvideCategoryAgentProvider(
            builder.rocketComponent);

    this.getUserPreferencesCategoriesUseCaseProvider =
        GetUserPreferencesCategoriesUseCase_Factory.create(
            getProfileAgentProvider, provideCategoryAgentProvider);

    this.getAnalyticUtilsProvider =
        new Com_Oblera_Android_Rocket_RocketComponent_GetAnalyticUtilsProvider(
            builder.rocketComponent);

    this.updateUserPreferencesCategoriesUseCaseProvider =
        UpdateUserPreferencesCategoriesUseCase_Factory.create(
            getProfileAgentProvider, getAnalyticUtilsProvider);

    this.userPreferenceCategoryPresenterProvider =
        UserPreferenceCategoryPresenter_Factory.create(
            getUserPreferencesCategoriesUseCaseProvider,
            updateUserPreferencesCategoriesUseCaseProvider);

    this.provideSharedPreferencesProvider =
        new Com_Oblera_Android_Rocket_RocketComponent_ProvideSharedPreferencesProvider(
            builder.rocketComponent);

    this.userPreferenceCategoryFragmentMembersInjector =
        UserPreferenceCategoryFragment_MembersInjector.create(
            userPreferenceCategoryPresenterProvider,
            getAnalyticUtilsProvider,
            provideSharedPreferencesProvider);
  }

  /**
   * Delegates entirely to the injector built in initialize, which is never reassigned after
   * construction.
   */
  @Override
  public void inject(UserPreferenceCategoryFragment fragment) {
    userPreferenceCategoryFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming RocketComponent when rocketComponent was never set,
     * since every adapter reads from it; otherwise each call creates a separate component.
     */
    public UserPreferenceCategoryComponent build() {
      if (rocketComponent == null) {
        throw new IllegalStateException(
            RocketComponent.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerUserPreferenceCategoryComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder userPreferenceCategoryModule(UserPreferenceCategoryModule userPreferenceCategoryModule) {
      Preconditions.checkNotNull(userPreferenceCategoryModule);
      return this;
    }

    /**
     * Rejects null at once through checkNotNull; a second call replaces the component set earlier.
     */
    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Calls getProfileAgent on every get and throws instead of returning null, so a missing agent
   * fails at injection rather than later inside the use cases.
   */
  private static class Com_Oblera_Android_Rocket_RocketComponent_GetProfileAgentProvider
      implements Provider<ProfileAgent> {
    private final RocketComponent rocketComponent;

    Com_Oblera_Android_Rocket_RocketComponent_GetProfileAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ProfileAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.getProfileAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for provideCategoryAgent; only the categories loader uses it.
   */
  private static class Com_Oblera_Android_Rocket_RocketComponent_ProvideCategoryAgentProvider
      implements Provider<CategoriesAgent> {
    private final RocketComponent rocketComponent;

    Com_Oblera_Android_Rocket_RocketComponent_ProvideCategoryAgentProvider(RocketComponent rocketComponent) {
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
   * Same pattern for getAnalyticUtils.
   */
  private static class Com_Oblera_Android_Rocket_RocketComponent_GetAnalyticUtilsProvider
      implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    Com_Oblera_Android_Rocket_RocketComponent_GetAnalyticUtilsProvider(RocketComponent rocketComponent) {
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
   * Same pattern for provideSharedPreferences; only the fragment injector consumes it.
   */
  private static class Com_Oblera_Android_Rocket_RocketComponent_ProvideSharedPreferencesProvider
      implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    Com_Oblera_Android_Rocket_RocketComponent_ProvideSharedPreferencesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
