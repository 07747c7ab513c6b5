/*
 * Drives the sort-order dialog. It loads the options through GetSortOrderListUseCase off the main
 * thread, maps them to list items, marks the currently saved key as selected and shows the list.
 * It saves the key the user picks through SaveFilterUseCase. The UI comes from the inherited
 * getUi(), so these calls assume a UI is attached.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SinglePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SortOrderFilterPresenter extends SinglePresenter {

    private final GetSortOrderListUseCase getSortOrderListUseCase;
    private final SortOrderFilterMapper sortOrderFilterMapper;
    private final SaveFilterUseCase saveFilterUseCase;
    private final ReadFilterUseCase readFilterUseCase;

    @Inject
    SortOrderFilterPresenter(GetSortOrderListUseCase getSortOrderListUseCase,
                             SortOrderFilterMapper sortOrderFilterMapper,
                             SaveFilterUseCase saveFilterUseCase,
                             ReadFilterUseCase readFilterUseCase) {
        // The use case is also passed to SinglePresenter. It is kept here as well for the typed
        // getSortOrderList call.
        super(getSortOrderListUseCase);
        this.getSortOrderListUseCase = getSortOrderListUseCase;
        this.sortOrderFilterMapper = sortOrderFilterMapper;
        this.saveFilterUseCase = saveFilterUseCase;
        this.readFilterUseCase = readFilterUseCase;
    }

    void loadSortOrderList() {
        // The work, including the name lookup in the use case's map, runs on the io scheduler, and
        // results arrive on the main thread. Errors are only logged through Timber, so the list
        // then stays unshown.
        Disposable disposable = getSortOrderListUseCase.getSortOrderList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSortOrderUi, Timber::e);
        // Added to the inherited compositeDisposable so the subscription can be cleared together
        // with the presenter's other subscriptions.
        compositeDisposable.add(disposable);
    }

    private void updateSortOrderUi(List<SortOrder> sortOrderList) {
        List<SingleItem> singleItemList = sortOrderFilterMapper.apply(sortOrderList);
        // The saved key is read on every load, so reopening the dialog highlights the last choice.
        String currentSortOrderKey = readFilterUseCase.readSortOrderKey();
        getUi().setSingleItemSelected(currentSortOrderKey);
        getUi().showList(singleItemList);
    }

    void setSortFilterTitle(String title) {
        getUi().showSingleScreenTitle(title);
    }

    void saveSortOrderSelected(String sortOrderKeySelected) {
        saveFilterUseCase.saveSortOrderKey(sortOrderKeySelected);
    }

}
