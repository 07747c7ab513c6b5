/*
 * Fills the hint dialog's header, body, count, button and root fields from its layout, and routes
 * the button click to onButtonClick; unbind clears both. The dialog's init step reads these
 * fields, so binding must come before it.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class OnboardingHintFactory$OnboardingHint_ViewBinding implements Unbinder {
  private OnboardingHintFactory.OnboardingHint target;

  private View buttonView;

  @UiThread
  public OnboardingHintFactory$OnboardingHint_ViewBinding(OnboardingHintFactory.OnboardingHint target) {
    // Searches from the window's decor view, which is why the dialog binds only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingHintFactory$OnboardingHint_ViewBinding(final OnboardingHintFactory.OnboardingHint target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, and the message
    // names the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.onboarding_header, "field 'header'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.onboarding_body, "field 'body'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.onboarding_count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onboarding_button, "field 'button' and method 'onButtonClick'");
    // One view serves both the button field and the click handler, so it is looked up once and
    // then cast to Button, which throws if it is not one.
    target.button = Utils.castView(view, R.id.onboarding_button, "field 'button'", Button.class);
    buttonView = view;
    // Debounced like the get-started button, so a double tap does not dismiss the dialog and
    // advance the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.onboarding_root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared before the target's view fields are nulled.
    OnboardingHintFactory.OnboardingHint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.body = null;
    target.count = null;
    target.button = null;
    target.rootView = null;

    // Only the button has a listener to remove; the other views were just read.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
