/*
 * Binds and unbinds FiltersActivity's filtersAppBar for ButterKnife. The one-argument constructor
 * looks the view up in the window's decor view, and unbind clears the field and may run only once.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class FiltersActivity_ViewBinding implements Unbinder {
  private FiltersActivity target;

  @UiThread
  public FiltersActivity_ViewBinding(FiltersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltersActivity_ViewBinding(FiltersActivity target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or that view is not an AppBarHeader.
    target.filtersAppBar = Utils.findRequiredViewAsType(source, R.id.filters_app_bar, "field 'filtersAppBar'", AppBarHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersAppBar = null;
  }
}
