/*
 * Connects `AdvertDetailActivity` to its layout through ButterKnife. The constructor looks up each
 * required view by id under a root view, casts it, stores it in the activity's fields and attaches
 * debounced click listeners that call the activity's handler methods. References to the four
 * clickable views are kept here so `unbind` can detach their listeners. `unbind` clears the fields
 * and listeners and can run only once.
 */
package com.oblera.android.rocket.features.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;

public class AdvertDetailActivity_ViewBinding implements Unbinder {
  private AdvertDetailActivity target;

  private View userImageView;

  private View chatButtonView;

  private View phoneButtonView;

  private View manageButtonView;

  /**
   * Must run on the UI thread, after the activity has set its content view.
   */
  @UiThread
  public AdvertDetailActivity_ViewBinding(AdvertDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole window. A
    // view missing from the layout makes `findRequiredView` throw rather than leave a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertDetailActivity_ViewBinding(final AdvertDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same view is used both as the `userImage` field and as the click source. The text string
    // is only used in the error message when lookup or casting fails.
    view = Utils.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'onUserImageClick'");
    target.userImage = Utils.castView(view, R.id.user_image, "field 'userImage'", NorthstarAvatar.class);
    userImageView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after another click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserImageClick();
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.memberSince = Utils.findRequiredViewAsType(source, R.id.member_since, "field 'memberSince'", TextView.class);
    target.chatToolbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_chat_toolbar, "field 'chatToolbarLayout'", LinearLayout.class);
    target.emptySpaceAdded = Utils.findRequiredView(source, R.id.empty_container_buyer, "field 'emptySpaceAdded'");
    view = Utils.findRequiredView(source, R.id.chat_button, "field 'chatButton' and method 'onChatButtonClick'");
    target.chatButton = Utils.castView(view, R.id.chat_button, "field 'chatButton'", Button.class);
    chatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChatButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_button, "field 'phoneButton' and method 'onPhoneButtonClick'");
    target.phoneButton = Utils.castView(view, R.id.phone_button, "field 'phoneButton'", ImageButton.class);
    phoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhoneButtonClick();
      }
    });
    target.manageLayout = Utils.findRequiredViewAsType(source, R.id.layout_manage_ad_toolbar, "field 'manageLayout'", FrameLayout.class);
    // The manage button has no field on the activity, only a click handler, so `manageButtonView`
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_manage_ad, "method 'onManageButtonClick'");
    manageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onManageButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertDetailActivity target = this.target;
    // A second call to `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userImage = null;
    target.userName = null;
    target.memberSince = null;
    target.chatToolbarLayout = null;
    target.emptySpaceAdded = null;
    target.chatButton = null;
    target.phoneButton = null;
    target.manageLayout = null;

    // The anonymous listeners capture `target`, so they are removed to stop the views from keeping
    // the activity reachable after unbinding.
    userImageView.setOnClickListener(null);
    userImageView = null;
    chatButtonView.setOnClickListener(null);
    chatButtonView = null;
    phoneButtonView.setOnClickListener(null);
    phoneButtonView = null;
    manageButtonView.setOnClickListener(null);
    manageButtonView = null;
  }
}
