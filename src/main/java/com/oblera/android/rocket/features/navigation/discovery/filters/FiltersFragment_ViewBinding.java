/*
 * Finds the three views FiltersFragment needs in its inflated layout, stores them in the
 * fragment's fields, and wires the results button's click to onNumberOfAdsButtonClicked. unbind
 * clears the fields and the click listener.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class FiltersFragment_ViewBinding implements Unbinder {
  private FiltersFragment target;

  /**
   * Holds the button view so unbind can remove its click listener after the fragment's own field
   * has been cleared.
   */
  private View view2131296892;

  @UiThread
  public FiltersFragment_ViewBinding(FiltersFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or the view has the wrong
    // type, and the message names the field.
    target.filterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.number_of_ads_button, "field 'numberOfAdsButton' and method 'onNumberOfAdsButtonClicked'");
    target.numberOfAdsButton = Utils.castView(view, R.id.number_of_ads_button, "field 'numberOfAdsButton'", Button.class);
    view2131296892 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onNumberOfAdsButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNumberOfAdsButtonClicked();
      }
    });
    target.numberOfAdsContainer = Utils.findRequiredViewAsType(source, R.id.number_of_ads_container, "field 'numberOfAdsContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersFragment target = this.target;
    // A second unbind throws. FiltersFragment only checks for a null unbinder, so it must call
    // unbind once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call sees null and stops at the
    // check above.
    this.target = null;

    target.filterList = null;
    target.numberOfAdsButton = null;
    target.numberOfAdsContainer = null;

    view2131296892.setOnClickListener(null);
    view2131296892 = null;
  }
}
