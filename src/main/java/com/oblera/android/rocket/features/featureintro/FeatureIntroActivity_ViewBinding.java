/*
 * Fills FeatureIntroActivity's onboardingView field by finding the view by id, which is what
 * ButterKnife.bind(this) in onCreate triggers. The one-argument constructor searches the window's
 * decor view. unbind clears both the field and its own reference to the activity, and may be
 * called only once.
 */
package com.oblera.android.rocket.features.featureintro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.onboarding.OnboardingView;

public class FeatureIntroActivity_ViewBinding implements Unbinder {
  private FeatureIntroActivity target;

  @UiThread
  public FeatureIntroActivity_ViewBinding(FeatureIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureIntroActivity_ViewBinding(FeatureIntroActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an OnboardingView; the
    // quoted text names the field in that error.
    target.onboardingView = Utils.findRequiredViewAsType(source, R.id.obv_feature_intro, "field 'onboardingView'", OnboardingView.class);
  }

  @Override
  @CallSuper public void unbind() {
    FeatureIntroActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingView = null;
  }
}
