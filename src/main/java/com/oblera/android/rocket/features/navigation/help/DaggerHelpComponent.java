/*
 * Builds the help screen's dependency graph. A Builder collects a HelpModule and the app-wide
 * RocketComponent, and initialize wires the providers that HelpFragment injection and
 * getHelpWebViewClient draw from. HoustonValues comes from the RocketComponent and the web view
 * client comes from HelpModule. Both inputs are required, and build refuses to continue without
 * either.
 */
package com.oblera.android.rocket.features.navigation.help;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.houston.HoustonValues;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpComponent implements HelpComponent {
  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<HelpWebViewClient> provideHelpWebViewClientProvider;

  private MembersInjector<HelpFragment> helpFragmentMembersInjector;

  private DaggerHelpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Adapter that asks the parent component on each get instead of caching the value.
    this.houstonAgentProvider =
        new com_oblera_android_rocket_RocketComponent_houstonAgent(builder.rocketComponent);

    this.provideHelpWebViewClientProvider =
        HelpModule_ProvideHelpWebViewClientFactory.create(builder.helpModule);

    // Depends on both providers above, so it has to be created after them.
    this.helpFragmentMembersInjector =
        HelpFragment_MembersInjector.create(
            houstonAgentProvider, provideHelpWebViewClientProvider);
  }

  @Override
  public void inject(HelpFragment fragment) {
    helpFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public HelpWebViewClient getHelpWebViewClient() {
    // Every call goes through the module factory, which builds a new HelpWebViewClient each time,
    // so this is not the instance the fragment received.
    return provideHelpWebViewClientProvider.get();
  }

  public static final class Builder {
    private HelpModule helpModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * A missing input surfaces here as an IllegalStateException naming the class, not later during
     * injection.
     */
    public HelpComponent build() {
      if (helpModule == null) {
        throw new IllegalStateException(HelpModule.class.getCanonicalName() + " must be set");
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHelpComponent(this);
    }

    public Builder helpModule(HelpModule helpModule) {
      // checkNotNull rejects null at once.
      this.helpModule = Preconditions.checkNotNull(helpModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_houstonAgent
      implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_houstonAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      HoustonValues houstonValues = rocketComponent.houstonAgent();
      // A null from the parent component becomes a NullPointerException here, so the injected
      // HoustonValues is never null.
      if (houstonValues == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return houstonValues;
    }
  }
}
