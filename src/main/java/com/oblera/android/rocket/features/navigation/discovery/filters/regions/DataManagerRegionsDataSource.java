/*
 * Adapts DataManager to RegionsDataSource by passing both region queries straight through: the
 * keyed map comes from fetchRegions and the ordered list from getRegionList, with no caching or
 * changes made here.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.rest.model.ads.Region;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

class DataManagerRegionsDataSource implements RegionsDataSource {

  private final DataManager dataManager;

  @Inject DataManagerRegionsDataSource(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override public Map<String, Region> getRegionHashMap() {
    return dataManager.fetchRegions();
  }

  @Override public List<Region> getRegionList() {
    return dataManager.getRegionList();
  }
}
