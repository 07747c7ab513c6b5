/*
 * Builds the object graph for the country code screen and injects CountryCodeSelectionActivity.
 * Builder requires a RocketComponent and takes an optional CountryCodeModule, making a default
 * module when none is given. initialize wires providers bottom-up: the parent's OkHttpClient feeds
 * the module's Apollo client, which feeds the network data source. That source and a local data
 * source feed the agent, and the agent feeds the presenter factory. The presenter provider and the
 * parent's AnalyticUtils go into the activity's members injector, and the providers are stored
 * with no scoping wrapper around them.
 */
package com.oblera.android.rocket.features.country;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerCountryCodeComponent implements CountryCodeComponent {
  private Provider<CountryCodeAgent> countryCodeAgentProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<CountryCodeNetworkDataSource> countryCodeNetworkDataSourceProvider;

  private Provider<CountryCodeSelectionPresenter> countryCodeSelectionPresenterProvider;

  private MembersInjector<CountryCodeSelectionActivity>
      countryCodeSelectionActivityMembersInjector;

  private Provider<ApolloClient> provideCountryApolloClientProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private DaggerCountryCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Set first because every later provider depends on it through the Apollo client chain; the
    // assignments below follow the dependency order.
    this.okHttpClientProvider =
        new com_oblera_android_rocket_RocketComponent_okHttpClient(builder.rocketComponent);
    this.provideCountryApolloClientProvider =
        CountryCodeModule_ProvideCountryApolloClientFactory.create(
            builder.countryCodeModule, okHttpClientProvider);
    this.countryCodeNetworkDataSourceProvider =
        CountryCodeNetworkDataSource_Factory.create(provideCountryApolloClientProvider);
    this.countryCodeAgentProvider =
        CountryCodeAgent_Factory.create(
            countryCodeNetworkDataSourceProvider, CountryCodeLocalDataSource_Factory.create());
    this.countryCodeSelectionPresenterProvider =
        CountryCodeSelectionPresenter_Factory.create(countryCodeAgentProvider);
    this.getAnalyticUtilsProvider =
        new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(builder.rocketComponent);
    // Receives providers rather than built objects, together with the analytics provider taken
    // from the parent component.
    this.countryCodeSelectionActivityMembersInjector =
        CountryCodeSelectionActivity_MembersInjector.create(
            countryCodeSelectionPresenterProvider, getAnalyticUtilsProvider);
  }

  @Override
  public void inject(CountryCodeSelectionActivity target) {
    // Delegates to the members injector built in initialize.
    countryCodeSelectionActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private CountryCodeModule countryCodeModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * A missing module is replaced with a default one, but a missing parent component fails at
     * once with an IllegalStateException naming RocketComponent.
     */
    public CountryCodeComponent build() {
      if (countryCodeModule == null) {
        this.countryCodeModule = new CountryCodeModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCountryCodeComponent(this);
    }

    public Builder countryCodeModule(CountryCodeModule countryCodeModule) {
      // A null argument is rejected here, when it is set, rather than in build.
      this.countryCodeModule = Preconditions.checkNotNull(countryCodeModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's getAnalyticUtils into a Provider; each get() calls through to
   * the parent and throws if it returns null.
   */
  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils
      implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(
        RocketComponent rocketComponent) {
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
   * The same adapter for the parent's OkHttpClient, also calling through on every get() and
   * rejecting null.
   */
  private static class com_oblera_android_rocket_RocketComponent_okHttpClient
      implements Provider<OkHttpClient> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_okHttpClient(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(
          rocketComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
