/*
 * Immutable ExecutionContext holding a subscribe and an observe scheduler, compared, hashed and
 * printed by both values.
 */
package com.oblera.domain.messaging.base;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

final class AutoValue_ExecutionContext extends ExecutionContext {

  private final Scheduler subscribeScheduler;
  private final Scheduler observeScheduler;

  AutoValue_ExecutionContext(
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // Each scheduler is required; a null one fails at construction with a NullPointerException
    // naming it.
    if (subscribeScheduler == null) {
      throw new NullPointerException("Null subscribeScheduler");
    }
    this.subscribeScheduler = subscribeScheduler;
    if (observeScheduler == null) {
      throw new NullPointerException("Null observeScheduler");
    }
    this.observeScheduler = observeScheduler;
  }

  @NonNull
  @Override
  public Scheduler getSubscribeScheduler() {
    return subscribeScheduler;
  }

  @NonNull
  @Override
  public Scheduler getObserveScheduler() {
    return observeScheduler;
  }

  @Override
  public String toString() {
    return "ExecutionContext{"
        + "subscribeScheduler=" + subscribeScheduler + ", "
        + "observeScheduler=" + observeScheduler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ExecutionContext subclass can be equal, since the other side is read through its
    // getters.
    if (o instanceof ExecutionContext) {
      ExecutionContext that = (ExecutionContext) o;
      return (this.subscribeScheduler.equals(that.getSubscribeScheduler()))
           && (this.observeScheduler.equals(that.getObserveScheduler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiply by 1000003 then XOR each field in declaration order, so swapping the two schedulers
    // generally changes the hash.
    h *= 1000003;
    h ^= subscribeScheduler.hashCode();
    h *= 1000003;
    h ^= observeScheduler.hashCode();
    return h;
  }

}
