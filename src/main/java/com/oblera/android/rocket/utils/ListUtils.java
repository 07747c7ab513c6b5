/*
 * Holds list index constants and a check that treats a null list the same as an empty one.
 */
package com.oblera.android.rocket.utils;

import java.util.List;

public class ListUtils {

  public static final int FIRST_POSITION = 0;
  public static final int SECOND_POSITION = 1;

  private ListUtils() {
    // Hiding constructor of this utility class
  }

  public static <T> boolean isListNullOrEmpty(List<T> items) {
    return items == null || items.isEmpty();
  }
}
