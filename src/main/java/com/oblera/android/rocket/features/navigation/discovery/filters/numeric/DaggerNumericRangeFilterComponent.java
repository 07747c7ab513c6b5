/*
 * Builds the chain of providers for the numeric range filter screen and uses it to set the
 * fragment's presenter. The Builder must get a RocketComponent before build(). initialize() then
 * links four things in order: an agent provider that asks RocketComponent, two use-case factories
 * that share it, a presenter factory over both, and a members injector over that factory. No
 * provider caches its result, so each inject() builds a new presenter with new use cases.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNumericRangeFilterComponent implements NumericRangeFilterComponent {
  /**
   * Both use-case factories share this provider; each get() asks RocketComponent again instead of
   * holding an agent.
   */
  private Provider<CategoryFiltersAgent> providesGetSearchFiltersAgentProvider;

  private Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider;

  private Provider<SaveNumericRangeCategoryFilterUseCase>
      saveNumericRangeCategoryFilterUseCaseProvider;

  private Provider<NumericRangeFilterPresenter> numericRangeFilterPresenterProvider;

  private MembersInjector<NumericRangeFilterFragment> numericRangeFilterFragmentMembersInjector;

  private DaggerNumericRangeFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created from the ones assigned above it, so reordering these steps would pass
   * null providers to the later factories.
   */
  private void initialize(final Builder builder) {
    this.providesGetSearchFiltersAgentProvider =
        new com_oblera_android_rocket_RocketComponent_providesGetSearchFiltersAgent(
            builder.rocketComponent);

    this.readCategoryFiltersUseCaseProvider =
        ReadCategoryFiltersUseCase_Factory.create(providesGetSearchFiltersAgentProvider);

    this.saveNumericRangeCategoryFilterUseCaseProvider =
        SaveNumericRangeCategoryFilterUseCase_Factory.create(
            providesGetSearchFiltersAgentProvider);

    this.numericRangeFilterPresenterProvider =
        NumericRangeFilterPresenter_Factory.create(
            readCategoryFiltersUseCaseProvider, saveNumericRangeCategoryFilterUseCaseProvider);

    this.numericRangeFilterFragmentMembersInjector =
        NumericRangeFilterFragment_MembersInjector.create(numericRangeFilterPresenterProvider);
  }

  @Override
  public void inject(NumericRangeFilterFragment fragment) {
    // Runs the whole provider chain now and assigns a new presenter to the fragment.
    numericRangeFilterFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RocketComponent rocketComponent;

    private Builder() {}

    public NumericRangeFilterComponent build() {
      // RocketComponent is the only required input, so build() fails with IllegalStateException
      // naming its type when it is missing.
      if (rocketComponent == null) {
        throw new IllegalStateException(
            RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNumericRangeFilterComponent(this);
    }

    @Deprecated
    public Builder adsModule(AdsModule adsModule) {
      // Only rejects null; nothing is stored, so the built component is the same with or without
      // this call.
      Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_providesGetSearchFiltersAgent
      implements Provider<CategoryFiltersAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_providesGetSearchFiltersAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public CategoryFiltersAgent get() {
      // A null agent from RocketComponent fails here with NullPointerException and this message,
      // at the moment a use case is created.
      return Preconditions.checkNotNull(
          rocketComponent.providesGetSearchFiltersAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
