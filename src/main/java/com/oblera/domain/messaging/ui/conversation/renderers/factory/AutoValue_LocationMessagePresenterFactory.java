/*
 * Keeps a lat/lng utility and an execution-context factory together as an immutable value for a
 * location message presenter factory. Both must be non-null when constructed. They are returned
 * unchanged by their accessors and together determine equality, hash and printed form.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.factory.ExecutionContextFactory;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;

final class AutoValue_LocationMessagePresenterFactory extends LocationMessagePresenterFactory {

  private final LatLngUtil latLngUtil;

  private final ExecutionContextFactory executionContextFactory;

  /**
   * Validates the lat/lng utility before the execution-context factory. A NullPointerException
   * naming the offending parameter stops construction.
   */
  AutoValue_LocationMessagePresenterFactory(
      final LatLngUtil latLngUtil,
      final ExecutionContextFactory executionContextFactory) {
    if (latLngUtil == null) {
      throw new NullPointerException("Null latLngUtil");
    }
    this.latLngUtil = latLngUtil;
    if (executionContextFactory == null) {
      throw new NullPointerException("Null executionContextFactory");
    }
    this.executionContextFactory = executionContextFactory;
  }

  @NonNull
  @Override
  LatLngUtil getLatLngUtil() {
    return latLngUtil;
  }

  @NonNull
  @Override
  ExecutionContextFactory getExecutionContextFactory() {
    return executionContextFactory;
  }

  @Override
  public String toString() {
    return "LocationMessagePresenterFactory{"
        + "latLngUtil=" + latLngUtil + ", "
        + "executionContextFactory=" + executionContextFactory
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LocationMessagePresenterFactory whose accessors return equal collaborators. The
    // lat/lng utility is compared first, and the check short-circuits on the first mismatch.
    if (o instanceof LocationMessagePresenterFactory) {
      LocationMessagePresenterFactory that = (LocationMessagePresenterFactory) o;
      return (this.latLngUtil.equals(that.getLatLngUtil()))
           && (this.executionContextFactory.equals(that.getExecutionContextFactory()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and folds in the two field hashes with multiply-by-1000003 then XOR. This
    // follows the same order equals uses, so equal objects hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.latLngUtil.hashCode();
    h *= 1000003;
    h ^= this.executionContextFactory.hashCode();
    return h;
  }

}
