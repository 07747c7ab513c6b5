/*
 * Sets the package-visible categoriesAgent field of a CategoryPickerField from a provider.
 * injectMembers rejects a null target with a NullPointerException. The static
 * injectCategoriesAgent skips that check and uses the provider passed to it.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import com.oblera.android.rocket.categories.CategoriesAgent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryPickerField_MembersInjector
    implements MembersInjector<CategoryPickerField> {
  private final Provider<CategoriesAgent> categoriesAgentProvider;

  public CategoryPickerField_MembersInjector(
      Provider<CategoriesAgent> categoriesAgentProvider) {
    this.categoriesAgentProvider = categoriesAgentProvider;
  }

  public static MembersInjector<CategoryPickerField> create(
      Provider<CategoriesAgent> categoriesAgentProvider) {
    return new CategoryPickerField_MembersInjector(categoriesAgentProvider);
  }

  @Override
  public void injectMembers(CategoryPickerField instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The agent is fetched from the provider each time injection runs.
    instance.categoriesAgent = categoriesAgentProvider.get();
  }

  public static void injectCategoriesAgent(
      CategoryPickerField instance, Provider<CategoriesAgent> categoriesAgentProvider) {
    instance.categoriesAgent = categoriesAgentProvider.get();
  }
}
