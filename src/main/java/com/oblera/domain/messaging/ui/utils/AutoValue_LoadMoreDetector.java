/*
 * Concrete value class behind LoadMoreDetector that holds a required LinearLayoutManager and an
 * optional listener. The constructor rejects a null layout manager but accepts a null listener.
 * Equality and hashing both treat a null listener as its own value.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

final class AutoValue_LoadMoreDetector extends LoadMoreDetector {
  private final LinearLayoutManager layoutManager;
  private final LoadMoreDetector.Listener listener;

  AutoValue_LoadMoreDetector(
      final LinearLayoutManager layoutManager,
      @Nullable final LoadMoreDetector.Listener listener) {
    if (layoutManager == null) {
      throw new NullPointerException("Null layoutManager");
    }
    this.layoutManager = layoutManager;
    this.listener = listener;
  }
  @NonNull
  @Override
  LinearLayoutManager layoutManager() {
    return layoutManager;
  }
  @Nullable
  @Override
  LoadMoreDetector.Listener listener() {
    return listener;
  }
  @Override
  public String toString() {
    return "LoadMoreDetector{"
        + "layoutManager=" + layoutManager + ", "
        + "listener=" + listener
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoadMoreDetector) {
      LoadMoreDetector that = ((LoadMoreDetector) o);
      // The listener check is null-aware: two detectors with the same layout manager and no
      // listener are equal.
      return (this.layoutManager.equals(that.layoutManager()))
           && ((this.listener == null) ? (that.listener() == null) : this.listener.equals(that.listener()));
    }
    return false;
  }
  @Override
  public int hashCode() {
    // Mixes both fields: ((1 * 1000003) XOR layoutManager hash) * 1000003 XOR listener hash, where
    // a missing listener adds 0.
    int h = 1;
    h *= 1000003;
    h ^= layoutManager.hashCode();
    h *= 1000003;
    h ^= (listener == null) ? 0 : listener.hashCode();
    return h;
  }
}
