/*
 * Holds four collaborators for LocationMessagePresenter and gives them value semantics: an
 * execution context, a disposable container, a LatLngUtil and the Ui. The constructor null-checks
 * each one in order before storing it in a final field. The accessors return those fields
 * unchanged. toString, equals and hashCode walk the four fields in the same order.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;

import io.reactivex.disposables.CompositeDisposable;

final class AutoValue_LocationMessagePresenter extends LocationMessagePresenter {

  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final LatLngUtil latLngUtil;
  private final LocationMessagePresenter.Ui ui;

  /**
   * The first null argument throws a NullPointerException naming it, such as "Null latLngUtil",
   * and no instance is created.
   */
  AutoValue_LocationMessagePresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      LatLngUtil latLngUtil,
      LocationMessagePresenter.Ui ui) {
    if (executionContext == null) {
      throw new NullPointerException("Null executionContext");
    }
    this.executionContext = executionContext;
    if (compositeDisposable == null) {
      throw new NullPointerException("Null compositeDisposable");
    }
    this.compositeDisposable = compositeDisposable;
    if (latLngUtil == null) {
      throw new NullPointerException("Null latLngUtil");
    }
    this.latLngUtil = latLngUtil;
    if (ui == null) {
      throw new NullPointerException("Null ui");
    }
    this.ui = ui;
  }

  @NonNull
  @Override
  public ExecutionContext executionContext() {
    return executionContext;
  }

  @NonNull
  @Override
  public CompositeDisposable compositeDisposable() {
    return compositeDisposable;
  }

  /**
   * Unlike the other three accessors, which are public, this one is package-private.
   */
  @NonNull
  @Override
  LatLngUtil latLngUtil() {
    return latLngUtil;
  }

  @NonNull
  @Override
  public LocationMessagePresenter.Ui ui() {
    return ui;
  }

  @Override
  public String toString() {
    return "LocationMessagePresenter{"
        + "executionContext=" + executionContext
        + ", compositeDisposable=" + compositeDisposable
        + ", latLngUtil=" + latLngUtil
        + ", ui=" + ui
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LocationMessagePresenter, whatever its concrete class, when all four accessors
    // return equal values.
    if (o instanceof LocationMessagePresenter) {
      LocationMessagePresenter that = (LocationMessagePresenter) o;
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.latLngUtil.equals(that.latLngUtil()))
           && (this.ui.equals(that.ui()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The multiply-then-XOR step runs once per field, four times here. Because h wraps on
    // overflow, the result can be negative.
    int h = 1;
    h *= 1000003;
    h ^= this.executionContext.hashCode();
    h *= 1000003;
    h ^= this.compositeDisposable.hashCode();
    h *= 1000003;
    h ^= this.latLngUtil.hashCode();
    h *= 1000003;
    h ^= this.ui.hashCode();
    return h;
  }

}
