/*
 * Loads one category filter by id and shows its name and selected range through View, then checks
 * and saves the range the user typed. The caller must call setView and setFilterId before
 * loadFilter, and destroy when done. When a load fails it sets loadFailed, which lets a save with
 * both bounds empty close without writing.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRangeBuilder;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class NumericRangeFilterPresenter {

  /**
   * destroy() assigns this view, so callbacks that arrive after teardown go here rather than to
   * the released fragment.
   */
  private static final View NULL_VIEW = NullView.createFor(View.class);

  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  private ReadCategoryFiltersUseCase readCategoryFiltersUseCase;
  private SaveNumericRangeCategoryFilterUseCase saveNumericRangeCategoryFilterUseCase;
  private String filterId;
  private View view;
  private boolean loadFailed;

  @Inject
  public NumericRangeFilterPresenter(ReadCategoryFiltersUseCase readCategoryFiltersUseCase,
      SaveNumericRangeCategoryFilterUseCase saveNumericRangeCategoryFilterUseCase) {
    this.readCategoryFiltersUseCase = readCategoryFiltersUseCase;
    this.saveNumericRangeCategoryFilterUseCase = saveNumericRangeCategoryFilterUseCase;
  }

  public void setView(View view) {
    this.view = view;
  }

  void destroy() {
    compositeDisposable.clear();
    this.view = NULL_VIEW;
  }

  public void loadFilter() {
    // Reset on each load, so only the latest attempt decides the empty-save rule.
    loadFailed = false;
    Disposable disposable = readCategoryFiltersUseCase
        .getCategoryFilterById(filterId)
        .subscribe(categoryFilter -> updateView(categoryFilter), throwable -> {
          throwable.printStackTrace();
          loadFailed = true;
        });

    compositeDisposable.add(disposable);
  }

  private void updateView(CategoryFilter categoryFilter) {
    view.showName(categoryFilter.getName());
    NumericRange numericRange = getNumericRange(categoryFilter);
    view.showRange(numericRange);
  }

  private NumericRange getNumericRange(CategoryFilter categoryFilter) {
    // A null filter or a null selected range gives a new NumericRange, so showRange always
    // receives an object.
    if (categoryFilter != null && categoryFilter.getSelectedRange() != null) {
      return categoryFilter.getSelectedRange();
    }
    return new NumericRange();
  }

  void setFilterId(String filterId) {
    this.filterId = filterId;
  }

  public void saveNumericRange(String minValue, String maxValue) {
    NumericRange numericRange = NumericRangeBuilder.buildNumericRange(minValue, maxValue);
    if (loadFailed && numericRange.getMin() == null && numericRange.getMax() == null) {
      // The stored range was never shown, so fields left empty keep it as it is.
      view.close();
      return;
    }
    // When the builder reports min above max, nothing is saved and the dialog stays open with an
    // error; otherwise the range is saved under filterId and the view closes.
    if (NumericRangeBuilder.isMinMoreThanMax(numericRange)) {
      view.showMinGreaterThanMaxError();
    } else {
      saveNumericRangeCategoryFilterUseCase.saveFilter(filterId, numericRange);
      view.close();
    }
  }

  public interface View {
    void showRange(NumericRange numericRange);
    void showName(String name);
    void showMinGreaterThanMaxError();
    void close();
  }
}
