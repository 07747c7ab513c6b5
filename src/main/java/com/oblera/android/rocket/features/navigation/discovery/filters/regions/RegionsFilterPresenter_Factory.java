/*
 * Creates a RegionsFilterPresenter on each get() from three providers. create only wraps the
 * providers in a factory. newRegionsFilterPresenter takes ready instances and calls the
 * constructor directly. None of these paths attaches a view, so the caller still has to call
 * setView before loading.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionsFilterPresenter_Factory implements Factory<RegionsFilterPresenter> {
  private final Provider<RegionsAgent> regionsAgentProvider;

  private final Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  private final Provider<SaveFilterUseCase> saveFilterUseCaseProvider;

  public RegionsFilterPresenter_Factory(
      Provider<RegionsAgent> regionsAgentProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider) {
    this.regionsAgentProvider = regionsAgentProvider;
    this.readFilterUseCaseProvider = readFilterUseCaseProvider;
    this.saveFilterUseCaseProvider = saveFilterUseCaseProvider;
  }

  /**
   * Each call returns a new presenter, so a view set on one presenter is not seen by presenters
   * from later calls.
   */
  @Override
  public RegionsFilterPresenter get() {
    // The providers are queried in constructor argument order: agent, read use case, save use
    // case.
    return new RegionsFilterPresenter(
        regionsAgentProvider.get(), readFilterUseCaseProvider.get(), saveFilterUseCaseProvider.get());
  }

  public static Factory<RegionsFilterPresenter> create(
      Provider<RegionsAgent> regionsAgentProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider) {
    return new RegionsFilterPresenter_Factory(
        regionsAgentProvider, readFilterUseCaseProvider, saveFilterUseCaseProvider);
  }

  /**
   * Proxies {@link RegionsFilterPresenter#RegionsFilterPresenter(RegionsAgent, ReadFilterUseCase,
   * SaveFilterUseCase)}.
   */
  public static RegionsFilterPresenter newRegionsFilterPresenter(
      RegionsAgent regionsAgent, ReadFilterUseCase readFilterUseCase, SaveFilterUseCase saveFilterUseCase) {
    return new RegionsFilterPresenter(regionsAgent, readFilterUseCase, saveFilterUseCase);
  }
}
