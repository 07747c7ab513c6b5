package com.oblera.android.rocket.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

  private KeyboardUtils() {
  }

  /**
   * Hide the keyboard if visible.
   *
   * @param view the view to associate the keyboard with
   */
  public static void hideKeyboard(@NonNull View view) {
    // The window token ties the call to the window this view is attached to.
    Context context = view.getContext();
    InputMethodManager imm =
      (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Show the keyboard.
   *
   * @param view the view to associate the keyboard with
   */
  public static void showKeyboard(@NonNull View view) {
    Context context = view.getContext();
    InputMethodManager imm =
      (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // showSoftInput never hides the keyboard, so calling this while it is shown keeps it shown.
    // The view is the one that receives input and should hold focus.
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Hide the keyboard until the user touches an input.
   *
   * @param activity the activity used to hide the keyboard
   */
  public static void hideKeyboardOnWindowFocus(@Nullable Activity activity) {
    // Does nothing when there is no activity or window.
    if (activity != null && activity.getWindow() != null) {
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
  }
}
