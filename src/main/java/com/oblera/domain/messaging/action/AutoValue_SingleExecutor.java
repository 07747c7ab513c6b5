/*
 * Holds the three collaborators of SingleExecutor: the CompositeDisposable, the
 * SchedulersTransformer and the default error Consumer. The constructor checks them for null one
 * at a time and stores them. The accessors return them unchanged, and equals, hashCode and
 * toString combine them in that same order.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

final class AutoValue_SingleExecutor extends SingleExecutor {

  private final CompositeDisposable compositeDisposable;
  private final SchedulersTransformer transformer;
  private final Consumer<? super Throwable> onError;

  AutoValue_SingleExecutor(
      CompositeDisposable compositeDisposable,
      SchedulersTransformer transformer,
      Consumer<? super Throwable> onError) {
    // Checks run in parameter order, so when several arguments are null the one reported is the
    // earliest.
    if (compositeDisposable == null) {
      throw new NullPointerException("Null compositeDisposable");
    }
    this.compositeDisposable = compositeDisposable;
    if (transformer == null) {
      throw new NullPointerException("Null transformer");
    }
    this.transformer = transformer;
    if (onError == null) {
      throw new NullPointerException("Null onError");
    }
    this.onError = onError;
  }

  @Override
  @NonNull
  CompositeDisposable compositeDisposable() {
    return compositeDisposable;
  }

  @Override
  @NonNull
  SchedulersTransformer transformer() {
    return transformer;
  }

  @Override
  @NonNull
  Consumer<? super Throwable> onError() {
    return onError;
  }

  @Override
  public String toString() {
    return "SingleExecutor{"
        + "compositeDisposable=" + compositeDisposable() + ", "
        + "transformer=" + transformer() + ", "
        + "onError=" + onError()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // An executor is equal to another only if the disposable container, the transformer and the
    // error consumer are each equal by their own equals. Consumers that do not override equals
    // therefore have to be the same object.
    if (o instanceof SingleExecutor) {
      SingleExecutor that = (SingleExecutor) o;
      return (this.compositeDisposable().equals(that.compositeDisposable()))
           && (this.transformer().equals(that.transformer()))
           && (this.onError().equals(that.onError()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each component folds in as h = h * 1000003 ^ hash. Example: if all three hashes were 0, the
    // result is 1000003 cubed, wrapped to 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= compositeDisposable().hashCode();
    h$ *= 1000003;
    h$ ^= transformer().hashCode();
    h$ *= 1000003;
    h$ ^= onError().hashCode();
    return h$;
  }

}
