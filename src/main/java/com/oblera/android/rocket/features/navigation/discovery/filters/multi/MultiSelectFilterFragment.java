/*
 * Shows the multi-select filter as a full dialog. The presenter supplies the title, options and
 * selection through the View callbacks, and each checkbox change goes back to it. The presenter is
 * injected and given this view and the filter id in onViewCreated, and only in onActivityCreated
 * is it asked to load. The back press and the toolbar arrow both go through the presenter, which
 * decides when dismissMultiSelectFilterScreen runs and reports to the target fragment.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.ListItem;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MultiSelectFilterFragment extends AppCompatDialogFragment
        implements MultiSelectFilterPresenter.View, MultiSelectItemsListener {

    private static final String CATEGORY_FILTER_ID = "category_filter_id";

    @Inject MultiSelectFilterPresenter multiSelectFilterPresenter;

    @BindView(R.id.list_header) AppBarHeader multiSelectFilterHeader;
    @BindView(R.id.list) RecyclerView multiSelectRecycler;

    private Unbinder unbinder;

    private MultiSelectFilterAdapter multiSelectFilterAdapter;

    /**
     * Passes the filter id as an argument and registers the caller as target with request code
     * 100, which dismissMultiSelectFilterScreen hands back through onActivityResult.
     */
    public static void showMultiSelectFilterDialog(Fragment targetFragment, FragmentManager fragmentManager,
            String categoryFilterId) {
        MultiSelectFilterFragment multiSelectFilterFragment = new MultiSelectFilterFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CATEGORY_FILTER_ID, categoryFilterId);
        multiSelectFilterFragment.setArguments(arguments);
        multiSelectFilterFragment.setTargetFragment(targetFragment, 100);
        multiSelectFilterFragment.show(fragmentManager, MultiSelectFilterFragment.class.getSimpleName());
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTheme in onCreateDialog returns the theme set here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NorthstarDialogStyle);
    }

    @NonNull
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            // There is no super call, so back does not close the dialog until the presenter asks
            // for it.
            @Override public void onBackPressed() {
                multiSelectFilterPresenter.onDismissMultiSelectFilter();
            }
        };
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_filter, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initToolbar and initRecycler use them. Injection comes before
        // initPresenter, and initAdapter comes before initRecycler, which attaches the adapter.
        unbinder = ButterKnife.bind(this, view);
        initDagger();
        initToolbar();
        initPresenter();
        initAdapter();
        initRecycler();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits for onViewCreated to finish, since showMultiList writes into the adapter
        // and showMultiListTitle writes into the bound header.
        multiSelectFilterPresenter.loadMultiListFilter();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before unbinding. Then the bound views are cleared and the
        // presenter is told to reset its view.
        multiSelectRecycler.setAdapter(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        multiSelectFilterPresenter.resetView();
    }

    @Override public void onDestroy() {
        // Drops the reference to the calling fragment.
        setTargetFragment(null, 0);
        super.onDestroy();
    }

    @Override public void showMultiListTitle(String title) {
        multiSelectFilterHeader.setTitle(title);
    }

    @Override public void showMultiList(List<ListItem> multiList) {
        multiSelectFilterAdapter.setItems(multiList);
    }

    @Override public void showSelectedItemList(List<String> selectedItemList) {
        // No redraw is requested, so rows pick up the new list on their next bind. Later checkbox
        // changes change this same list.
        multiSelectFilterAdapter.setSelectedItemList(selectedItemList);
    }

    /**
     * Expects a target fragment to be set, as showMultiSelectFilterDialog does. The result Intent
     * carries no extras.
     */
    @Override public void dismissMultiSelectFilterScreen() {
        // Notify the target fragment of the result
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        dismiss();
    }

    private void initDagger() {
        // Requires the application to be RocketApplication, whose component fills the injected
        // presenter.
        RocketApplication application = (RocketApplication) getActivity().getApplication();
        application.getComponent().inject(this);
    }

    private void initToolbar() {
        Toolbar toolbar = multiSelectFilterHeader.getToolbar();
        toolbar.setNavigationIcon(R.drawable.back_arrow_grey);
        toolbar.setNavigationOnClickListener(v -> multiSelectFilterPresenter.onDismissMultiSelectFilter());
    }

    private void initPresenter() {
        multiSelectFilterPresenter.setView(this);
        String categoryFilter = getArgumentCategoryFilterId();
        multiSelectFilterPresenter.setCategoryFilterId(categoryFilter);
    }

    private void initAdapter() {
        // Starts with only the any value selected, so the any row binds checked until the
        // presenter supplies its own list.
        multiSelectFilterAdapter = new MultiSelectFilterAdapter(getDefaultSelectedItemList());
        multiSelectFilterAdapter.setMultiSelectItemsListener(this);
    }

    private List<String> getDefaultSelectedItemList() {
        String defaultValue = getString(R.string.filters_list_any);
        List<String> selectedItems = new ArrayList<>();
        selectedItems.add(defaultValue);
        return selectedItems;
    }

    private void initRecycler() {
        DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.filters_divider));
        multiSelectRecycler.addItemDecoration(itemDecor);
        // setHasFixedSize tells RecyclerView that item changes never resize the list view itself.
        multiSelectRecycler.setHasFixedSize(true);
        multiSelectRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        multiSelectRecycler.setAdapter(multiSelectFilterAdapter);
    }

    private String getArgumentCategoryFilterId() {
        return getArguments().getString(CATEGORY_FILTER_ID);
    }

    @Override public void onItemClicked(List<String> selectedItems) {
        // Forwards the adapter's live selection list on every checkbox change.
        multiSelectFilterPresenter.onMultiSelectItemClicked(selectedItems);
    }
}
