/*
 * Drives the sub-region single-choice list. setRegionId passes the parent region id to
 * GetSingleSubRegionsUseCase, the same use case the superclass receives. The other two methods
 * forward the screen title and the selected id to getUi(), so a UI must be attached before they
 * run.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SinglePresenter;

import javax.inject.Inject;

public class SingleRegionPresenter extends SinglePresenter {

    private final GetSingleSubRegionsUseCase getSingleSubRegionsUseCase;

    @Inject SingleRegionPresenter(GetSingleSubRegionsUseCase getSingleSubRegionsUseCase) {
        super(getSingleSubRegionsUseCase);
        // A reference to the use case is kept here because setRegionId must reach it after
        // construction.
        this.getSingleSubRegionsUseCase = getSingleSubRegionsUseCase;
    }

    public void setRegionId(String regionId) {
        getSingleSubRegionsUseCase.setRegionId(regionId);
    }

    void setSubRegionTitle(String name) {
        getUi().showSingleScreenTitle(name);
    }

    void setRegionSelected(String regionIdSelected) {
        getUi().setSingleItemSelected(regionIdSelected);
    }
}
