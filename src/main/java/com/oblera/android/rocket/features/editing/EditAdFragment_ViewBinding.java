/*
 * Binds EditAdFragment's views from an inflated layout and wires its save button. The constructor
 * looks up the field layout, the header and the button, and routes clicks on the button to
 * onClickSaveAd; unbind reverses all of this and may run only once per binding.
 */
package com.oblera.android.rocket.features.editing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class EditAdFragment_ViewBinding implements Unbinder {
  private EditAdFragment target;

  /**
   * Kept so that unbind can remove the click listener from the save button.
   */
  private View view2131296997;

  @UiThread
  public EditAdFragment_ViewBinding(final EditAdFragment target, View source) {
    this.target = target;

    View view;
    target.fieldsLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'fieldsLayout'", LinearLayout.class);
    target.appBarHeader = Utils.findRequiredViewAsType(source, R.id.step_app_bar, "field 'appBarHeader'", AppBarHeader.class);
    // Required lookups throw IllegalStateException naming the field when an id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClickSaveAd'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    view2131296997 = view;
    // DebouncingOnClickListener drops a second click posted in the same burst, so a fast double
    // tap yields one onClickSaveAd call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSaveAd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAdFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldsLayout = null;
    target.appBarHeader = null;
    target.saveButton = null;

    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
