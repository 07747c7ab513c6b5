/*
 * Looks up each ButterKnife-bound view of PublicUserProfileFragment by id in the inflated root and
 * assigns it to the matching field, checking that it has the expected type. unbind nulls those
 * same six fields and can run only once for each binding. The fragment creates the binding in
 * onViewCreated and releases it in onDestroyView.
 */
package com.oblera.android.rocket.features.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;

public class PublicUserProfileFragment_ViewBinding implements Unbinder {
  private PublicUserProfileFragment target;

  @UiThread
  public PublicUserProfileFragment_ViewBinding(PublicUserProfileFragment target, View source) {
    this.target = target;

    // Each lookup is given the field name, so a missing view or a view of the wrong type is
    // reported against that field.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.user_profile_avatar, "field 'profileImage'", NorthstarAvatar.class);
    target.membershipTextView = Utils.findRequiredViewAsType(source, R.id.membership, "field 'membershipTextView'", TextView.class);
    target.adsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'adsRecyclerView'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipetorefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicUserProfileFragment target = this.target;
    // A second unbind throws, so the fragment has to call it only once for each view it creates.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding keeps no hold on the fragment
    // afterwards.
    this.target = null;

    target.profileImage = null;
    target.membershipTextView = null;
    target.adsRecyclerView = null;
    target.collapsingToolbarLayout = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
  }
}
