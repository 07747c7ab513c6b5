/*
 * Wires the get-started dialog's two buttons to its click handlers, and detaches them again on
 * unbind. ButterKnife.bind on the dialog creates this binding, so it must run after
 * setContentView, when the views exist.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class OnboardingHintFactory$GetStartedOnboardingDialog_ViewBinding implements Unbinder {
  private OnboardingHintFactory.GetStartedOnboardingDialog target;

  private View buttonView;

  private View closeView;

  @UiThread
  public OnboardingHintFactory$GetStartedOnboardingDialog_ViewBinding(OnboardingHintFactory.GetStartedOnboardingDialog target) {
    // With no source given, views are searched from the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingHintFactory$GetStartedOnboardingDialog_ViewBinding(final OnboardingHintFactory.GetStartedOnboardingDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source; the text only feeds that error message.
    view = Utils.findRequiredView(source, R.id.onboarding_button, "method 'onButtonClick'");
    buttonView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so dismiss and the callback do not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from referencing the anonymous classes, which capture
    // the dialog.
    buttonView.setOnClickListener(null);
    buttonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
