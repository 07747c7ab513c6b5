/*
 * Fills HelpFragment's two injected fields from providers, either both at once through
 * injectMembers or one at a time through the static helpers.
 */
package com.oblera.android.rocket.features.navigation.help;

import com.oblera.android.rocket.houston.HoustonValues;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<HelpWebViewClient> helpWebViewClientProvider;

  public HelpFragment_MembersInjector(
      Provider<HoustonValues> houstonValuesProvider,
      Provider<HelpWebViewClient> helpWebViewClientProvider) {
    this.houstonValuesProvider = houstonValuesProvider;
    this.helpWebViewClientProvider = helpWebViewClientProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<HoustonValues> houstonValuesProvider,
      Provider<HelpWebViewClient> helpWebViewClientProvider) {
    return new HelpFragment_MembersInjector(houstonValuesProvider, helpWebViewClientProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // A null fragment fails with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked again on every call; with the help module's factory, each injection gets
    // a new HelpWebViewClient.
    instance.houstonValues = houstonValuesProvider.get();
    instance.helpWebViewClient = helpWebViewClientProvider.get();
  }

  /**
   * Each static helper writes one field and skips the null check that injectMembers performs.
   */
  public static void injectHoustonValues(
      HelpFragment instance, Provider<HoustonValues> houstonValuesProvider) {
    instance.houstonValues = houstonValuesProvider.get();
  }

  public static void injectHelpWebViewClient(
      HelpFragment instance, Provider<HelpWebViewClient> helpWebViewClientProvider) {
    instance.helpWebViewClient = helpWebViewClientProvider.get();
  }
}
