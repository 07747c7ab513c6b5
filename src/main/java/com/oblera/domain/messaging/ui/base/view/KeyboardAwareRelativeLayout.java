/*
 * Infers soft keyboard visibility from this layout's measured height. The height measured before
 * the first layout is kept as the full height. A smaller height means the keyboard is shown, and a
 * return to the full height means it is hidden. Each change of state notifies the listener and
 * switches the shared BooleanIdlingResource.
 */
package com.oblera.domain.messaging.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.oblera.domain.messaging.utils.BooleanIdlingResource;
import com.oblera.domain.messaging.utils.IdlingResourcesManager;

public class KeyboardAwareRelativeLayout extends RelativeLayout {

  public interface KeyboardListener {
    void keyboardIsShowing(boolean isShowing);
  }

  private final BooleanIdlingResource idlingResource = IdlingResourcesManager.INSTANCE.getKeyboardShown();
  private int screenHeight = 0;
  private boolean keyboardShown;
  private KeyboardListener listener;

  public KeyboardAwareRelativeLayout(final Context context) {
    super(context);
  }

  public KeyboardAwareRelativeLayout(final Context context, final AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public KeyboardAwareRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setListener(KeyboardListener listener) {
    this.listener = listener;
  }

  public boolean isKeyboardShown() {
    return keyboardShown;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int newScreenHeight = MeasureSpec.getSize(heightMeasureSpec);
    // The baseline is captured only while the view has no laid-out height, so later measurements
    // are compared against the first.
    if (getHeight() == 0) {
      screenHeight = newScreenHeight;
    }
    // Example: with a baseline of 1920, a measure of 1100 sets shown, and a later 1920 clears it.
    // Repeated measures at 1100 do nothing because the flag is already set.
    if (newScreenHeight < screenHeight && !keyboardShown) {
      keyboardShown = true;
      if (listener != null) listener.keyboardIsShowing(true);
      idlingResource.stop();
    } else if (newScreenHeight == screenHeight && keyboardShown) {
      keyboardShown = false;
      if (listener != null) listener.keyboardIsShowing(false);
      idlingResource.working();
    }
    // super must still run so that the layout records its measured size.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
