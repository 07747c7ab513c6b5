/*
 * Package-private source of regions, given both as a list and as a map that RegionsAgent looks up
 * by key.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.rest.model.ads.Region;

import java.util.List;
import java.util.Map;

interface RegionsDataSource {

    List<Region> getRegionList();
    Map<String, Region> getRegionHashMap();
}
