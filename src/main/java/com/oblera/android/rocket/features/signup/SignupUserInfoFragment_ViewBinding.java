/*
 * Connects a SignupUserInfoFragment to its layout. The constructor looks up the name input and
 * submit button in the source view, stores them on the fragment, and hooks name edits to
 * onCodeTextChanged and submit taps to onClickSubmit. The binding keeps its own references to both
 * views and the text watcher so that unbind can later detach exactly those listeners. unbind may
 * run once; a second call throws because target has been cleared.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.textinput.ClearEditText;

public class SignupUserInfoFragment_ViewBinding implements Unbinder {
  private SignupUserInfoFragment target;

  private View nameFieldView;

  private TextWatcher nameFieldTextWatcher;

  private View submitButtonView;

  @UiThread
  public SignupUserInfoFragment_ViewBinding(final SignupUserInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method that needed the view, so the error points at this binding.
    view = Utils.findRequiredView(source, R.id.input_name, "field 'nameField' and method 'onCodeTextChanged'");
    target.nameField = Utils.castView(view, R.id.input_name, "field 'nameField'", ClearEditText.class);
    nameFieldView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks are empty, so
    // the fragment hears each edit once.
    nameFieldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameFieldTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onClickSubmit'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", LoadingButton.class);
    submitButtonView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a fast double
    // tap reaches onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupUserInfoFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call fails
    // here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameField = null;
    target.submitButton = null;

    ((TextView) nameFieldView).removeTextChangedListener(nameFieldTextWatcher);
    nameFieldTextWatcher = null;
    nameFieldView = null;
    // The anonymous click listener captures target, so clearing it stops the button from keeping
    // the fragment reachable.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
