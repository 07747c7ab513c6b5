/*
 * Shows long-duration snackbars on a view and does nothing when the view is null. The second form
 * adds a retry button that runs the caller's action and then dismisses the snackbar.
 */
package com.oblera.android.rocket.utils;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.oblera.android.rocket.R;

public class SnackbarUtil {

  private SnackbarUtil() {
    // Hiding constructor of this utility class
  }

  public static void showSnackbar(View view, @StringRes int res) {
    if (view == null) {
      return;
    }
    Snackbar.make(view, res, Snackbar.LENGTH_LONG).show();
  }

  public static void showSnackbar(View view, @StringRes int res,
                                  RetryAction action) {
    if (view == null) {
      return;
    }

    Snackbar snackbar = Snackbar.make(view, res, Snackbar.LENGTH_LONG);
    // Without an action no button is added, and the snackbar just times out.
    if (action != null) {
      snackbar.setAction(R.string.retry, v -> {
        action.retry();
        snackbar.dismiss();
      });
    }

    snackbar.show();
  }

  public interface RetryAction {

    void retry();
  }
}
