/*
 * Wraps the list of CloseSession entries that LocalLogout works with, rejecting a null list while
 * accepting an empty one. Equality, hashing and the text form all delegate to the list.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import java.util.List;

final class AutoValue_LocalLogout extends LocalLogout {

  private final List<CloseSession> closeSessionList;

  AutoValue_LocalLogout(
      List<CloseSession> closeSessionList) {
    if (closeSessionList == null) {
      throw new NullPointerException("Null closeSessionList");
    }
    // Kept by plain assignment, so later changes to the list, including its order, alter equals,
    // hashCode and toString for this instance.
    this.closeSessionList = closeSessionList;
  }

  @NonNull
  @Override
  List<CloseSession> closeSessionList() {
    return closeSessionList;
  }

  @Override
  public String toString() {
    return "LocalLogout{"
        + "closeSessionList=" + closeSessionList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocalLogout) {
      LocalLogout that = (LocalLogout) o;
      return (this.closeSessionList.equals(that.closeSessionList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= closeSessionList.hashCode();
    return h;
  }

}
