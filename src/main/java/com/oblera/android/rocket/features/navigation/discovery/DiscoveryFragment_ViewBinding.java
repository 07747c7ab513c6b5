/*
 * Binds a DiscoveryFragment's six view fields and two pixel sizes from an inflated layout, and
 * clears those views again on unbind. The constructor looks up each view by id, requires it to
 * exist with the expected type, then reads two dimension resources through the source view's
 * context. unbind works once per binding; a second call throws.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.noResultsText = Utils.findRequiredViewAsType(source, R.id.no_results_text, "field 'noResultsText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipetorefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.geolocationOverlay = Utils.findRequiredViewAsType(source, R.id.geolocation_overlay, "field 'geolocationOverlay'", TextView.class);
    target.geolocationOverlayLayout = Utils.findRequiredViewAsType(source, R.id.location_overlay_layout, "field 'geolocationOverlayLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

    // getDimensionPixelSize converts each dimension to whole pixels for the current display
    // density.
    Resources res = source.getContext().getResources();
    target.regionOverlayBasicWidth =
        res.getDimensionPixelSize(R.dimen.region_overlay_min_width);
    target.regionOverlayStartOffset =
        res.getDimensionPixelSize(R.dimen.region_overlay_start_offset);

  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // The target field also serves as the bound flag: null means unbind already ran, so a repeated
    // call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the two int dimension fields keep their values, since
    // they hold no view.
    target.recyclerView = null;
    target.noResultsText = null;
    target.swipeRefreshLayout = null;
    target.geolocationOverlay = null;
    target.geolocationOverlayLayout = null;
    target.progressBar = null;
  }
}
