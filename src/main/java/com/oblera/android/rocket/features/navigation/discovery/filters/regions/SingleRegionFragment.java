package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SinglePresenter;

import javax.inject.Inject;

/**
 * Dialog that lists the sub-regions of one parent region and reports the chosen one through
 * OnSingleItemResult.
 */
public class SingleRegionFragment extends SingleFragment {

    @Inject SingleRegionPresenter singleRegionPresenter;
    private SingleFragment.OnSingleItemResult onSingleItemResult;

    /**
     * The bundle must not be null and must hold "region_id", "region_parent_id" and
     * "region_parent_name", because getStringArgument reads them without checks. The dialog is
     * tagged with the class's simple name. The callback must be the fragment whose child fragment
     * manager is given.
     */
    public static void showSubRegionsFragment(OnSingleItemResult onSingleItemResult,
            FragmentManager fragmentManager, Bundle argument) {
        SingleRegionFragment singleRegionFragment = new SingleRegionFragment();
        singleRegionFragment.setArguments(argument);
        singleRegionFragment.setOnSingleItemResult(onSingleItemResult);
        singleRegionFragment.show(fragmentManager, SingleRegionFragment.class.getSimpleName());
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter and onViewCreated both use singleRegionPresenter, so it has to be injected
        // before either of them runs.
        initDagger();
        // An instance recreated by the system gets its callback back from the fragment that
        // showed it.
        if (onSingleItemResult == null) {
            onSingleItemResult = (OnSingleItemResult) getParentFragment();
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        singleRegionPresenter.setRegionSelected(getStringArgument("region_id"));
        singleRegionPresenter.loadItems();
    }

    @Override public void onDestroy() {
        // Drops the callback so the fragment no longer holds the caller once it is destroyed.
        onSingleItemResult = null;
        super.onDestroy();
    }

    @Override protected void initPresenter() {
        super.initPresenter();
        singleRegionPresenter.setSubRegionTitle(getStringArgument("region_parent_name"));
        singleRegionPresenter.setRegionId(getStringArgument("region_parent_id"));
    }

    @Override public void dismissSingleScreen(SingleItem singleRegion) {
        // Only SingleRegion items are expected; any other SingleItem throws ClassCastException.
        SingleRegion singleItem = (SingleRegion) singleRegion;
        onSingleItemResult.onSingleResult(singleItem);
        dismiss();
    }

    @Override protected SinglePresenter getSinglePresenter() {
        return singleRegionPresenter;
    }

    private void initDagger() {
        getRocketComponent().inject(this);
    }

    private String getStringArgument(String argumentKey) {
        return this.getArguments().getString(argumentKey);
    }

    public void setOnSingleItemResult(OnSingleItemResult onSingleItemResult) {
        this.onSingleItemResult = onSingleItemResult;
    }
}
