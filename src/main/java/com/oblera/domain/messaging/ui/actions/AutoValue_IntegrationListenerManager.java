/*
 * Wraps the list of IntegrationListener objects for IntegrationListenerManager. A null list is
 * rejected, but an empty one is accepted. The list is kept as passed, so adding listeners to it
 * later changes what the accessor returns and what equals and hashCode report.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import java.util.List;

final class AutoValue_IntegrationListenerManager extends IntegrationListenerManager {

  private final List<IntegrationListener> integrationListenerList;

  AutoValue_IntegrationListenerManager(
      List<IntegrationListener> integrationListenerList) {
    if (integrationListenerList == null) {
      throw new NullPointerException("Null integrationListenerList");
    }
    this.integrationListenerList = integrationListenerList;
  }

  @NonNull
  @Override
  List<IntegrationListener> integrationListenerList() {
    return integrationListenerList;
  }

  @Override
  public String toString() {
    return "IntegrationListenerManager{"
        + "integrationListenerList=" + integrationListenerList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IntegrationListenerManager) {
      IntegrationListenerManager that = (IntegrationListenerManager) o;
      // List equality is element by element in order, so lists [x, y] and [y, x] make two managers
      // unequal.
      return (this.integrationListenerList.equals(that.integrationListenerList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.integrationListenerList.hashCode();
    // An empty list has hash 1, so a manager over an empty list hashes to 1000003 ^ 1 = 1000002.
    return h;
  }

}
