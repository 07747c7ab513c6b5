/*
 * Holds the available regions in static fields shared by every DataManager instance and by static
 * callers alike. updateAvailableRegions fills a list and an id-keyed map in one pass, and the
 * static and instance getters return those same objects; until the first non-null update they
 * return null. cancelRequest stops the tracked ads GraphQL call.
 */
package com.oblera.android.rocket.features.data;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.model.ads.Region;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;

import timber.log.Timber;

@Singleton
public class DataManager {

    private static List<Region> sRegions;
    private static Map<String, Region> sRegionsMap;
    private static Call<GraphQLResponse<AdData>> currentCall;

    @Inject
    public DataManager() {
    }

    /**
     * Modifies the given list and its sub-region lists in place. Example, assuming the country
     * region and A have no sub-regions: [A, B with b1, b2] becomes [country, A, B], indexed 0 to
     * 2, and B's subs become [all-of-B, b1, b2], indexed 0 to 2. The map then holds country, A,
     * all-of-B under B's id, b1 and b2. A null list leaves the previous state untouched.
     */
    public static void updateAvailableRegions(List<Region> regionList) {
        if (regionList != null) {
            sRegions = regionList;
            sRegionsMap = new HashMap<>();

            sRegions.add(0, Constants.getCountryRegion(RocketApplication.getResourcesStatic()));

            int regionCounter = 0;
            for (Region region : regionList) {
                region.setIndex(regionCounter);
                regionCounter++ ;
                // A parent with sub-regions is not put in the map itself; its id maps to the
                // all-regions entry instead.
                if (region.getSubRegions() != null && region.getSubRegions().size() > 0) {
                    String allRegionsName = RocketApplication.getResourcesStatic().getString(R.string.all_sub_region, region.getName());
                    Region allRegions;
                    allRegions = new Region(
                            region.getId(),
                            allRegionsName
                    );

                    region.getSubRegions().add(0, allRegions);

                    int subRegionCounter = 0;
                    for (Region subRegions : region.getSubRegions()) {
                        subRegions.setParentRegion(region);
                        subRegions.setIndex(subRegionCounter);
                        subRegionCounter++ ;
                        sRegionsMap.put(subRegions.getId(), subRegions);
                    }
                } else {
                    sRegionsMap.put(region.getId(), region);
                }
            }

            Timber.d("Got regions, count is %s", sRegions.size());
        }
    }

    public static Map<String, Region> getRegionMap() {
        return sRegionsMap;
    }

    public Map<String, Region> fetchRegions() {
        return sRegionsMap;
    }

    public List<Region> getRegionList() {
        return sRegions;
    }

    public static List<Region> getRegions() {
        return sRegions;
    }

    public static void cancelRequest() {
        Timber.tag("CANCEL").d("cancelRequest currentCall=%s", currentCall);
        // A call that has not been executed is neither cancelled nor cleared.
        if (currentCall != null && currentCall.isExecuted()) {
            Timber.tag("CANCEL").d("cancelRequest CANCELED");
            currentCall.cancel();
            setCurrentCall(null);
        }
    }

    private static void setCurrentCall(Call<GraphQLResponse<AdData>> call) {
        currentCall = call;
    }
}
