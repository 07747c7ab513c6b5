/*
 * Loads one category filter, feeds it to the single-choice view, then saves the user's pick.
 * setCategoryFilterId must be called before loadCategoryFilterValues or saveListItemSelected,
 * because both pass the id to GetCategoryFilterUseCase. Loading runs on the io scheduler and
 * delivers on the main thread, where the title, any stored selection and the mapped rows go to the
 * view.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SingleSelectFilterPresenter extends SinglePresenter {

  private final GetCategoryFilterUseCase getCategoryFilterUseCase;
  private final SingleSelectFilterMapper singleSelectFilterMapper;
  private String categoryFilterId;

  @Inject SingleSelectFilterPresenter(GetCategoryFilterUseCase getCategoryFilterUseCase,
      SingleSelectFilterMapper singleSelectFilterMapper) {
    super(getCategoryFilterUseCase);
    this.getCategoryFilterUseCase = getCategoryFilterUseCase;
    this.singleSelectFilterMapper = singleSelectFilterMapper;
  }

  void setCategoryFilterId(String categoryFilterId) {
    this.categoryFilterId = categoryFilterId;
  }

  void loadCategoryFilterValues() {
    Disposable getVerticalAttributesSubscription =
        getCategoryFilterUseCase.getCategoryFilterById(categoryFilterId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                categoryFilter -> updateSingleSelectFilterUi(categoryFilter),
                throwable -> Timber.e(throwable, "Error getting CategoryFilter.")
            );
    // Kept in the inherited compositeDisposable alongside the presenter's other subscriptions.
    compositeDisposable.add(getVerticalAttributesSubscription);
  }

  private void updateSingleSelectFilterUi(CategoryFilter categoryFilter) {
    getUi().showSingleScreenTitle(categoryFilter.getName());
    // The selection goes to the view before showList, so the adapter already knows which row to
    // check when the new items bind. A null selected value keeps the adapter's default of the any
    // row.
    if (categoryFilter.getSelectedValue() != null) {
      getUi().setSingleItemSelected(categoryFilter.getSelectedValue());
    }
    List<SingleItem> singleItemList =
        singleSelectFilterMapper.apply(categoryFilter.getValues());
    getUi().showList(singleItemList);
  }

  /**
   * Runs synchronously on the caller's thread, which is the main thread when the fragment's click
   * handler calls it.
   */
  void saveListItemSelected(String itemIdentifier) {
    getCategoryFilterUseCase.saveCategoryFilter(categoryFilterId, itemIdentifier);
  }
}
