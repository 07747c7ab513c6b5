/*
 * Dialog that lets the user pick a sort order. showSortFilterDialog opens it with a target
 * fragment, and onCreate injects the presenter. onViewCreated then asks the presenter to load the
 * options. Picking one saves its key, reports RESULT_OK to the target and closes the dialog.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SinglePresenter;

import javax.inject.Inject;

public class SortOrderFilterFragment extends SingleFragment {

    @Inject
    SortOrderFilterPresenter sortFilterPresenter;

    /**
     * The target receives request code 100 in onActivityResult. The dialog is shown under the
     * class's simple name as its tag.
     */
    public static void showSortFilterDialog(Fragment targetFragment, FragmentManager fragmentManager) {
        SortOrderFilterFragment sortFilterFragment = new SortOrderFilterFragment();
        sortFilterFragment.setTargetFragment(targetFragment, 100);
        sortFilterFragment.show(fragmentManager, SortOrderFilterFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated calls sortFilterPresenter; otherwise
        // that field would still be null.
        initDagger();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sortFilterPresenter.loadSortOrderList();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        sortFilterPresenter.setSortFilterTitle(getString(R.string.sort_by));
    }

    @Override
    protected SinglePresenter getSinglePresenter() {
        return sortFilterPresenter;
    }

    @Override
    public void dismissSingleScreen(SingleItem singleItem) {
        // The key is saved before the target is notified, so the save call has returned by the
        // time the target reacts. The Intent is empty, so the choice travels only through the
        // save. getTargetFragment() is dereferenced, so the dialog needs a target, which
        // showSortFilterDialog sets.
        sortFilterPresenter.saveSortOrderSelected(singleItem.getIdentifier());
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        dismiss();
    }

    private void initDagger() {
        getRocketComponent().inject(this);
    }


}
