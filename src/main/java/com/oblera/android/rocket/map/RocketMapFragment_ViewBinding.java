/*
 * Looks up seven views of the map fragment's layout and stores them in the fragment's fields, then
 * clears them again on unbind. Butter Knife's findRequiredViewAsType throws if an id is missing
 * from the source view or the view is of another type, and the message names the field. unbind can
 * run once per binding.
 */
package com.oblera.android.rocket.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class RocketMapFragment_ViewBinding implements Unbinder {
  private RocketMapFragment target;

  /**
   * Every lookup searches the given source view, so the layout holding all seven ids must already
   * be inflated.
   */
  @UiThread
  public RocketMapFragment_ViewBinding(RocketMapFragment target, View source) {
    this.target = target;

    target.nonNativeMyLocationButton =
        Utils.findRequiredViewAsType(
            source, R.id.fake_my_location_button, "field 'nonNativeMyLocationButton'", ImageView.class);
    target.mapInfoOverlay =
        Utils.findRequiredViewAsType(
            source, R.id.map_info_overlay, "field 'mapInfoOverlay'", RelativeLayout.class);
    target.radiusSeekBar =
        Utils.findRequiredViewAsType(
            source, R.id.radius_seekbar, "field 'radiusSeekBar'", SeekBar.class);
    target.maximumRadius =
        Utils.findRequiredViewAsType(source, R.id.max_radius, "field 'maximumRadius'", TextView.class);
    target.minimumRadius =
        Utils.findRequiredViewAsType(source, R.id.min_radius, "field 'minimumRadius'", TextView.class);
    target.numberOfItemsTextView =
        Utils.findRequiredViewAsType(
            source, R.id.number_of_items, "field 'numberOfItemsTextView'", TextView.class);
    target.radiusAndAddress =
        Utils.findRequiredViewAsType(
            source, R.id.radius_and_address, "field 'radiusAndAddress'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    RocketMapFragment target = this.target;
    // A second unbind throws instead of passing silently, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.nonNativeMyLocationButton = null;
    target.mapInfoOverlay = null;
    target.radiusSeekBar = null;
    target.maximumRadius = null;
    target.minimumRadius = null;
    target.numberOfItemsTextView = null;
    target.radiusAndAddress = null;
  }
}
