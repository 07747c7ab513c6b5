/*
 * Turns the offline category list from CategoriesAgent into MultiLevelItem entries for a
 * multi-level picker, with an added all-categories entry at the front. getItems wraps the work in
 * a Single, so the categories are read on subscription, on whatever scheduler the caller chooses.
 * getItem wraps a single category looked up by id.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelUseCase;
import com.oblera.android.rocket.utils.ListUtils;
import com.oblera.android.rocket.utils.StringsAgent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class GetMultiLevelCategoriesUseCase extends MultiLevelUseCase {
  private final CategoriesAgent categoriesAgent;
  private final StringsAgent stringsAgent;

  @Inject GetMultiLevelCategoriesUseCase(CategoriesAgent categoriesAgent,
      StringsAgent stringsAgent) {
    this.categoriesAgent = categoriesAgent;
    this.stringsAgent = stringsAgent;
  }

  @Override
  public Single<List<MultiLevelItem>> getItems() {
    return Single.fromCallable(this::createMultiLevelCategoryList);
  }

  MultiLevelItem getItem(String id) {
    Category category = categoriesAgent.getCategoryByIdOffline(id);
    return new MultiLevelCategory(category);
  }

  private List<MultiLevelItem> createMultiLevelCategoryList() {
    List<Category> categories = categoriesAgent.getCategoriesOffline();
    List<MultiLevelItem> multiCategories = new ArrayList<>();
    // A null or empty category list gives an empty result with no all-categories entry, so no
    // cached categories means zero items rather than one.
    if (!ListUtils.isListNullOrEmpty(categories)) {
      for (Category category : categories) {
        multiCategories.add(new MultiLevelCategory(category));
      }
      MultiLevelCategory allCategories = makeAllCategoriesOption();
      // Added at index 0 after the loop, so it comes first: three categories give four items, with
      // ALL_CATEGORIES in front.
      multiCategories.add(0, allCategories);
    }
    return multiCategories;
  }

  private MultiLevelCategory makeAllCategoriesOption() {
    String allCategoriesName = stringsAgent.findById(R.string.all_categories);
    // Uses the same ALL_CATEGORIES id that CategoryFilterFragment checks to expand its first
    // group; the display name comes from string resources.
    Category allCategories = new Category("ALL_CATEGORIES", allCategoriesName, null);
    return new MultiLevelCategory(allCategories);
  }
}
