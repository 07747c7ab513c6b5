/*
 * Loads region rows for the multi-level filter and merges in the saved choice. loadItems builds
 * the list on the io scheduler, delivers it on the main thread and tracks the subscription in
 * compositeDisposable; errors are only logged. On success the saved region id is read and wrapped,
 * and the wrapper takes the place of the list row with the same parent. It is then handed to the
 * view as the current selection before the list is shown.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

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

public class MultiLevelRegionPresenter extends MultiLevelPresenter {

  private final GetMultiLevelRegionsUseCase getMultiLevelRegionsUseCase;

  private final SaveFilterUseCase saveFilterUseCase;

  private final ReadFilterUseCase readFilterUseCase;

  @Inject MultiLevelRegionPresenter(GetMultiLevelRegionsUseCase getMultiLevelRegionsUseCase,
      SaveFilterUseCase saveFilterUseCase, ReadFilterUseCase readFilterUseCase) {
    super(getMultiLevelRegionsUseCase);
    this.getMultiLevelRegionsUseCase = getMultiLevelRegionsUseCase;
    this.saveFilterUseCase = saveFilterUseCase;
    this.readFilterUseCase = readFilterUseCase;
  }

  @Override public void loadItems() {
    Disposable disposable = getMultiLevelRegionsUseCase.getItems()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showRegionList, throwable -> Timber.e(throwable,
            "Error getting regions."));
    compositeDisposable.add(disposable);
  }

  void saveRegionId(String regionId) {
    saveFilterUseCase.saveRegionId(regionId);
  }

  private void showRegionList(List<MultiLevelItem> regionList) {
    String savedRegionId = readFilterUseCase.readRegionId();
    MultiLevelRegion multiLevelRegion =
        (MultiLevelRegion) getMultiLevelRegionsUseCase.getItem(savedRegionId);
    addMultiLevelRegionSelected(regionList, multiLevelRegion);
    getUi().setMultiLevelItem(multiLevelRegion);
    ((MultiLevelPresenter.View) getUi()).showList(regionList);
  }

  private void addMultiLevelRegionSelected(List<MultiLevelItem> regionList,
      MultiLevelRegion multiLevelSelectedRegion) {
    // Example: if the saved id names a child of row 3's region, row 3 is replaced by a wrapper of
    // that child, so it shows the parent's title with the child's name. Only the first matching
    // row is replaced.
    for (int position = 0; position < regionList.size(); position++) {
      MultiLevelRegion multiLevelRegion = (MultiLevelRegion) regionList.get(position);
      if (multiLevelRegion.getParentId().equals(multiLevelSelectedRegion.getParentId())) {
        // A saved region whose parent has sub-regions shows an arrow, so it is left unselected.
        if (!multiLevelSelectedRegion.hasSubRegions()) {
          multiLevelSelectedRegion.setSelected(true);
        }
        regionList.remove(position);
        regionList.add(position, multiLevelSelectedRegion);
        break;
      }
    }
  }
}
