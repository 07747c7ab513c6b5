/*
 * Looks up the eight views that ShopInfoFragment's layout must contain, assigns them to its fields
 * and clears them again on unbind. The constructor searches the inflated root and fails on the
 * first id that is missing or has the wrong type. The instance holds the fragment until unbind,
 * which can run only once.
 */
package com.oblera.android.rocket.features.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.ui.PreviewMapView;
import com.oblera.android.rocket.northstarui.components.expandabletextview.NorthstarExpandableTextView;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  private ShopInfoFragment target;

  @UiThread
  public ShopInfoFragment_ViewBinding(ShopInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, naming the
    // field from this description; fields assigned before the failure stay set.
    target.addressView = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'addressView'", TextView.class);
    target.addressLabelView = Utils.findRequiredViewAsType(source, R.id.shop_address_label, "field 'addressLabelView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.shop_description, "field 'descriptionView'", NorthstarExpandableTextView.class);
    target.descriptionLabelView = Utils.findRequiredViewAsType(source, R.id.shop_description_label, "field 'descriptionLabelView'", TextView.class);
    target.previewMapView = Utils.findRequiredViewAsType(source, R.id.map_preview, "field 'previewMapView'", PreviewMapView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.benefitsLabelView = Utils.findRequiredViewAsType(source, R.id.shop_benefits_label, "field 'benefitsLabelView'", TextView.class);
    target.benefits = Utils.findRequiredViewAsType(source, R.id.shop_benefits, "field 'benefits'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing again.
    ShopInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // itself lives on.
    target.addressView = null;
    target.addressLabelView = null;
    target.descriptionView = null;
    target.descriptionLabelView = null;
    target.previewMapView = null;
    target.swipeRefreshLayout = null;
    target.benefitsLabelView = null;
    target.benefits = null;
  }
}
