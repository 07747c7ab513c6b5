/*
 * Pairs the offered categories with the ids already selected, as produced by the zip in
 * GetUserPreferencesCategoriesUseCase; both lists are stored as given, not copied.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.categories.Category;

import java.util.List;

class PreferencesDataHolder {
  private final List<Category> categories;
  private final List<String> selectedCategories;

  PreferencesDataHolder(List<Category> categories,
                               List<String> selectedCategories) {
    this.categories = categories;
    this.selectedCategories = selectedCategories;
  }

  List<Category> getCategories() {
    return categories;
  }

  List<String> getSelectedCategories() {
    return selectedCategories;
  }
}
