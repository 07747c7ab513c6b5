package com.oblera.android.rocket.report;

/**
 * ButterKnife's constant copy of R for the annotations of ReportFragment. R's ids are constants
 * here (aapt for an application), so each entry holds R's value as a compile-time constant.
 */
public final class R2 {
  public static final class id {
    public static final int appbar_header = R.id.appbar_header;
    public static final int button_submit = R.id.button_submit;
    public static final int divider = R.id.divider;
    public static final int edit_text_describe = R.id.edit_text_describe;
    public static final int input_field_describe = R.id.input_field_describe;
    public static final int reason_container = R.id.reason_container;
    public static final int text_cell_title = R.id.text_cell_title;
    public static final int text_reason_value = R.id.text_reason_value;
    public static final int toolbar = R.id.toolbar;
  }
}
