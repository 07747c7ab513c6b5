/*
 * Creates RocketMapPresenter instances for the dependency graph from four providers. get() asks
 * each provider for a value, in the order location agent, ad-count use case, save-filter use case,
 * read-filter use case, and returns a new presenter on every call. Whether the same presenter is
 * reused depends on whoever wraps this factory. newRocketMapPresenter skips providers and builds
 * one from ready objects.
 */
package com.oblera.android.rocket.map;

import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.location.LocationAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RocketMapPresenter_Factory implements Factory<RocketMapPresenter> {
  private final Provider<LocationAgent> locationAgentProvider;

  private final Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider;

  private final Provider<SaveFilterUseCase> saveFilterUseCaseProvider;

  private final Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  /**
   * Providers are only stored here. Nothing is resolved until get() runs.
   */
  public RocketMapPresenter_Factory(
      Provider<LocationAgent> locationAgentProvider,
      Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    this.locationAgentProvider = locationAgentProvider;
    this.getNumberOfAdsUseCaseProvider = getNumberOfAdsUseCaseProvider;
    this.saveFilterUseCaseProvider = saveFilterUseCaseProvider;
    this.readFilterUseCaseProvider = readFilterUseCaseProvider;
  }

  @Override
  public RocketMapPresenter get() {
    // The arguments follow the presenter constructor's order, with save before read. Swapping the
    // two providers would fail to compile, since their types differ.
    return new RocketMapPresenter(
        locationAgentProvider.get(),
        getNumberOfAdsUseCaseProvider.get(),
        saveFilterUseCaseProvider.get(),
        readFilterUseCaseProvider.get());
  }

  /**
   * Same as the constructor. It exists so callers can hold the result as a Factory.
   */
  public static Factory<RocketMapPresenter> create(
      Provider<LocationAgent> locationAgentProvider,
      Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    return new RocketMapPresenter_Factory(
        locationAgentProvider,
        getNumberOfAdsUseCaseProvider,
        saveFilterUseCaseProvider,
        readFilterUseCaseProvider);
  }

  /**
   * Callers passing ready objects get a presenter without going through any provider.
   */
  public static RocketMapPresenter newRocketMapPresenter(
      LocationAgent locationAgent,
      GetNumberOfAdsUseCase getNumberOfAdsUseCase,
      SaveFilterUseCase saveFilterUseCase,
      ReadFilterUseCase readFilterUseCase) {
    return new RocketMapPresenter(
        locationAgent, getNumberOfAdsUseCase, saveFilterUseCase, readFilterUseCase);
  }
}
