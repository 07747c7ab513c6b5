/*
 * Loads category rows off the main thread and shows them with the saved filter choice in place.
 * loadItems() runs the multi-level use case on the io scheduler and delivers the result on the
 * main thread. On success it reads the saved id, looks up its row, and swaps that row in for the
 * list row with the same parent id. It then hands the selection and the list to the UI. Errors are
 * only logged, and saveCategoryId() writes a chosen id back through the save use case.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

class MultiLevelCategoryPresenter extends MultiLevelPresenter {

  private final GetMultiLevelCategoriesUseCase getMultiLevelCategoriesUseCase;
  private final SaveFilterUseCase saveFilterUseCase;
  private final ReadFilterUseCase readFilterUseCase;

  @Inject MultiLevelCategoryPresenter(GetMultiLevelCategoriesUseCase getMultiLevelCategoriesUseCase,
                                      SaveFilterUseCase saveFilterUseCase,
                                      ReadFilterUseCase readFilterUseCase) {
    super(getMultiLevelCategoriesUseCase);
    this.getMultiLevelCategoriesUseCase = getMultiLevelCategoriesUseCase;
    this.saveFilterUseCase = saveFilterUseCase;
    this.readFilterUseCase = readFilterUseCase;
  }

  @Override
  public void loadItems() {
    Disposable disposable = getMultiLevelCategoriesUseCase.getItems()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showCategoryList, throwable -> Timber.e(throwable, "Error getting categories."));
    // Kept in compositeDisposable, so clearing that container cancels a load that is still
    // pending.
    compositeDisposable.add(disposable);
  }

  void saveCategoryId(String categoryId) {
    saveFilterUseCase.saveCategoryId(categoryId);
  }

  private void showCategoryList(List<MultiLevelItem> multiLevelItemsList) {
    // Runs on the main thread because of observeOn, so the filter read and both UI calls happen
    // there.
    String categoryIdSaved = readFilterUseCase.readCategoryId();
    MultiLevelCategory multiLevelCategory = (MultiLevelCategory) getMultiLevelCategoriesUseCase.getItem(categoryIdSaved);
    addMultiLevelCategorySelected(multiLevelItemsList, multiLevelCategory);
    getUi().setMultiLevelItem(multiLevelCategory);
    getUi().showList(multiLevelItemsList);
  }

  private void addMultiLevelCategorySelected(List<MultiLevelItem> multiLevelItemsList, MultiLevelCategory multiLevelCategory) {
    for (int i = 0; i < multiLevelItemsList.size(); i++) {
      // Matches by top-level parent id, not by exact id. If the saved category is a child of
      // parent "p", the row for "p" is replaced by that child, so the row then shows the child's
      // name as its value.
      if (((MultiLevelCategory) multiLevelItemsList.get(i)).getParentId().equals(multiLevelCategory.getParentId())) {
        // Only a selection with no sub-categories is marked checked, because rows with
        // sub-categories show an arrow instead of a radio.
        if (!multiLevelCategory.hasSubCategories()) {
          multiLevelCategory.setSelected(true);
        }
        // Removing and re-adding at the same index keeps the list's order and size, and break
        // stops after the first match.
        multiLevelItemsList.remove(i);
        multiLevelItemsList.add(i, multiLevelCategory);
        break;
      }
    }
  }
}
