/*
 * Looks up PreviewMapView's four bound views by id in a source view and stores them in its fields.
 * It throws if a view is missing or, for the typed lookups, of another type, and the quoted string
 * names the field in that error. delimiter uses the untyped lookup because its field is a plain
 * View. The one-argument constructor uses the view itself as the source. mapFragment is not set
 * here, since init assigns it. unbind clears the four fields and throws if called twice.
 */
package com.oblera.android.rocket.features.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class PreviewMapView_ViewBinding implements Unbinder {
  private PreviewMapView target;

  @UiThread
  public PreviewMapView_ViewBinding(PreviewMapView target) {
    this(target, target);
  }

  @UiThread
  public PreviewMapView_ViewBinding(PreviewMapView target, View source) {
    this.target = target;

    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.detail_location_layout, "field 'addressLayout'", LinearLayout.class);
    target.delimiter = Utils.findRequiredView(source, R.id.delimiter, "field 'delimiter'");
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    target.securityText = Utils.findRequiredViewAsType(source, R.id.security_message, "field 'securityText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressLayout = null;
    target.delimiter = null;
    target.locationText = null;
    target.securityText = null;
  }
}
