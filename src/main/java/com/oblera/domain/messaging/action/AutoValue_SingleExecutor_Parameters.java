/*
 * Carries one request for SingleExecutor: the Single to run, its error consumer and its success
 * consumer. Instances are made only through the nested Builder, because the constructor is
 * private. The Builder's build() checks all three values for null before creating an instance, and
 * the Parameters object is immutable after that.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

final class AutoValue_SingleExecutor_Parameters<T> extends SingleExecutor.Parameters<T> {

  private final Single<T> single;
  private final Consumer<? super Throwable> onError;
  private final Consumer<T> onSuccess;

  /**
   * No null checks are done here. The only caller is Builder.build(), and it has already confirmed
   * that all three values are set.
   */
  private AutoValue_SingleExecutor_Parameters(
      Single<T> single,
      Consumer<? super Throwable> onError,
      Consumer<T> onSuccess) {
    this.single = single;
    this.onError = onError;
    this.onSuccess = onSuccess;
  }

  @Override
  @NonNull
  Single<T> single() {
    return single;
  }

  @Override
  @NonNull
  Consumer<? super Throwable> onError() {
    return onError;
  }

  @Override
  @NonNull
  Consumer<T> onSuccess() {
    return onSuccess;
  }

  @Override
  public String toString() {
    return "Parameters{"
        + "single=" + single() + ", "
        + "onError=" + onError() + ", "
        + "onSuccess=" + onSuccess()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The raw instanceof and the wildcard cast accept Parameters of any type argument. The
    // comparison itself is done field by field with each value's equals.
    if (o instanceof SingleExecutor.Parameters) {
      SingleExecutor.Parameters<?> that = (SingleExecutor.Parameters<?>) o;
      return (this.single().equals(that.single()))
           && (this.onError().equals(that.onError()))
           && (this.onSuccess().equals(that.onSuccess()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= single().hashCode();
    h$ *= 1000003;
    h$ ^= onError().hashCode();
    h$ *= 1000003;
    h$ ^= onSuccess().hashCode();
    return h$;
  }

  /**
   * Each setter rejects null right away and returns the same builder, so calls can be chained. The
   * builder can be changed again after build(), and the instances it has already built stay the
   * same.
   */
  static final class Builder<T> extends SingleExecutor.Parameters.Builder<T> {
    private Single<T> single;
    private Consumer<? super Throwable> onError;
    private Consumer<T> onSuccess;
    Builder() {
    }
    @Override
    SingleExecutor.Parameters.Builder<T> single(Single<T> single) {
      if (single == null) {
        throw new NullPointerException("Null single");
      }
      this.single = single;
      return this;
    }
    @Override
    public SingleExecutor.Parameters.Builder<T> onError(Consumer<? super Throwable> onError) {
      if (onError == null) {
        throw new NullPointerException("Null onError");
      }
      this.onError = onError;
      return this;
    }
    /**
     * Reading onError before it is set throws IllegalStateException instead of returning null.
     * Code that works with a partly filled builder gets a clear failure this way.
     */
    @Override
    Consumer<? super Throwable> onError() {
      if (onError == null) {
        throw new IllegalStateException("Property \"onError\" has not been set");
      }
      return onError;
    }
    @Override
    public SingleExecutor.Parameters.Builder<T> onSuccess(Consumer<T> onSuccess) {
      if (onSuccess == null) {
        throw new NullPointerException("Null onSuccess");
      }
      this.onSuccess = onSuccess;
      return this;
    }
    /**
     * This works like the onError getter: it throws IllegalStateException until
     * onSuccess(Consumer) has been called.
     */
    @Override
    Consumer<T> onSuccess() {
      if (onSuccess == null) {
        throw new IllegalStateException("Property \"onSuccess\" has not been set");
      }
      return onSuccess;
    }
    @Override
    public SingleExecutor.Parameters<T> build() {
      // All missing names are gathered before anything is thrown, so a single failure lists every
      // unset property. Example: with only single set, the message is "Missing required
      // properties: onError onSuccess".
      String missing = "";
      if (this.single == null) {
        missing += " single";
      }
      if (this.onError == null) {
        missing += " onError";
      }
      if (this.onSuccess == null) {
        missing += " onSuccess";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SingleExecutor_Parameters<T>(
          this.single,
          this.onError,
          this.onSuccess);
    }
  }

}
