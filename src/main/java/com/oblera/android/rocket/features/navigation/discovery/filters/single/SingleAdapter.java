/*
 * Shows a radio-button list of SingleItem values for a single choice. The adapter keeps the index
 * of the checked row in lastItemSelected. Binding marks a row checked when its position equals
 * that index, and a row whose identifier matches singleItemIdentifier first moves the index to
 * itself. A click in a holder moves the index to that row, reports it to the listener and clears
 * singleItemIdentifier, so later binds follow the clicked position only.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterAdapter;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterViewHolder;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.OnItemClickListener;

public class SingleAdapter extends FilterAdapter<SingleAdapter.SingleHolder, SingleItem> {

  private final OnItemClickListener<SingleItem> onItemClickListener;
  /**
   * Identifier of the row to check on bind; null once the user has clicked a row.
   */
  private String singleItemIdentifier;
  /**
   * -1 matches no adapter position, so nothing is checked until a bind finds the identifier or a
   * click happens.
   */
  private int lastItemSelected = -1;

  SingleAdapter(OnItemClickListener<SingleItem> onItemClickListener, String singleItemIdentifier) {
    this.onItemClickListener = onItemClickListener;
    this.singleItemIdentifier = singleItemIdentifier;
  }

  void setSingleItemIdentifier(String itemIdentifier) {
    this.singleItemIdentifier = itemIdentifier;
  }

  @Override protected SingleHolder onCreateCellHolder(ViewGroup parent, int viewType) {
    View itemView = getLayoutRes(R.layout.view_radio_item, parent);
    return new SingleHolder(itemView, onItemClickListener);
  }

  /**
   * The identifier check must run first. For example, if the item at position 2 matches,
   * lastItemSelected becomes 2 and that same item is marked selected in this bind.
   */
  @Override protected void onBindItem(SingleItem item, int position) {
    if (item.identifierEqualsTo(singleItemIdentifier)) {
      lastItemSelected = position;
    }
    item.setSelected(position == lastItemSelected);
  }

  class SingleHolder extends FilterViewHolder<SingleItem> {

    private OnItemClickListener<SingleItem> onItemClickListener;
    private TextView cellRadioTitle;
    private RadioButton cellRadio;

    SingleHolder(View itemView, OnItemClickListener<SingleItem> onItemClickListener) {
      super(itemView);
      this.onItemClickListener = onItemClickListener;
      cellRadioTitle = (TextView) bind(R.id.radio_list_name);
      cellRadio = (RadioButton) bind(R.id.radio_list);
    }

    @Override public void render(SingleItem item) {
      cellRadioTitle.setText(item.getValue());
      cellRadio.setChecked(item.isSelected());
      // Reads getAdapterPosition at click time rather than the bound position, so a row that moved
      // since binding reports where it is now. Clearing singleItemIdentifier stops a later rebind
      // from moving the check back to the preselected row.
      View.OnClickListener clickListener = v -> {
        lastItemSelected = getAdapterPosition();
        onItemClickListener.onItemClick(item, lastItemSelected);
        singleItemIdentifier = null;
      };
      cellRadio.setOnClickListener(clickListener);
      itemView.setOnClickListener(clickListener);
    }
  }
}
