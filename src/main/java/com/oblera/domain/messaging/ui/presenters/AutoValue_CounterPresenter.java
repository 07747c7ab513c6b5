/*
 * Stores the six collaborators of a CounterPresenter in final fields and returns each one through
 * an overridden accessor. The base presenter reads its execution context, disposables,
 * unread-count use case, message bus, notification pool registration and ui from this one
 * immutable holder. The constructor rejects null for every field, so the accessors, equals and
 * hashCode can use the fields without checks. toString, equals and hashCode all visit the fields
 * in declaration order. Two instances are equal only when each pair of collaborators is equal by
 * its own equals.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The class is final and package-private, so only code in this package can create instances, and
 * only through the constructor below.
 */
final class AutoValue_CounterPresenter extends CounterPresenter {

  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final CountUnreadMessages countUnreadMessages;
  private final RtmMessageBus rtmMessageBus;
  private final RegisterToNotificationHandlerPool registerToNotificationHandlerPool;
  private final Ui ui;

  /**
   * The checks run in parameter order, so the NullPointerException names the first null argument:
   * with both rtmMessageBus and ui null, the message is "Null rtmMessageBus".
   */
  AutoValue_CounterPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      CountUnreadMessages countUnreadMessages,
      RtmMessageBus rtmMessageBus,
      RegisterToNotificationHandlerPool registerToNotificationHandlerPool,
      Ui ui) {
    if (executionContext == null) {
      throw new NullPointerException("Null executionContext");
    }
    this.executionContext = executionContext;
    if (compositeDisposable == null) {
      throw new NullPointerException("Null compositeDisposable");
    }
    this.compositeDisposable = compositeDisposable;
    if (countUnreadMessages == null) {
      throw new NullPointerException("Null countUnreadMessages");
    }
    this.countUnreadMessages = countUnreadMessages;
    if (rtmMessageBus == null) {
      throw new NullPointerException("Null rtmMessageBus");
    }
    this.rtmMessageBus = rtmMessageBus;
    if (registerToNotificationHandlerPool == null) {
      throw new NullPointerException("Null registerToNotificationHandlerPool");
    }
    this.registerToNotificationHandlerPool = registerToNotificationHandlerPool;
    if (ui == null) {
      throw new NullPointerException("Null ui");
    }
    this.ui = ui;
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
  CountUnreadMessages countUnreadMessages() {
    return countUnreadMessages;
  }

  @Override
  @NonNull
  RtmMessageBus rtmMessageBus() {
    return rtmMessageBus;
  }

  @Override
  @NonNull
  RegisterToNotificationHandlerPool registerToNotificationHandlerPool() {
    return registerToNotificationHandlerPool;
  }

  @Override
  @NonNull
  public Ui ui() {
    return ui;
  }

  @Override
  public String toString() {
    return "CounterPresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "countUnreadMessages=" + countUnreadMessages + ", "
        + "rtmMessageBus=" + rtmMessageBus + ", "
        + "registerToNotificationHandlerPool=" + registerToNotificationHandlerPool + ", "
        + "ui=" + ui
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Null and any object that is not a CounterPresenter fall through to false. Any
    // CounterPresenter subclass is accepted, so the other side's values are read through its
    // accessors rather than its fields.
    if (o instanceof CounterPresenter) {
      CounterPresenter that = (CounterPresenter) o;
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.countUnreadMessages.equals(that.countUnreadMessages()))
           && (this.rtmMessageBus.equals(that.rtmMessageBus()))
           && (this.registerToNotificationHandlerPool.equals(that.registerToNotificationHandlerPool()))
           && (this.ui.equals(that.ui()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
    // letting int overflow wrap. If executionContext hashed to 0, h$ would be 1000003, and the
    // next multiply would wrap it to -721379959. Reordering the fields would change every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= executionContext.hashCode();
    h$ *= 1000003;
    h$ ^= compositeDisposable.hashCode();
    h$ *= 1000003;
    h$ ^= countUnreadMessages.hashCode();
    h$ *= 1000003;
    h$ ^= rtmMessageBus.hashCode();
    h$ *= 1000003;
    h$ ^= registerToNotificationHandlerPool.hashCode();
    h$ *= 1000003;
    h$ ^= ui.hashCode();
    return h$;
  }

}
