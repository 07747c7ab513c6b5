/*
 * Defines the view callbacks for the category screen: categories with selected ids, loading, an
 * error, or updated preferences.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.categories.Category;

import java.util.List;

class UserPreferenceCategoryContract {

  public interface View {

    void showCategories(List<Category> categories, List<String> userCategories);

    void showLoading();

    void showError(Throwable error);

    void userPreferencesCategoriesUpdated(boolean reloadFeed);
  }
}
