/*
 * Fills PermissionsFragment's header, image, title and text fields from its inflated view, failing
 * at once if any required view is missing. Taps on the permissions button go to onUseBtnClick
 * through a debouncing listener. unbind clears those fields and the button's listener, and it
 * throws if called again.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class PermissionsFragment_ViewBinding implements Unbinder {
  private PermissionsFragment target;

  /**
   * The button has no field on the fragment, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View view2131296934;

  @UiThread
  public PermissionsFragment_ViewBinding(final PermissionsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type. The quoted text
    // names the field in that error.
    target.appBarHeader = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarHeader'", AppBarHeader.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permissions_button, "method 'onUseBtnClick'");
    view2131296934 = view;
    // Repeated taps in quick succession are ignored, so opening the settings page is not triggered
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsFragment target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarHeader = null;
    target.imageView = null;
    target.title = null;
    target.text = null;

    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
