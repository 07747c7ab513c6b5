/*
 * Links the category dialog to stored filter state: loadCategory reads the saved category id,
 * resolves it offline through CategoriesAgent and passes it to the view, and saveCategoryId writes
 * a new id back. setView must come before loadCategory, because view starts out null; resetView
 * swaps in NULL_VIEW once the real view is gone.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.utils.NullView;

import javax.inject.Inject;

public class CategoryFilterPresenter {

  /**
   * One NULL_VIEW, built by NullView from the View interface, is shared by every presenter.
   */
  private static final View NULL_VIEW = NullView.createFor(View.class);

  private View view;

  private final CategoriesAgent categoriesAgent;
  private final ReadFilterUseCase readFilterUseCase;
  private final SaveFilterUseCase saveFilterUseCase;

  @Inject CategoryFilterPresenter(CategoriesAgent categoriesAgent,
      ReadFilterUseCase readFilterUseCase, SaveFilterUseCase saveFilterUseCase) {
    this.categoriesAgent = categoriesAgent;
    this.readFilterUseCase = readFilterUseCase;
    this.saveFilterUseCase = saveFilterUseCase;
  }

  public void loadCategory() {
    String categoryId = readFilterUseCase.readCategoryId();
    // The category is passed on as returned, null included; the fragment treats null as having no
    // selection.
    Category category = categoriesAgent.getCategoryByIdOffline(categoryId);
    view.showCategory(category);
  }

  void saveCategoryId(String categoryId) {
    saveFilterUseCase.saveCategoryId(categoryId);
  }

  public void setView(CategoryFilterPresenter.View view) {
    this.view = view;
  }

  public void resetView() {
    this.view = NULL_VIEW;
  }

  public interface View {
    void showCategory(Category category);
  }
}
