/*
 * Holds five collaborators for LocationPresenter and gives them value semantics: an execution
 * context, a disposable container, its Ui, a GetLocationAddress use case and a
 * GenerateLocationAddress action. Each constructor argument must be non-null and is kept in a
 * final field that its accessor returns unchanged. toString, equals and hashCode cover the same
 * five fields in declaration order. Two instances with equal collaborators therefore also print
 * alike and hash alike.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.actions.GenerateLocationAddress;
import com.oblera.domain.messaging.usecases.GetLocationAddress;

import io.reactivex.disposables.CompositeDisposable;

final class AutoValue_LocationPresenter extends LocationPresenter {

  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final LocationPresenter.Ui ui;
  private final GetLocationAddress getLocationAddress;
  private final GenerateLocationAddress generateLocationAddress;

  /**
   * Checks and assigns in parameter order. A null getLocationAddress, for instance, throws "Null
   * getLocationAddress" only after the first three arguments have passed, and nothing is returned.
   */
  AutoValue_LocationPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      LocationPresenter.Ui ui,
      GetLocationAddress getLocationAddress,
      GenerateLocationAddress generateLocationAddress) {
    if (executionContext == null) {
      throw new NullPointerException("Null executionContext");
    }
    this.executionContext = executionContext;
    if (compositeDisposable == null) {
      throw new NullPointerException("Null compositeDisposable");
    }
    this.compositeDisposable = compositeDisposable;
    if (ui == null) {
      throw new NullPointerException("Null ui");
    }
    this.ui = ui;
    if (getLocationAddress == null) {
      throw new NullPointerException("Null getLocationAddress");
    }
    this.getLocationAddress = getLocationAddress;
    if (generateLocationAddress == null) {
      throw new NullPointerException("Null generateLocationAddress");
    }
    this.generateLocationAddress = generateLocationAddress;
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

  @NonNull
  @Override
  public LocationPresenter.Ui ui() {
    return ui;
  }

  /**
   * Package-private, like generateLocationAddress below, so only classes in this package can reach
   * the two address collaborators.
   */
  @NonNull
  @Override
  GetLocationAddress getLocationAddress() {
    return getLocationAddress;
  }

  @NonNull
  @Override
  GenerateLocationAddress generateLocationAddress() {
    return generateLocationAddress;
  }

  @Override
  public String toString() {
    // Uses the abstract class name as its label and prints each collaborator through its own
    // toString.
    return "LocationPresenter{"
        + "executionContext=" + executionContext
        + ", compositeDisposable=" + compositeDisposable
        + ", ui=" + ui
        + ", getLocationAddress=" + getLocationAddress
        + ", generateLocationAddress=" + generateLocationAddress
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LocationPresenter subclass can match. The other side is read through its accessors, and
    // comparison stops at the first field that differs.
    if (o instanceof LocationPresenter) {
      LocationPresenter that = (LocationPresenter) o;
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.getLocationAddress.equals(that.getLocationAddress()))
           && (this.generateLocationAddress.equals(that.generateLocationAddress()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Every XOR is followed by a multiply by 1000003, so field order matters. Swapping the hashes
    // of ui and getLocationAddress between two instances gives different results, even though the
    // same values go in. Overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= this.executionContext.hashCode();
    h *= 1000003;
    h ^= this.compositeDisposable.hashCode();
    h *= 1000003;
    h ^= this.ui.hashCode();
    h *= 1000003;
    h ^= this.getLocationAddress.hashCode();
    h *= 1000003;
    h ^= this.generateLocationAddress.hashCode();
    return h;
  }

}
