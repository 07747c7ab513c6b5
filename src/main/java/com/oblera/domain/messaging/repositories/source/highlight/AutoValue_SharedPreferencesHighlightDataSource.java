package com.oblera.domain.messaging.repositories.source.highlight;

import android.content.SharedPreferences;

final class AutoValue_SharedPreferencesHighlightDataSource extends SharedPreferencesHighlightDataSource {
  private final SharedPreferences sharedPreferences;
  AutoValue_SharedPreferencesHighlightDataSource(
      SharedPreferences sharedPreferences) {
    if (sharedPreferences == null) {
      throw new NullPointerException("Null sharedPreferences");
    }
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  SharedPreferences getSharedPreferences() {
    return sharedPreferences;
  }

  @Override
  public String toString() {
    return "SharedPreferencesHighlightDataSource{"
        + "sharedPreferences=" + sharedPreferences
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SharedPreferencesHighlightDataSource) {
      SharedPreferencesHighlightDataSource that = (SharedPreferencesHighlightDataSource) o;
      return (this.sharedPreferences.equals(that.getSharedPreferences()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= sharedPreferences.hashCode();
    return h;
  }

}
