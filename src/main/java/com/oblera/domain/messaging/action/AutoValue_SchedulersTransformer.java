/*
 * Holds the ExecutionContext used by SchedulersTransformer and throws NullPointerException for
 * null. Unlike most accessors in this package, executionContext() is public, so callers outside
 * the package can read the context.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.ExecutionContext;

final class AutoValue_SchedulersTransformer extends SchedulersTransformer {

  private final ExecutionContext executionContext;

  AutoValue_SchedulersTransformer(
      ExecutionContext executionContext) {
    if (executionContext == null) {
      throw new NullPointerException("Null executionContext");
    }
    this.executionContext = executionContext;
  }

  @Override
  @NonNull
  public ExecutionContext executionContext() {
    return executionContext;
  }

  @Override
  public String toString() {
    return "SchedulersTransformer{"
        + "executionContext=" + executionContext()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality depends only on whether the two ExecutionContext values are equal.
    if (o instanceof SchedulersTransformer) {
      SchedulersTransformer that = (SchedulersTransformer) o;
      return (this.executionContext().equals(that.executionContext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The value is 1000003 XOR the context's hash. For example, a context hash of 0 yields
    // 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= executionContext().hashCode();
    return h$;
  }

}
