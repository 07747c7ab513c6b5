/*
 * Base dialog that shows a single-choice filter list under a header with a back arrow.
 * onViewCreated binds views, then sets up the toolbar, presenter, adapter and recycler in that
 * order. Subclasses supply the presenter through getSinglePresenter and answer
 * dismissSingleScreen. The presenter drives this view through the SinglePresenter.View calls for
 * title, preselected value and list items. A row click refreshes every row and hands the item to
 * the presenter, which asks the view to close.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.OnItemClickListener;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

import java.util.List;

public abstract class SingleFragment extends AppCompatDialogFragment
    implements OnItemClickListener<SingleItem>, SinglePresenter.View {

  @BindView(R.id.list_header) AppBarHeader singleHeader;
  @BindView(R.id.list) RecyclerView singleList;

  private SinglePresenter singlePresenter;
  private SingleAdapter singleAdapter;
  private Unbinder unbinder;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.NorthstarDialogStyle);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_list_filter, container, false);
  }

  /**
   * The adapter must exist before the presenter calls showList or setSingleItemSelected.
   * Subclasses start loading only after this super call returns.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    initToolbar();
    initPresenter();
    initAdapter();
    initRecycler();
  }

  /**
   * The adapter is detached while the list field is still bound, because unbind nulls it.
   * resetView is the counterpart of setView in initPresenter.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    singleList.setAdapter(null);
    if (unbinder != null) {
      unbinder.unbind();
    }
    singlePresenter.resetView();
  }

  /**
   * Clears the target fragment so this dialog holds no reference to it once destroyed.
   */
  @Override public void onDestroy() {
    setTargetFragment(null, 0);
    super.onDestroy();
  }

  @Override public void showSingleScreenTitle(String value) {
    setSingleHeaderTitle(value);
  }

  /**
   * The stored key "metadata.any" maps back to the localized any label, because the any row's
   * identifier is that label. Any other value is used as the identifier directly.
   */
  @Override public void setSingleItemSelected(String value) {
    String selectedItem = "metadata.any".equals(value) ? getAnyOption() : value;
    singleAdapter.setSingleItemIdentifier(selectedItem);
  }

  @Override public void showList(List<SingleItem> listItems) {
    singleAdapter.setItems(listItems);
  }

  /**
   * Redraws every row so the previously checked radio clears and the clicked one, now at
   * lastItemSelected, shows as checked.
   */
  @Override public void onItemClick(SingleItem item, int position) {
    singleAdapter.notifyItemRangeChanged(0, singleAdapter.getSize());
    singlePresenter.onCloseSingleScreen(item);
  }

  private void initToolbar() {
    Toolbar toolbar = singleHeader.getToolbar();
    toolbar.setNavigationIcon(R.drawable.back_arrow_grey);
    toolbar.setNavigationOnClickListener(view -> dismiss());
  }

  protected void initPresenter() {
    singlePresenter = getSinglePresenter();
    singlePresenter.setView(this);
  }

  private void initAdapter() {
    // Preselects the any row until the presenter supplies a stored selection.
    singleAdapter = new SingleAdapter(this, getAnyOption());
  }

  /**
   * Decoration, fixed size and layout manager are all set before the adapter is attached.
   */
  private void initRecycler() {
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
    dividerItemDecoration.setDrawable(
        ContextCompat.getDrawable(getContext(), R.drawable.filters_divider));
    singleList.addItemDecoration(dividerItemDecoration);
    singleList.setHasFixedSize(true);
    singleList.setLayoutManager(new LinearLayoutManager(getContext()));
    singleList.setAdapter(singleAdapter);
  }

  private String getAnyOption() {
    return getString(R.string.filters_list_any);
  }

  protected RocketComponent getRocketComponent() {
    return ((RocketApplication) getActivity().getApplication()).getComponent();
  }

  protected abstract SinglePresenter getSinglePresenter();

  public void setSingleHeaderTitle(String title) {
    singleHeader.setTitle(title);
  }

  public interface OnSingleItemResult {

    void onSingleResult(SingleItem singleItem);
  }
}
