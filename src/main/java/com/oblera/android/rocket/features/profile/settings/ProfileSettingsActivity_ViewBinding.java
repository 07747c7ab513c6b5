/*
 * Connects the view fields and click handlers of ProfileSettingsActivity to its inflated layout,
 * and undoes that in unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run, as it does in onCreate. Three views get listeners that
 * call onEditProfileClick, onPreferencesClick and onLogoutClick, and those views are kept so
 * unbind can remove the listeners.
 */
package com.oblera.android.rocket.features.profile.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
  private ProfileSettingsActivity target;

  /**
   * These three views are kept only to detach their listeners in unbind; the preferences and
   * logout rows are not stored on the activity.
   */
  private View editProfileClickView;

  private View preferencesClickView;

  private View logoutClickView;

  @UiThread
  public ProfileSettingsActivity_ViewBinding(ProfileSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileSettingsActivity_ViewBinding(final ProfileSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The profile cell is both a field and a click target, so it is found once as a plain View and
    // then cast, and one reference serves both uses.
    view = Utils.findRequiredView(source, R.id.profile_cell_view, "field 'profileCellView' and method 'onEditProfileClick'");
    target.profileCellView = Utils.castView(view, R.id.profile_cell_view, "field 'profileCellView'", ProfileCellView.class);
    editProfileClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, which limits double launches from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClick();
      }
    });
    target.appBarHeader = Utils.findRequiredViewAsType(source, R.id.abh_profile_settings, "field 'appBarHeader'", AppBarHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.edit_profile_scroll, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.option_cell_preferences, "method 'onPreferencesClick'");
    preferencesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreferencesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_cell_logout, "method 'onLogoutClick'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  /**
   * Nulls target first so a second call throws IllegalStateException; removing the listeners stops
   * the views from referencing the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileCellView = null;
    target.appBarHeader = null;
    target.scrollView = null;

    editProfileClickView.setOnClickListener(null);
    editProfileClickView = null;
    preferencesClickView.setOnClickListener(null);
    preferencesClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
