/*
 * Connects the fragment's five view fields to views found by id in the inflated layout and clears
 * them again on unbind(). ButterKnife.bind in the fragment creates this binding and returns it as
 * the Unbinder the fragment keeps.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;

public class NumericRangeFilterFragment_ViewBinding implements Unbinder {
  private NumericRangeFilterFragment target;

  @UiThread
  public NumericRangeFilterFragment_ViewBinding(NumericRangeFilterFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.minValue = Utils.findRequiredViewAsType(source, R.id.numeric_range_min_label, "field 'minValue'", TextInputField.class);
    target.minValueEditor = Utils.findRequiredViewAsType(source, R.id.numeric_range_min_editor, "field 'minValueEditor'", EditText.class);
    target.maxValue = Utils.findRequiredViewAsType(source, R.id.numeric_range_max_label, "field 'maxValue'", TextInputField.class);
    target.maxValueEditor = Utils.findRequiredViewAsType(source, R.id.numeric_range_max_editor, "field 'maxValueEditor'", EditText.class);
    target.collapisbleHeader = Utils.findRequiredViewAsType(source, R.id.numeric_range_header, "field 'collapisbleHeader'", AppBarHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumericRangeFilterFragment target = this.target;
    // target is cleared before the fields, so a second unbind() fails here instead of clearing
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minValue = null;
    target.minValueEditor = null;
    target.maxValue = null;
    target.maxValueEditor = null;
    target.collapisbleHeader = null;
  }
}
