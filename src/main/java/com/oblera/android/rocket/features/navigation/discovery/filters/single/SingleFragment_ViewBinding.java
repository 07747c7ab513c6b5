/*
 * Binds SingleFragment's header and list fields to views found by id under the given root, and
 * clears both on unbind.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class SingleFragment_ViewBinding implements Unbinder {
  private SingleFragment target;

  @UiThread
  public SingleFragment_ViewBinding(SingleFragment target, View source) {
    this.target = target;

    // Throws if a view with that id is missing or has another type, and names the field in the
    // message.
    target.singleHeader = Utils.findRequiredViewAsType(source, R.id.list_header, "field 'singleHeader'", AppBarHeader.class);
    target.singleList = Utils.findRequiredViewAsType(source, R.id.list, "field 'singleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFragment target = this.target;
    // The target is nulled on the first call, so a second unbind fails fast. The fragment's
    // unbinder must be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleHeader = null;
    target.singleList = null;
  }
}
