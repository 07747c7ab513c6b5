/*
 * Looks up regions from an injected RegionsDataSource in three ways. By id it scans the list, by
 * key it reads the map, and by slug it scans the map's values. Only getRegionById has a fallback:
 * an "ALL_REGIONS" region named from a string resource. The key and slug lookups return null
 * instead. Every call reads the data source again, and nothing is cached here.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import android.support.annotation.Nullable;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.StringsAgent;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RegionsAgent {

    private final RegionsDataSource regionsDataSource;
    private final StringsAgent stringsAgent;

    @Inject RegionsAgent(RegionsDataSource regionsDataSource, StringsAgent stringsAgent) {
        this.regionsDataSource = regionsDataSource;
        this.stringsAgent = stringsAgent;
    }

    List<Region> getRegionList(){
        return regionsDataSource.getRegionList();
    }

    /**
     * Builds the fallback first, so it is returned when no id matches, including for a null
     * regionId. The loop never breaks, so with duplicate ids the last match wins. Each list item's
     * id must be non-null.
     */
    public Region getRegionById(String regionId){
        Region defaultRegion = new Region("ALL_REGIONS", stringsAgent.findById(R.string.all_regions));
        for (Region regionItem : getRegionList()){
            if(regionItem.getId().equals(regionId)) {
                defaultRegion = regionItem;
            }
        }
        return defaultRegion;
    }

    public Map<String, Region> getRegionHashMap(){
        return regionsDataSource.getRegionHashMap();
    }

    /**
     * @param key of {@link Region}
     * @return {@link Region} for key. null if not found.
     */
    @Nullable
    public Region getRegionByKey(String key) {
        Map<String, Region> regionMap = regionsDataSource.getRegionHashMap();
        // A null map yields null rather than throwing.
        return  regionMap != null ? regionMap.get(key) : null;
    }

    @Nullable
    public Region getRegionBySlug(String slug) {
        Map<String, Region> regionMap = regionsDataSource.getRegionHashMap();
        // A null or empty map returns null before slug is touched. Otherwise slug must be
        // non-null, and the first match in the map's iteration order wins.
        if (regionMap == null || regionMap.isEmpty()) {
            return null;
        }
        for (Region region : regionMap.values()) {
            if (slug.equals(region.getSlug())){
                return region;
            }
        }
        return null;
    }
}
