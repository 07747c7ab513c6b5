/*
 * Binds the EditProfileFragment's view fields to views found by id under a root view, routes
 * avatar and phone-cell clicks to the fragment's handlers, and undoes all of it in unbind. The
 * constructor does every lookup at once, so each id must exist in the inflated layout with the
 * expected view type. unbind may run only once per binding.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * This and phoneEditCellView are kept only so unbind can detach their click listeners after the
   * fragment's own fields are nulled.
   */
  private View northstarAvatarView;

  private View phoneEditCellView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // has the wrong type. A layout change therefore fails here instead of later as a null field.
    target.textInputName =
        Utils.findRequiredViewAsType(
            source, R.id.text_input_name, "field 'textInputName'", TextInputField.class);
    target.nameEditText =
        Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    target.showContactPhone =
        Utils.findRequiredViewAsType(source, R.id.checkbox_show_contact_phone, "field 'showContactPhone'", SwitchCompat.class);
    target.scrollView =
        Utils.findRequiredViewAsType(source, R.id.edit_profile_scroll, "field 'scrollView'", NestedScrollView.class);
    target.appBarHeader =
        Utils.findRequiredViewAsType(source, R.id.editProfileAppBar, "field 'appBarHeader'", AppBarHeader.class);
    target.loadingLayout =
        Utils.findRequiredViewAsType(
            source, R.id.loading_container, "field 'loadingLayout'", FrameLayout.class);
    // The untyped lookup is used because this one view backs both a field and a click method.
    // castView then checks that it is a NorthstarAvatar.
    view =
        Utils.findRequiredView(
            source, R.id.edit_image_avatar, "field 'northstarAvatar' and method 'onUserImageClick'");
    target.northstarAvatar =
        Utils.castView(view, R.id.edit_image_avatar, "field 'northstarAvatar'", NorthstarAvatar.class);
    northstarAvatarView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs onUserImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserImageClick();
      }
    });
    target.registrationIdentity =
        Utils.findRequiredViewAsType(
            source, R.id.edit_text_registration_identity, "field 'registrationIdentity'", EditText.class);
    view =
        Utils.findRequiredView(
            source, R.id.phone_edit_cell, "field 'phoneEditCell' and method 'onPhoneEditCellClick'");
    target.phoneEditCell =
        Utils.castView(view, R.id.phone_edit_cell, "field 'phoneEditCell'", OptionsCellView.class);
    phoneEditCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneEditCellClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the field resets so the binding stops holding the fragment.
    this.target = null;

    target.textInputName = null;
    target.nameEditText = null;
    target.showContactPhone = null;
    target.scrollView = null;
    target.appBarHeader = null;
    target.loadingLayout = null;
    target.northstarAvatar = null;
    target.registrationIdentity = null;
    target.phoneEditCell = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, and
    // the views could otherwise keep it reachable.
    northstarAvatarView.setOnClickListener(null);
    northstarAvatarView = null;
    phoneEditCellView.setOnClickListener(null);
    phoneEditCellView = null;
  }
}
