/*
 * Image button that tints its icon with one of two resource colors depending on whether it is
 * enabled.
 */
package com.oblera.domain.messaging.ui.conversation.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.oblera.domain.messaging.ui.R;

public class SendImageButton extends AppCompatImageButton {

  @ColorInt
  private int enableColor;

  @ColorInt
  private int disableColor;

  public SendImageButton(Context context) {
    super(context);
    init(context);
  }

  public SendImageButton(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SendImageButton(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    enableColor = ContextCompat.getColor(context, R.color.mc_send_message_enabled_color);
    disableColor = ContextCompat.getColor(context, R.color.mc_send_message_disabled_color);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Unlike the attachment buttons, the tint is reapplied on every call even when the enabled
    // state doesn't change, and it uses the view's color filter on all API levels.
    setColorFilter(enabled ? enableColor : disableColor, PorterDuff.Mode.SRC_IN);
  }
}
