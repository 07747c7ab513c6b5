/*
 * Wires a ReportFragment to its inflated layout: the constructor looks up nine views in the source
 * view by id, stores them in the fragment's fields, and attaches click, focus and text-change
 * listeners that forward to fragment methods. The three views that carry listeners are kept in
 * fields, together with the text watcher, so that unbind can detach exactly those listeners later.
 * unbind is meant to run once: afterwards the fragment's view fields are null, and a second call
 * throws.
 */
package com.oblera.android.rocket.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReportFragment target;

  private View reasonContainerView;

  private View describeEditTextView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher describeTextWatcher;

  private View submitButtonView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted description names the field in that error.
    target.appBarHeader = Utils.findRequiredViewAsType(source, R.id.app_bar_header, "field 'appBarHeader'", AppBarHeader.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textCellTitle = Utils.findRequiredViewAsType(source, R.id.cell_list_type, "field 'textCellTitle'", TextView.class);
    target.textReasonValue = Utils.findRequiredViewAsType(source, R.id.cell_list_value, "field 'textReasonValue'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.report_reason_container, "field 'reasonContainer' and method 'onReasonContainerClick'");
    target.reasonContainer = Utils.castView(view, R.id.report_reason_container, "field 'reasonContainer'", LinearLayout.class);
    reasonContainerView = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so a rapid double tap
    // reaches onReasonContainerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonContainerClick();
      }
    });
    target.inputFieldDescribe = Utils.findRequiredViewAsType(source, R.id.report_describe_textinputfield, "field 'inputFieldDescribe'", TextInputField.class);
    view = Utils.findRequiredView(source, R.id.report_describe_edittext, "field 'editDescribe', method 'onDescribeEditTextClick', method 'onDescribeEditTextFocusChange', and method 'afterDescribeTextChanged'");
    target.editDescribe = Utils.castView(view, R.id.report_describe_edittext, "field 'editDescribe'", EditText.class);
    describeEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescribeEditTextClick();
      }
    });
    // The focus flag is dropped, so the fragment is notified both when the field gains focus and
    // when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onDescribeEditTextFocusChange();
      }
    });
    // Only afterTextChanged forwards to the fragment, and it passes the whole current text; the
    // other two callbacks do nothing.
    describeTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterDescribeTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(describeTextWatcher);
    target.divider = Utils.findRequiredView(source, R.id.report_divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.report_submit, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.report_submit, "field 'submitButton'", LoadingButton.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // Clearing target before anything else means a second call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarHeader = null;
    target.toolbar = null;
    target.textCellTitle = null;
    target.textReasonValue = null;
    target.reasonContainer = null;
    target.inputFieldDescribe = null;
    target.editDescribe = null;
    target.divider = null;
    target.submitButton = null;

    // The listeners hold the fragment through the captured target, so removing them from the views
    // lets the fragment be released even while the views still exist.
    reasonContainerView.setOnClickListener(null);
    reasonContainerView = null;
    describeEditTextView.setOnClickListener(null);
    describeEditTextView.setOnFocusChangeListener(null);
    ((TextView) describeEditTextView).removeTextChangedListener(describeTextWatcher);
    describeTextWatcher = null;
    describeEditTextView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
