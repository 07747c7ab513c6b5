/*
 * Null-or-empty checks for text, where any string containing "null" also counts as empty, plus a
 * helper that fills an empty field from a candidate.
 */
package com.oblera.android.rocket.utils;

public class StringUtils {

  public static final String COMMA = ", ";
  public static final String EMPTY = "";
  private static final String NULL = "null";

  private StringUtils() {
    // Hiding constructor of this utility class
  }

  public static boolean isNullOrEmpty(String location) {
    return location == null || location.isEmpty() || location.contains(StringUtils.NULL);
  }

  public static String addFieldIfNotEmpty(String item, String items) {
    return items.isEmpty() && !isNullOrEmpty(item) ? item : items;
  }
}
