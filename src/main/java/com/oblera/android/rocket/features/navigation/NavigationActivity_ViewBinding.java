/*
 * Binds five views of a NavigationActivity to its fields by resource id, and nulls those fields
 * again on unbind. Every lookup is required, so binding must run after the activity's layout is in
 * place; a missing view, or one of a different type, makes the constructor fail.
 */
package com.oblera.android.rocket.features.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;
import com.oblera.android.rocket.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // With no source view given, searches from the window's decor view, which holds the whole
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.navigation_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Uses the platform's content container id rather than an app id, so this field holds the root
    // that the activity's content view is placed in.
    target.frameLayout = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'frameLayout'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.centralContainer = Utils.findRequiredViewAsType(source, R.id.central_container, "field 'centralContainer'", RelativeLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // Because target is nulled straight away, a second unbind call is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.frameLayout = null;
    target.appBarLayout = null;
    target.centralContainer = null;
    target.bottomBar = null;
  }
}
