package com.oblera.android.rocket.features.navigation;

/**
 * Contract that lets a host pass back button presses on to a listener.
 */
public interface BackButtonPressContract {
  /**
   * Host will allow to be set a listener.
   */
  interface Handler {
    /**
     * The host passes back presses to this listener; a true return means the press was consumed.
     */
    void setBackButtonPressListener(Listener listener);
  }

  /**
   * Listener will be able to consume back button press.
   */
  interface Listener {
    /**
     * @return true if it consumes back button press, otherwise false.
     */
    boolean onBackPressed();
  }
}
