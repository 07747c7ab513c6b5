/*
 * Abstract dialog that lists multi-level filter options, with the presenter, adapter and title
 * supplied by subclasses. On view creation it binds views, sets up the toolbar, attaches itself to
 * the presenter and hooks the adapter into the list. Once the activity exists it asks the
 * presenter to load items, which come back through showList. Row taps go to the presenter, which
 * calls the sub-level and dismiss methods of its View interface; subclasses must implement those.
 * Teardown detaches the adapter, the bindings and the presenter's view.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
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
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

import java.util.List;

public abstract class MultiLevelFragment extends DialogFragment
    implements MultiLevelItemClickListener, MultiLevelPresenter.View {

  @BindView(R.id.list_header) AppBarHeader multiLevelHeader;
  @BindView(R.id.list) RecyclerView multiLevelList;

  private Unbinder unbinder;
  private MultiLevelPresenter multiLevelPresenter;
  private MultiLevelAdapter multiLevelAdapter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Dialog without a title bar; the header inside the layout shows the title instead.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NorthstarDialogStyle);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_list_filter, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views must be bound first because every init step below reads the bound fields, and the
    // adapter must exist before initRecycler attaches it.
    unbinder = ButterKnife.bind(this, view);
    initToolbar();
    initPresenter();
    initAdapter();
    initRecycler();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Loading waits until here, after onViewCreated has set the presenter's view and the adapter,
    // so items reaching showList have somewhere to go.
    multiLevelPresenter.loadItems();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The adapter is detached while the list field is still bound; after unbind the field is null.
    multiLevelList.setAdapter(null);
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Tells the presenter its view is gone; the next onViewCreated sets it again.
    multiLevelPresenter.resetView();
  }

  @Override public void onDestroy() {
    // Clears the target fragment reference so this dialog keeps no link to it once destroyed.
    setTargetFragment(null, 0);
    super.onDestroy();
  }

  @Override public void showList(List<MultiLevelItem> items) {
    multiLevelAdapter.setItems(items);
  }

  /**
   * Arrow rows open a sub-level screen, while radio rows dismiss this screen with the tapped item
   * and position; both go through the presenter.
   */
  @Override public void onArrowItemClick(MultiLevelItem item, int position) {
    multiLevelPresenter.openSingleSelectScreen(item, position);
  }

  @Override public void onRadioItemClick(MultiLevelItem item, int position) {
    multiLevelPresenter.dismissMultiLevelScreen(item, position);
  }

  private void initToolbar() {
    multiLevelHeader.setTitle(getString(getMultiLevelTitle()));
    Toolbar toolbar = multiLevelHeader.getToolbar();
    toolbar.setNavigationIcon(R.drawable.back_arrow_grey);
    toolbar.setNavigationOnClickListener(v -> multiLevelPresenter.onNavigationClicked());
  }

  private void initPresenter() {
    multiLevelPresenter = getMultiLevelPresenter();
    multiLevelPresenter.setView(this);
  }

  private void initAdapter() {
    multiLevelAdapter = getMultiLevelAdapter();
  }

  private void initRecycler() {
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(
        ContextCompat.getDrawable(getContext(), R.drawable.filters_divider));
    multiLevelList.addItemDecoration(dividerItemDecoration);
    multiLevelList.setHasFixedSize(true);
    multiLevelList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Stops one gesture from being split across two rows, so two rows cannot be tapped together.
    multiLevelList.setMotionEventSplittingEnabled(false);
    multiLevelList.setAdapter(multiLevelAdapter);
  }

  protected RocketComponent getRocketComponent() {
    return ((RocketApplication) getActivity().getApplication()).getComponent();
  }

  protected abstract MultiLevelPresenter getMultiLevelPresenter();

  protected abstract MultiLevelAdapter getMultiLevelAdapter();

  @StringRes protected abstract int getMultiLevelTitle();
}
