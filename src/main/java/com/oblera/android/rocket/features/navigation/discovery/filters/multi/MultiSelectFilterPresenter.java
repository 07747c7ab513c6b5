/*
 * Drives a multi-select filter screen. Once a view and a category filter id are set,
 * loadMultiListFilter reads that filter on the io scheduler and, on the main thread, pushes its
 * title, any earlier selected values and the mapped option list to the view. Item clicks are saved
 * through the save use case under the same id. resetView cancels pending loads and replaces the
 * view so that late results do not reach the detached one.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.ListItem;
import com.oblera.android.rocket.utils.ListUtils;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

class MultiSelectFilterPresenter {

    public interface View {

        void showMultiList(List<ListItem> listItems);

        void showSelectedItemList(List<String> selectedItemIds);

        void showMultiListTitle(String title);

        void dismissMultiSelectFilterScreen();
    }

    /**
     * Installed by resetView in place of the real view.
     */
    private static final View NULL_VIEW = NullView.createFor(View.class);

    private final CompositeDisposable compositeDisposable;

    private final ReadCategoryFiltersUseCase readCategoryFiltersUseCase;
    private final SaveMultiSelectCategoryFilterUseCase saveMultiSelectCategoryFilterUseCase;
    private final MultiSelectFilterMapper multiSelectFilterMapper;

    /**
     * Must be set before loadMultiListFilter or onMultiSelectItemClicked, since both pass it on as
     * given.
     */
    private String categoryFilterId;
    private View view;

    @Inject MultiSelectFilterPresenter(ReadCategoryFiltersUseCase readCategoryFiltersUseCase,
        SaveMultiSelectCategoryFilterUseCase saveMultiSelectCategoryFilterUseCase,
        MultiSelectFilterMapper multiSelectFilterMapper) {

        this.compositeDisposable = new CompositeDisposable();

        this.readCategoryFiltersUseCase = readCategoryFiltersUseCase;
        this.saveMultiSelectCategoryFilterUseCase = saveMultiSelectCategoryFilterUseCase;
        this.multiSelectFilterMapper = multiSelectFilterMapper;
    }

    public void setView(MultiSelectFilterPresenter.View view) {
        this.view = view;
    }

    void setCategoryFilterId(final String categoryFilterId) {
        this.categoryFilterId = categoryFilterId;
    }

    /**
     * Loads multiList filter information and shows it.
     */
    void loadMultiListFilter() {
        Disposable disposable = readCategoryFiltersUseCase.getCategoryFilterById(categoryFilterId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::updateMultiSelectUi,
                Timber::e
            );

        compositeDisposable.add(disposable);
    }

    private void updateMultiSelectUi(CategoryFilter filter) {
        view.showMultiListTitle(filter.getName());

        List<String> selectedValues = filter.getSelectedValues();
        // Selection is pushed only when there is something to show, so a null or empty list leaves
        // the view's current selection untouched.
        if (!ListUtils.isListNullOrEmpty(selectedValues)) {
            view.showSelectedItemList(selectedValues);
        }

        List<ListItem> listItems = multiSelectFilterMapper.apply(filter.getValues());
        view.showMultiList(listItems);
    }

    /**
     * Stores the selected item list into the MultiSelectFilter of the view
     */
    void onMultiSelectItemClicked(List<String> selectedItems) {
        // Runs on the caller's thread, and the use case reads the filter synchronously before
        // saving it.
        saveMultiSelectCategoryFilterUseCase.saveFilter(categoryFilterId, selectedItems);
    }

    void onDismissMultiSelectFilter() {
        view.dismissMultiSelectFilterScreen();
    }

    public void resetView() {
        // clear() disposes pending loads but keeps the container usable, so loadMultiListFilter
        // can run again after a new setView.
        compositeDisposable.clear();
        view = NULL_VIEW;
    }
}
