/*
 * Supplies MultiLevelRegionPresenter for dependency injection. get() asks each of the three
 * providers for a collaborator, constructs the presenter with them and then runs the members
 * injector over it. Any fields the presenter or its base class mark for injection are therefore
 * filled before use. create only stores the four arguments in a new factory.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MultiLevelRegionPresenter_Factory implements Factory<MultiLevelRegionPresenter> {
  /**
   * It runs after construction, so injected fields are not yet set while the constructor runs.
   */
  private final MembersInjector<MultiLevelRegionPresenter> multiLevelRegionPresenterMembersInjector;
  private final Provider<GetMultiLevelRegionsUseCase> getMultiLevelRegionsUseCaseProvider;
  private final Provider<SaveFilterUseCase> saveFilterUseCaseProvider;
  private final Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  public MultiLevelRegionPresenter_Factory(
      MembersInjector<MultiLevelRegionPresenter> multiLevelRegionPresenterMembersInjector,
      Provider<GetMultiLevelRegionsUseCase> getMultiLevelRegionsUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    this.multiLevelRegionPresenterMembersInjector = multiLevelRegionPresenterMembersInjector;
    this.getMultiLevelRegionsUseCaseProvider = getMultiLevelRegionsUseCaseProvider;
    this.saveFilterUseCaseProvider = saveFilterUseCaseProvider;
    this.readFilterUseCaseProvider = readFilterUseCaseProvider;
  }

  @Override
  public MultiLevelRegionPresenter get() {
    // Each call builds a new presenter; whether its use cases are shared depends on how the
    // providers are scoped.
    return MembersInjectors.injectMembers(
        multiLevelRegionPresenterMembersInjector,
        new MultiLevelRegionPresenter(
            getMultiLevelRegionsUseCaseProvider.get(),
            saveFilterUseCaseProvider.get(),
            readFilterUseCaseProvider.get()));
  }

  /**
   * The provider arguments follow the constructor's order: regions use case, then save, then read.
   */
  public static Factory<MultiLevelRegionPresenter> create(
      MembersInjector<MultiLevelRegionPresenter> multiLevelRegionPresenterMembersInjector,
      Provider<GetMultiLevelRegionsUseCase> getMultiLevelRegionsUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    return new MultiLevelRegionPresenter_Factory(
        multiLevelRegionPresenterMembersInjector,
        getMultiLevelRegionsUseCaseProvider,
        saveFilterUseCaseProvider,
        readFilterUseCaseProvider);
  }
}
