/*
 * Declares a single lookup that maps an integer id to a string.
 */
package com.oblera.android.rocket.utils;

public interface StringsAgent {

  String findById(int id);
}
