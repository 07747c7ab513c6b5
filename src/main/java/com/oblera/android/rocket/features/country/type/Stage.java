package com.oblera.android.rocket.features.country.type;

/**
 * Which stage we are currently in
 */
@SuppressWarnings("unused")
public enum Stage {
  /**
   * Kept lowercase because FilterInput sends name() unchanged as the stage value.
   */
  login,
}
