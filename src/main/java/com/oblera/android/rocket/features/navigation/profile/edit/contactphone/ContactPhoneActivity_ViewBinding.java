/*
 * Looks up the activity's toolbar, country code cell and input field by id, assigns them to the
 * activity's fields, and routes clicks on the country code cell to onMobileCountryCodeClick. It
 * keeps target and the clicked view so that unbind can undo exactly what the constructor set.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.contactphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.northstarui.components.textinput.ClearEditText;

public class ContactPhoneActivity_ViewBinding implements Unbinder {
  private ContactPhoneActivity target;

  private View mobileCountryCodeView;

  @UiThread
  public ContactPhoneActivity_ViewBinding(ContactPhoneActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactPhoneActivity_ViewBinding(final ContactPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mobile_country_code, "field 'mobileCountryCodeField' and method 'onMobileCountryCodeClick'");
    target.mobileCountryCodeField = Utils.castView(view, R.id.mobile_country_code, "field 'mobileCountryCodeField'", OptionsCellView.class);
    mobileCountryCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
    // which limits double taps on the country picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMobileCountryCodeClick();
      }
    });
    target.identifierInput = Utils.findRequiredViewAsType(source, R.id.identifier_input, "field 'identifierInput'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPhoneActivity target = this.target;
    // A second unbind fails fast because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mobileCountryCodeField = null;
    target.identifierInput = null;

    // Drops the listener so the cell no longer holds a reference back to the activity.
    mobileCountryCodeView.setOnClickListener(null);
    mobileCountryCodeView = null;
  }
}
