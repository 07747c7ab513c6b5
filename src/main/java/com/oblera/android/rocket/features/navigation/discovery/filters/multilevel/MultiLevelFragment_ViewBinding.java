/*
 * Looks up the header and list views by id and assigns them to the fragment's fields, then sets
 * them back to null on unbind.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class MultiLevelFragment_ViewBinding implements Unbinder {

  private MultiLevelFragment target;

  @UiThread public MultiLevelFragment_ViewBinding(MultiLevelFragment target, View view) {
    this.target = target;
    // Throws if the view lacks the id or holds a different type, and names the field in the
    // message.
    target.multiLevelHeader = Utils.findRequiredViewAsType(view, R.id.list_header, "field 'multiLevelHeader'", AppBarHeader.class);
    target.multiLevelList = Utils.findRequiredViewAsType(view, R.id.list, "field 'multiLevelList'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    MultiLevelFragment target = this.target;
    // A second unbind fails instead of passing silently, because the first call sets the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiLevelHeader = null;
    target.multiLevelList = null;
  }
}
