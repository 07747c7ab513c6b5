/*
 * Lists the direct sub-regions of one region as SingleRegion items for the single-choice filter
 * screen. Callers must call setRegionId before subscribing to getItems, because the id is read
 * only when the deferred callable runs. An unknown id, or a region without sub-regions, gives an
 * empty list.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleUseCase;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.ListUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetSingleSubRegionsUseCase extends SingleUseCase {

  private final RegionsAgent regionsAgent;
  /**
   * Stays unset until setRegionId is called, and is read at subscription time, not when getItems
   * is called.
   */
  private String regionId;

  @Inject GetSingleSubRegionsUseCase(RegionsAgent regionsAgent) {
    this.regionsAgent = regionsAgent;
  }

  public void setRegionId(String regionId) {
    this.regionId = regionId;
  }

  @Override public Single<List<SingleItem>> getItems() {
    return Single.fromCallable(this::createSingleSubRegionList);
  }

  private List<SingleItem> createSingleSubRegionList() {
    Region region = regionsAgent.getRegionById(regionId);
    List<SingleItem> singleItems = new ArrayList<>();
    if (region != null) {
      List<Region> regions = region.getSubRegions();
      if (!ListUtils.isListNullOrEmpty(regions)) {
        for (Region subRegion : regions) {
          singleItems.add(new SingleRegion(subRegion));
        }
      }
    }
    return singleItems;
  }
}
