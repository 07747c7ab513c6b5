/*
 * Looks up the location chip of PreviewMapRegionView by id, assigns it into the view's field and
 * clears the field on unbind.
 */
package com.oblera.android.rocket.features.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.mapchip.MapChip;

public class PreviewMapRegionView_ViewBinding implements Unbinder {
  private PreviewMapRegionView target;

  @UiThread
  public PreviewMapRegionView_ViewBinding(PreviewMapRegionView target) {
    // The view inflates its layout into itself, so it serves as its own search root.
    this(target, target);
  }

  @UiThread
  public PreviewMapRegionView_ViewBinding(PreviewMapRegionView target, View source) {
    this.target = target;

    target.locationChip = Utils.findRequiredViewAsType(source, R.id.location_chip, "field 'locationChip'", MapChip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewMapRegionView target = this.target;
    // Unbinding twice throws, because the first call nulls target before it clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationChip = null;
  }
}
