/*
 * Supplies presenter instances, taking both use cases from their providers.
 */
package com.oblera.android.rocket.features.userpreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferenceCategoryPresenter_Factory
    implements Factory<UserPreferenceCategoryPresenter> {
  private final Provider<GetUserPreferencesCategoriesUseCase>
      getUserPreferencesCategoriesUseCaseProvider;

  private final Provider<UpdateUserPreferencesCategoriesUseCase>
      updateUserPreferencesCategoriesUseCaseProvider;

  public UserPreferenceCategoryPresenter_Factory(
      Provider<GetUserPreferencesCategoriesUseCase> getUserPreferencesCategoriesUseCaseProvider,
      Provider<UpdateUserPreferencesCategoriesUseCase>
          updateUserPreferencesCategoriesUseCaseProvider) {
    this.getUserPreferencesCategoriesUseCaseProvider = getUserPreferencesCategoriesUseCaseProvider;
    this.updateUserPreferencesCategoriesUseCaseProvider =
        updateUserPreferencesCategoriesUseCaseProvider;
  }

  @Override
  public UserPreferenceCategoryPresenter get() {
    return new UserPreferenceCategoryPresenter(
        getUserPreferencesCategoriesUseCaseProvider.get(),
        updateUserPreferencesCategoriesUseCaseProvider.get());
  }

  /**
   * Wraps the two providers in a factory without building anything yet.
   */
  public static Factory<UserPreferenceCategoryPresenter> create(
      Provider<GetUserPreferencesCategoriesUseCase> getUserPreferencesCategoriesUseCaseProvider,
      Provider<UpdateUserPreferencesCategoriesUseCase>
          updateUserPreferencesCategoriesUseCaseProvider) {
    return new UserPreferenceCategoryPresenter_Factory(
        getUserPreferencesCategoriesUseCaseProvider,
        updateUserPreferencesCategoriesUseCaseProvider);
  }

  /**
   * Builds a presenter straight from use case instances. It calls the package-private constructor,
   * which is why this class sits in the presenter's package.
   */
  public static UserPreferenceCategoryPresenter newUserPreferenceCategoryPresenter(
      GetUserPreferencesCategoriesUseCase getUserPreferencesCategoriesUseCase,
      UpdateUserPreferencesCategoriesUseCase updateUserPreferencesCategoriesUseCase) {
    return new UserPreferenceCategoryPresenter(
        getUserPreferencesCategoriesUseCase, updateUserPreferencesCategoriesUseCase);
  }
}
