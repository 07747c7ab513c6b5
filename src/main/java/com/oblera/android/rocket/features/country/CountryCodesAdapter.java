/*
 * RecyclerView adapter that shows CountryCodeItem rows, each inflated from either the code layout
 * or the header layout according to the item's type. The view type is the type enum's ordinal,
 * which is turned back into the enum when a holder is created, and every new holder receives the
 * current click listener.
 */
package com.oblera.android.rocket.features.country;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.android.rocket.R;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for holding {@link com.oblera.android.rocket.features.country.CountryCodeItem} items.
 */
class CountryCodesAdapter extends RecyclerView.Adapter<CountryCodeHolder> {

  /**
   * Starts empty, so the item count is zero until setItemList is called.
   */
  private List<CountryCodeItem> itemList = Collections.emptyList();
  private OnCountryCodeClickedListener countryCodeClickedListener;

  @Override
  @NonNull public CountryCodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Reverses getItemViewType: the ordinal indexes Type.values(), so both sides read the same
    // enum order.
    CountryCodeItem.Type type = CountryCodeItem.Type.values()[viewType];
    // Any type other than CODE, headers included, gets the header layout.
    int layoutId = type == CountryCodeItem.Type.CODE ? R.layout.view_country_code_item
        : R.layout.view_country_code_header_item;
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    CountryCodeHolder holder = new CountryCodeHolder(view, type);
    // The listener is captured when a holder is created, so holders that already exist keep
    // whatever listener was set before them.
    holder.setListener(countryCodeClickedListener);
    return holder;
  }

  @Override public void onBindViewHolder(@NonNull CountryCodeHolder holder, int position) {
    holder.render(itemList.get(position));
  }

  @Override public int getItemCount() {
    return itemList.size();
  }

  @Override public int getItemViewType(int position) {
    return itemList.get(position).getType().ordinal();
  }

  void setCountryCodeClickedListener(OnCountryCodeClickedListener countryCodeClickedListener) {
    this.countryCodeClickedListener = countryCodeClickedListener;
  }

  /**
   * Only swaps the reference; no notify call is made here, so the caller must refresh the adapter
   * itself.
   */
  public void setItemList(List<CountryCodeItem> itemList) {
    this.itemList = itemList;
  }
}
