/*
 * Dagger factory that builds a new CountryCodeSelectionPresenter on every get(), taking a
 * CountryCodeAgent from the stored provider at that moment. create wraps a provider for use inside
 * the component graph, while newCountryCodeSelectionPresenter builds straight from an agent
 * already in hand.
 */
package com.oblera.android.rocket.features.country;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodeSelectionPresenter_Factory
    implements Factory<CountryCodeSelectionPresenter> {
  private final Provider<CountryCodeAgent> countryCodeAgentProvider;

  public CountryCodeSelectionPresenter_Factory(
      Provider<CountryCodeAgent> countryCodeAgentProvider) {
    this.countryCodeAgentProvider = countryCodeAgentProvider;
  }

  @Override
  public CountryCodeSelectionPresenter get() {
    return new CountryCodeSelectionPresenter(countryCodeAgentProvider.get());
  }

  public static Factory<CountryCodeSelectionPresenter> create(
      Provider<CountryCodeAgent> countryCodeAgentProvider) {
    return new CountryCodeSelectionPresenter_Factory(countryCodeAgentProvider);
  }

  public static CountryCodeSelectionPresenter newCountryCodeSelectionPresenter(
      CountryCodeAgent countryCodeAgent) {
    return new CountryCodeSelectionPresenter(countryCodeAgent);
  }
}
