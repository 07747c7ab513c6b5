/*
 * Binds a category card holder's views from its inflated layout and wires its clicks, then undoes
 * both in unbind. The constructor finds each required view by id and stores it in the holder's
 * fields. It attaches debounced listeners to the circle container, the close button and the card
 * view, which call the holder's expand or collapse method. Those three views are kept in this
 * binding's own fields so unbind can detach their listeners. unbind clears the holder's fields and
 * listeners and can succeed only once per binding.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.oblera.android.rocket.R;

public class UserPreferenceCategoryAdapter$UserPreferenceCategoryHolder_ViewBinding implements Unbinder {
  private UserPreferenceCategoryAdapter.UserPreferenceCategoryHolder target;

  /**
   * Kept only so unbind can remove the listener set on the circle container; the two fields below
   * serve the close button and card view the same way.
   */
  private View view2131297153;

  private View view2131296408;

  private View view2131297172;

  @UiThread
  public UserPreferenceCategoryAdapter$UserPreferenceCategoryHolder_ViewBinding(final UserPreferenceCategoryAdapter.UserPreferenceCategoryHolder target, View source) {
    this.target = target;

    View view;
    target.preferenceCategoryTitle = Utils.findRequiredViewAsType(source, R.id.user_preference_title, "field 'preferenceCategoryTitle'", TextView.class);
    target.preferenceSubCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'preferenceSubCategoriesContainer'", FlexboxLayout.class);
    // This view is both a holder field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.user_preference_circle_button_parent, "field 'preferenceCategoryCircularContainer' and method 'onExpandedClick'");
    target.preferenceCategoryCircularContainer = Utils.castView(view, R.id.user_preference_circle_button_parent, "field 'preferenceCategoryCircularContainer'", FrameLayout.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandedClick();
      }
    });
    target.preferenceCategoryCircleButton = Utils.findRequiredViewAsType(source, R.id.user_preference_circle_button_text_view, "field 'preferenceCategoryCircleButton'", TextView.class);
    target.preferenceCategoryPlusSign = Utils.findRequiredViewAsType(source, R.id.user_preference_circle_button_image_view, "field 'preferenceCategoryPlusSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'preferenceCategoryCollapseButton' and method 'onCollapsedClick'");
    target.preferenceCategoryCollapseButton = Utils.castView(view, R.id.close_button, "field 'preferenceCategoryCollapseButton'", TextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollapsedClick();
      }
    });
    // The card view is looked up only to attach a listener; no holder field receives it, and its
    // clicks go to the same onExpandedClick as the circle container.
    view = Utils.findRequiredView(source, R.id.view_user_preference_card_view, "method 'onExpandedClick'");
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPreferenceCategoryAdapter.UserPreferenceCategoryHolder target = this.target;
    // target is nulled below, so a second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferenceCategoryTitle = null;
    target.preferenceSubCategoriesContainer = null;
    target.preferenceCategoryCircularContainer = null;
    target.preferenceCategoryCircleButton = null;
    target.preferenceCategoryPlusSign = null;
    target.preferenceCategoryCollapseButton = null;

    // Removing the listeners drops their reference to the holder, which the anonymous listeners
    // captured as target.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
  }
}
