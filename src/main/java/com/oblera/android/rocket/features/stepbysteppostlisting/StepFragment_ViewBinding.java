/*
 * Finds StepFragment's annotated views in the inflated layout, stores them in the fragment's
 * fields and connects the next button to onClickNext; unbind undoes all of this. ButterKnife.bind
 * in onCreateView creates this binding, and onDestroyView calls unbind through the returned
 * Unbinder.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class StepFragment_ViewBinding implements Unbinder {
  private StepFragment target;

  private View nextButtonView;

  @UiThread
  public StepFragment_ViewBinding(final StepFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'parentLayout'", LinearLayout.class);
    View view;
    // The next button is looked up once, stored in submitButton and also kept in nextButtonView,
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'submitButton' and method 'onClickNext'");
    target.submitButton = Utils.castView(view, R.id.next_button, "field 'submitButton'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not validate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNext();
      }
    });
    target.appBarHeader = Utils.findRequiredViewAsType(source, R.id.step_app_bar, "field 'appBarHeader'", AppBarHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepFragment target = this.target;
    // A second unbind throws. The target is cleared first, so any later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy; fragment code that touches these views after
    // onDestroyView finds them null.
    target.loadingProgressBar = null;
    target.parentLayout = null;
    target.submitButton = null;
    target.appBarHeader = null;
    target.scrollView = null;
    target.rootLayout = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
