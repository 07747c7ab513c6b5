/*
 * Looks up the fragment's header and recycler views by id when constructed and writes them into
 * its fields, then clears those fields again in unbind. findRequiredViewAsType fails when a view
 * is missing or has the wrong type.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class MultiSelectFilterFragment_ViewBinding implements Unbinder {
  private MultiSelectFilterFragment target;

  @UiThread
  public MultiSelectFilterFragment_ViewBinding(MultiSelectFilterFragment target, View source) {
    this.target = target;

    target.multiSelectFilterHeader = Utils.findRequiredViewAsType(source, R.id.list_header, "field 'multiSelectFilterHeader'", AppBarHeader.class);
    target.multiSelectRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'multiSelectRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectFilterFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiSelectFilterHeader = null;
    target.multiSelectRecycler = null;
  }
}
