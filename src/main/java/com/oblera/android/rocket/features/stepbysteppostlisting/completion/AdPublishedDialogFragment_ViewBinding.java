/*
 * Connects AdPublishedDialogFragment to its inflated layout. The constructor looks up the phone
 * cell and the close button, stores the phone cell in the fragment's phoneView field, and installs
 * debouncing click listeners that forward to onPhoneViewClick and onCloseButtonClick. unbind
 * reverses all of this and can run only once; the fragment calls it from onDestroyView.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.completion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;

public class AdPublishedDialogFragment_ViewBinding implements Unbinder {
  private AdPublishedDialogFragment target;

  private View view2131296935;

  private View view2131296408;

  @UiThread
  public AdPublishedDialogFragment_ViewBinding(final AdPublishedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneView' and method 'onPhoneViewClick'");
    target.phoneView = Utils.castView(view, R.id.phone, "field 'phoneView'", OptionsCellView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhoneViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdPublishedDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;

    // Removing the listeners ensures the views no longer reach the fragment through them.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
