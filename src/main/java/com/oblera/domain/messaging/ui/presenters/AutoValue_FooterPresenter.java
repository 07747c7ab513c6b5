/*
 * Holds the four collaborators of a FooterPresenter (execution context, disposables, ui and the
 * partner-loading action) plus an isAvatarActive flag, returning each through an overridden
 * accessor. The constructor null-checks the four references and stores the boolean as given.
 * toString, equals and hashCode cover all five fields in declaration order.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;

import io.reactivex.disposables.CompositeDisposable;

final class AutoValue_FooterPresenter extends FooterPresenter {

  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final Ui ui;
  private final LoadPartnerFromDatabase loadPartnerFromDatabase;
  private final boolean isAvatarActive;

  AutoValue_FooterPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      Ui ui,
      LoadPartnerFromDatabase loadPartnerFromDatabase,
      boolean isAvatarActive) {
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
    if (loadPartnerFromDatabase == null) {
      throw new NullPointerException("Null loadPartnerFromDatabase");
    }
    this.loadPartnerFromDatabase = loadPartnerFromDatabase;
    // A primitive boolean cannot be null, so it is stored without a check.
    this.isAvatarActive = isAvatarActive;
  }

  @Override
  @NonNull
  public ExecutionContext executionContext() {
    return executionContext;
  }

  @Override
  @NonNull
  public CompositeDisposable compositeDisposable() {
    return compositeDisposable;
  }

  @Override
  @NonNull
  public Ui ui() {
    return ui;
  }

  @Override
  @NonNull
  LoadPartnerFromDatabase loadPartnerFromDatabase() {
    return loadPartnerFromDatabase;
  }

  @Override
  boolean isAvatarActive() {
    return isAvatarActive;
  }

  @Override
  public String toString() {
    return "FooterPresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "ui=" + ui + ", "
        + "loadPartnerFromDatabase=" + loadPartnerFromDatabase + ", "
        + "isAvatarActive=" + isAvatarActive
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Null, and any object that is not a FooterPresenter, fall through to false.
    if (o instanceof FooterPresenter) {
      FooterPresenter that = (FooterPresenter) o;
      // The four references are compared with their own equals, and the flag with ==, since it is
      // primitive.
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.loadPartnerFromDatabase.equals(that.loadPartnerFromDatabase()))
           && (this.isAvatarActive == that.isAvatarActive());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain as the other presenters, seeded with 1,
    // with one round per field.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= executionContext.hashCode();
    h$ *= 1000003;
    h$ ^= compositeDisposable.hashCode();
    h$ *= 1000003;
    h$ ^= ui.hashCode();
    h$ *= 1000003;
    h$ ^= loadPartnerFromDatabase.hashCode();
    h$ *= 1000003;
    // Adds 1231 for true and 1237 for false, the values Boolean.hashCode gives. Because this is
    // the last step, toggling only the flag changes the result by an XOR with 26.
    h$ ^= isAvatarActive ? 1231 : 1237;
    return h$;
  }

}
