/*
 * Concrete value class behind IsNetworkAvailable that holds its BehaviorSubject and rejects a null
 * subject when constructed.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.NonNull;

import io.reactivex.subjects.BehaviorSubject;

final class AutoValue_IsNetworkAvailable extends IsNetworkAvailable {
  private final BehaviorSubject<Boolean> subject;

  AutoValue_IsNetworkAvailable(
      final BehaviorSubject<Boolean> subject) {
    if (subject == null) {
      throw new NullPointerException("Null subject");
    }
    this.subject = subject;
  }
  @NonNull
  @Override
  BehaviorSubject<Boolean> subject() {
    return subject;
  }
  @Override
  public String toString() {
    return "IsNetworkAvailable{"
        + "subject=" + subject
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IsNetworkAvailable) {
      IsNetworkAvailable that = ((IsNetworkAvailable) o);
      // Two instances are equal only when they wrap equal subjects, so presenters holding distinct
      // subjects never compare equal.
      return (this.subject.equals(that.subject()));
    }
    return false;
  }
  @Override
  public int hashCode() {
    // The hash is (1 * 1000003) XOR the subject's hash, and it depends on the subject alone.
    int h = 1;
    h *= 1000003;
    h ^= subject.hashCode();
    return h;
  }
}
