/*
 * Gender values used in update input, marshalled by constant name.
 */
package com.oblera.android.rocket.profile.type;

public enum Gender {
  undisclosed,
  withheld,
  other,
  female,
  male
}
