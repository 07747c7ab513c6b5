/*
 * Wires a CameraRollFragment's image grid, use button and app bar header from its inflated view,
 * and routes taps on the use button to onUseBtnClick. unbind reverses this by clearing the three
 * fields and removing the button's click listener, and it can be called only once per binding.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class CameraRollFragment_ViewBinding implements Unbinder {
  private CameraRollFragment target;

  /**
   * Keeps its own reference to the use button so that unbind can still remove the click listener
   * after the fragment's field has been set to null.
   */
  private View view2131297147;

  @UiThread
  public CameraRollFragment_ViewBinding(final CameraRollFragment target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.image_grid_view, "field 'gridView'", CameraRollGridView.class);
    view = Utils.findRequiredView(source, R.id.use_button, "field 'useButton' and method 'onUseBtnClick'");
    target.useButton = Utils.castView(view, R.id.use_button, "field 'useButton'", Button.class);
    view2131297147 = view;
    // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a fast
    // double tap does not call onUseBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseBtnClick();
      }
    });
    target.appBarHeader = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarHeader'", AppBarHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraRollFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.useButton = null;
    target.appBarHeader = null;

    view2131297147.setOnClickListener(null);
    view2131297147 = null;
  }
}
