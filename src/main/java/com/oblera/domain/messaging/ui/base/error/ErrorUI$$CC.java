/*
 * Offers a static showGenericError that takes an ErrorUI and an error type and does nothing.
 */
package com.oblera.domain.messaging.ui.base.error;

public abstract class ErrorUI$$CC {

  public static void showGenericError(final ErrorUI errorUI, final UiError errorType) {
  }
}
