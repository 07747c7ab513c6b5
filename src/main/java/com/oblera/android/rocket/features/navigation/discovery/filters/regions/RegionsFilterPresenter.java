/*
 * Links the region filter view to the stored filter. loadRegionsById reads the saved region id and
 * resolves it through RegionsAgent.getRegionByKey. It then tells the view to show either that
 * region or its default. saveRegionId writes an id back. setView must come before loadRegionsById,
 * and resetView clears the view, so loading after a reset throws NullPointerException.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.rest.model.ads.Region;

import javax.inject.Inject;

public class RegionsFilterPresenter {
    private View view;
    private final RegionsAgent regionsAgent;
    private final ReadFilterUseCase readFilterUseCase;
    private final SaveFilterUseCase saveFilterUseCase;

    @Inject RegionsFilterPresenter(RegionsAgent regionsAgent, ReadFilterUseCase readFilterUseCase,
            SaveFilterUseCase saveFilterUseCase) {
        this.regionsAgent = regionsAgent;
        this.readFilterUseCase = readFilterUseCase;
        this.saveFilterUseCase = saveFilterUseCase;
    }

    public void setView(View view) {
        this.view = view;
    }

    void loadRegionsById() {
        String regionId = readFilterUseCase.readRegionId();
        Region region = regionsAgent.getRegionByKey(regionId);
        // A null result covers both an id with no map entry and a missing map. Either way the view
        // falls back to its default.
        if (region != null) {
            view.updateSelectedRegion(region);
        } else {
            view.updateRegionWithDefaultValue();
        }
    }

    void saveRegionId(String regionId) {
        saveFilterUseCase.saveRegionId(regionId);
    }

    public void resetView() {
        view = null;
    }

    public interface View {
        void updateSelectedRegion(Region region);

        void updateRegionWithDefaultValue();
    }
}
