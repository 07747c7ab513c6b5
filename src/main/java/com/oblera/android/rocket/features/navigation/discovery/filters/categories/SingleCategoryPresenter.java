/*
 * Narrows the shared single-choice presenter to subcategories. The category id goes to the
 * sub-category use case, which is also the one handed to the parent constructor, while the title
 * and the selection go straight to the UI.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SinglePresenter;

import javax.inject.Inject;

public class SingleCategoryPresenter extends SinglePresenter {

  private final GetSingleSubCategoriesUseCase getSingleSubCategoriesUseCase;

  @Inject SingleCategoryPresenter(GetSingleSubCategoriesUseCase singleSubCategoriesUseCase) {
    super(singleSubCategoriesUseCase);
    this.getSingleSubCategoriesUseCase = singleSubCategoriesUseCase;
  }

  public void setCategoryId(String categoryId) {
    getSingleSubCategoriesUseCase.setCategoryId(categoryId);
  }

  void setSubCategoryTitle(String title) {
    // Needs a view attached, since getUi() is used without a null check.
    getUi().showSingleScreenTitle(title);
  }

  void setCategorySelected(String category) {
    getUi().setSingleItemSelected(category);
  }
}
