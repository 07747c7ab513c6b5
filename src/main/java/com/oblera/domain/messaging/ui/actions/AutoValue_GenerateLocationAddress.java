/*
 * Concrete value type with no properties: every instance is equal to any GenerateLocationAddress,
 * hashes to 1 and prints as empty braces.
 */
package com.oblera.domain.messaging.ui.actions;

final class AutoValue_GenerateLocationAddress extends GenerateLocationAddress {

  AutoValue_GenerateLocationAddress() {
  }

  @Override
  public String toString() {
    return "GenerateLocationAddress{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GenerateLocationAddress) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}
