/*
 * Turns the regions held by RegionsAgent into MultiLevelRegion wrappers for the multi-level filter
 * list. getItems defers the work into a Single, so the list is built only when someone subscribes,
 * on whatever scheduler that subscriber picks. getItem wraps one region looked up by key, which
 * the presenter uses to mark the saved choice.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelUseCase;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.ListUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class GetMultiLevelRegionsUseCase extends MultiLevelUseCase {

  private final RegionsAgent regionsAgent;

  @Inject GetMultiLevelRegionsUseCase(RegionsAgent regionsAgent) {
    this.regionsAgent = regionsAgent;
  }

  @Override public Single<List<MultiLevelItem>> getItems() {
    // fromCallable runs createMultiLevelRegionList once per subscription, so each subscriber gets
    // a freshly built list.
    return Single.fromCallable(this::createMultiLevelRegionList);
  }

  MultiLevelItem getItem(String regionId) {
    Region region = regionsAgent.getRegionByKey(regionId);
    return new MultiLevelRegion(region);
  }

  private List<MultiLevelItem> createMultiLevelRegionList() {
    List<MultiLevelItem> multiLevelItems = new ArrayList<>();
    List<Region> regionList = regionsAgent.getRegionList();
    // A null or empty region list gives an empty result, not an error.
    if (!ListUtils.isListNullOrEmpty(regionList)) {
      for (Region region : regionList) {
        multiLevelItems.add(new MultiLevelRegion(region));
      }
    }
    return multiLevelItems;
  }
}
