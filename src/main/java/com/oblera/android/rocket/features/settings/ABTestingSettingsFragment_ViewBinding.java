/*
 * Carries out the ButterKnife binding for ABTestingSettingsFragment. The constructor finds the
 * view with id content inside the given source and assigns it to contentLayout, throwing if the
 * view is missing or is not a LinearLayout. unbind() clears that field and can succeed only once.
 */
package com.oblera.android.rocket.features.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class ABTestingSettingsFragment_ViewBinding implements Unbinder {
  private ABTestingSettingsFragment target;

  @UiThread
  public ABTestingSettingsFragment_ViewBinding(ABTestingSettingsFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABTestingSettingsFragment target = this.target;
    // target is nulled on the first unbind, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
