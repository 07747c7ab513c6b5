/*
 * User gender values; toString returns the constant's name, e.g. "female".
 */
package com.oblera.android.rocket.profile.model;

public enum Gender {
  undisclosed,
  withheld,
  other,
  female,
  male;

  @Override public String toString() {
    return name();
  }
}
