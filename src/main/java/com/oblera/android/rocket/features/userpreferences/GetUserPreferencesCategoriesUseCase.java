/*
 * Loads the categories to offer on the preferences screen together with the ids the user already
 * picked. execute zips the two Singles into a PreferencesDataHolder. The profile side turns a
 * missing preferences object or id list into an empty list, and the category side drops categories
 * without subcategories.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.profile.model.UserPreferences;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetUserPreferencesCategoriesUseCase {

  private final ProfileAgent profileAgent;
  private final CategoriesAgent categoriesAgent;

  @Inject
  public GetUserPreferencesCategoriesUseCase(ProfileAgent profileAgent,
                                             CategoriesAgent categoriesAgent) {
    this.profileAgent = profileAgent;
    this.categoriesAgent = categoriesAgent;
  }

  /**
   * zipWith waits for both sources and emits one holder once both succeed; an error from either
   * fails the whole result.
   */
  Single<PreferencesDataHolder> execute() {
    return getCategoriesWithSubCategories()
      .zipWith(getPreferredCategoryIds(), PreferencesDataHolder::new);
  }

  /**
   * Example: a profile whose preferences are null is filtered out, so defaultIfEmpty supplies an
   * empty list and the Single succeeds instead of failing.
   */
  private Single<List<String>> getPreferredCategoryIds() {
    return profileAgent.getProfile()
      .filter(profile -> profile.getPreferences() != null)
      .map(Profile::getPreferences)
      .filter(preferences -> preferences.getCategoryIds() != null)
      .map(UserPreferences::getCategoryIds)
      .defaultIfEmpty(new ArrayList<String>())
      .toSingle();
  }

  /**
   * Keeps categories whose subcategory list is non-null and non-empty, in source order; the null
   * filter must come first or the isEmpty check would throw.
   */
  private Single<List<Category>> getCategoriesWithSubCategories() {
    return categoriesAgent.getCategories()
      .flatMapObservable(Observable::fromIterable)
      .filter(category -> category.getSubCategories() != null)
      .filter(category -> !category.getSubCategories().isEmpty())
      .toList();
  }
}
