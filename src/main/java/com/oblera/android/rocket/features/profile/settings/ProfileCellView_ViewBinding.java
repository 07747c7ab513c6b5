/*
 * Binds the three child-view fields of ProfileCellView by id and clears them again. The
 * one-argument constructor searches the cell itself, and findRequiredViewAsType fails if an id is
 * absent or holds a view of another type.
 */
package com.oblera.android.rocket.features.profile.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;

public class ProfileCellView_ViewBinding implements Unbinder {
  private ProfileCellView target;

  @UiThread
  public ProfileCellView_ViewBinding(ProfileCellView target) {
    this(target, target);
  }

  @UiThread
  public ProfileCellView_ViewBinding(ProfileCellView target, View source) {
    this.target = target;

    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.option_cell_title, "field 'titleLabel'", TextView.class);
    target.subtitleLabel = Utils.findRequiredViewAsType(source, R.id.option_cell_subtitle, "field 'subtitleLabel'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.na_profile_cell, "field 'avatar'", NorthstarAvatar.class);
  }

  /**
   * Works only once: target is nulled first, so a second call throws IllegalStateException instead
   * of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileCellView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLabel = null;
    target.subtitleLabel = null;
    target.avatar = null;
  }
}
