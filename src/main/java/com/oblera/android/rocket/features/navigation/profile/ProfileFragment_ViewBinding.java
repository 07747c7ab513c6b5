/*
 * Binds views from an inflated profile layout into ProfileFragment fields and connects the packs
 * button to onClickPacksButton; unbind undoes both. The constructor looks up each required view by
 * id and casts it, and a missing or wrongly typed view throws with the quoted field description.
 * The fragment and the button view are kept so that unbind can clear every field and detach the
 * listener, and unbind may run only once.
 */
package com.oblera.android.rocket.features.navigation.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a non-null value means the bindings are still
   * live.
   */
  private ProfileFragment target;

  /**
   * Kept because the button is the only bound view with a listener, which unbind must remove.
   */
  private View seeMyPacksButtonView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.user_profile_avatar, "field 'profileImage'", NorthstarAvatar.class);
    target.membershipTextView = Utils.findRequiredViewAsType(source, R.id.membership, "field 'membershipTextView'", TextView.class);
    target.adsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'adsRecyclerView'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipetorefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View first so the same reference can be cast for the field and also
    // receive the click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.see_my_packs_button, "field 'showMyPaidAds' and method 'onClickPacksButton'");
    target.showMyPaidAds = Utils.castView(view, R.id.see_my_packs_button, "field 'showMyPaidAds'", Button.class);
    seeMyPacksButtonView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so onClickPacksButton is not
    // fired twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPacksButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.membershipTextView = null;
    target.adsRecyclerView = null;
    target.collapsingToolbarLayout = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.showMyPaidAds = null;

    // Detaching the listener drops the anonymous class that captures the fragment, so the button
    // no longer reaches it.
    seeMyPacksButtonView.setOnClickListener(null);
    seeMyPacksButtonView = null;
  }
}
