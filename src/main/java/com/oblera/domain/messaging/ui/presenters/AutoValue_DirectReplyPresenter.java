/*
 * Holds the eleven collaborators a DirectReplyPresenter works with: the send-message and
 * mark-as-read actions, the notification data source and handler pool registration, the set of
 * notification messages, the cancel-notification action, an Android Context, the tracker manager,
 * and the shared execution context, disposables and ui. The constructor null-checks each one once
 * and stores it in a final field. After that the accessors return it unchanged, and their @NotNull
 * or @NonNull markings rest on those checks. toString, equals and hashCode walk the fields in the
 * same order. Equality holds only when every pair of fields is equal, which for the message set
 * means equal contents.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.actions.MarkMessageAsRead;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.actions.CancelNotification;
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool;
import com.oblera.domain.messaging.ui.notification.NotificationDataSource;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.usecases.SendMessage;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The class is final and package-private. The constructor is the only place the fields are set,
 * and nothing here replaces them later.
 */
final class AutoValue_DirectReplyPresenter extends DirectReplyPresenter {

  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final Ui ui;
  private final SendMessage sendMessage$messagingui_release;
  private final NotificationDataSource notificationDataSource$messagingui_release;
  private final RegisterToNotificationHandlerPool registerToNotificationHandlerPool$messagingui_release;
  /**
   * Only the set reference is fixed. The constructor stores the argument as passed, so equals and
   * hashCode see the set's contents at the moment they run.
   */
  private final Set<NotificationMessage> notificationMessages$messagingui_release;
  private final CancelNotification cancelNotification$messagingui_release;
  private final Context context$messagingui_release;
  private final MarkMessageAsRead markMessageAsRead$messagingui_release;
  private final TrackerManager trackerManager$messagingui_release;

  AutoValue_DirectReplyPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      Ui ui,
      SendMessage sendMessage$messagingui_release,
      NotificationDataSource notificationDataSource$messagingui_release,
      RegisterToNotificationHandlerPool registerToNotificationHandlerPool$messagingui_release,
      Set<NotificationMessage> notificationMessages$messagingui_release,
      CancelNotification cancelNotification$messagingui_release,
      Context context$messagingui_release,
      MarkMessageAsRead markMessageAsRead$messagingui_release,
      TrackerManager trackerManager$messagingui_release) {
    // The checks follow parameter order and stop at the first null. That argument's name, suffix
    // included, goes into the message, for example "Null context$messagingui_release" when only
    // the Context is missing.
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
    if (sendMessage$messagingui_release == null) {
      throw new NullPointerException("Null sendMessage$messagingui_release");
    }
    this.sendMessage$messagingui_release = sendMessage$messagingui_release;
    if (notificationDataSource$messagingui_release == null) {
      throw new NullPointerException("Null notificationDataSource$messagingui_release");
    }
    this.notificationDataSource$messagingui_release = notificationDataSource$messagingui_release;
    if (registerToNotificationHandlerPool$messagingui_release == null) {
      throw new NullPointerException("Null registerToNotificationHandlerPool$messagingui_release");
    }
    this.registerToNotificationHandlerPool$messagingui_release = registerToNotificationHandlerPool$messagingui_release;
    // An empty set passes this check; only a null reference is rejected.
    if (notificationMessages$messagingui_release == null) {
      throw new NullPointerException("Null notificationMessages$messagingui_release");
    }
    this.notificationMessages$messagingui_release = notificationMessages$messagingui_release;
    if (cancelNotification$messagingui_release == null) {
      throw new NullPointerException("Null cancelNotification$messagingui_release");
    }
    this.cancelNotification$messagingui_release = cancelNotification$messagingui_release;
    if (context$messagingui_release == null) {
      throw new NullPointerException("Null context$messagingui_release");
    }
    this.context$messagingui_release = context$messagingui_release;
    if (markMessageAsRead$messagingui_release == null) {
      throw new NullPointerException("Null markMessageAsRead$messagingui_release");
    }
    this.markMessageAsRead$messagingui_release = markMessageAsRead$messagingui_release;
    if (trackerManager$messagingui_release == null) {
      throw new NullPointerException("Null trackerManager$messagingui_release");
    }
    this.trackerManager$messagingui_release = trackerManager$messagingui_release;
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
  @NotNull
  public SendMessage sendMessage$messagingui_release() {
    return sendMessage$messagingui_release;
  }

  @Override
  @NotNull
  public NotificationDataSource notificationDataSource$messagingui_release() {
    return notificationDataSource$messagingui_release;
  }

  @Override
  @NotNull
  public RegisterToNotificationHandlerPool registerToNotificationHandlerPool$messagingui_release() {
    return registerToNotificationHandlerPool$messagingui_release;
  }

  @Override
  @NotNull
  public Set<NotificationMessage> notificationMessages$messagingui_release() {
    return notificationMessages$messagingui_release;
  }

  @Override
  @NotNull
  public CancelNotification cancelNotification$messagingui_release() {
    return cancelNotification$messagingui_release;
  }

  @Override
  @NotNull
  public Context context$messagingui_release() {
    return context$messagingui_release;
  }

  @Override
  @NotNull
  public MarkMessageAsRead markMessageAsRead$messagingui_release() {
    return markMessageAsRead$messagingui_release;
  }

  @Override
  @NotNull
  public TrackerManager trackerManager$messagingui_release() {
    return trackerManager$messagingui_release;
  }

  @Override
  public String toString() {
    // Joins each field's own toString in declaration order, the message set and the Context
    // included, separated by ", ".
    return "DirectReplyPresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "ui=" + ui + ", "
        + "sendMessage$messagingui_release=" + sendMessage$messagingui_release + ", "
        + "notificationDataSource$messagingui_release=" + notificationDataSource$messagingui_release + ", "
        + "registerToNotificationHandlerPool$messagingui_release=" + registerToNotificationHandlerPool$messagingui_release + ", "
        + "notificationMessages$messagingui_release=" + notificationMessages$messagingui_release + ", "
        + "cancelNotification$messagingui_release=" + cancelNotification$messagingui_release + ", "
        + "context$messagingui_release=" + context$messagingui_release + ", "
        + "markMessageAsRead$messagingui_release=" + markMessageAsRead$messagingui_release + ", "
        + "trackerManager$messagingui_release=" + trackerManager$messagingui_release
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test turns null, or any object that is not a DirectReplyPresenter, into
    // false. It lets any subclass through, which is why the other side is read through its
    // accessors.
    if (o instanceof DirectReplyPresenter) {
      DirectReplyPresenter that = (DirectReplyPresenter) o;
      // Comparison stops at the first unequal pair, in declaration order. For the message set,
      // Set.equals compares membership, so sets with the same elements in a different iteration
      // order still match.
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.sendMessage$messagingui_release.equals(that.sendMessage$messagingui_release()))
           && (this.notificationDataSource$messagingui_release.equals(that.notificationDataSource$messagingui_release()))
           && (this.registerToNotificationHandlerPool$messagingui_release.equals(that.registerToNotificationHandlerPool$messagingui_release()))
           && (this.notificationMessages$messagingui_release.equals(that.notificationMessages$messagingui_release()))
           && (this.cancelNotification$messagingui_release.equals(that.cancelNotification$messagingui_release()))
           && (this.context$messagingui_release.equals(that.context$messagingui_release()))
           && (this.markMessageAsRead$messagingui_release.equals(that.markMessageAsRead$messagingui_release()))
           && (this.trackerManager$messagingui_release.equals(that.trackerManager$messagingui_release()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
    // with int overflow wrapping. Starting from 1, a zero hash for executionContext leaves
    // 1000003, and the following multiply wraps to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= executionContext.hashCode();
    h$ *= 1000003;
    h$ ^= compositeDisposable.hashCode();
    h$ *= 1000003;
    h$ ^= ui.hashCode();
    h$ *= 1000003;
    h$ ^= sendMessage$messagingui_release.hashCode();
    h$ *= 1000003;
    h$ ^= notificationDataSource$messagingui_release.hashCode();
    h$ *= 1000003;
    h$ ^= registerToNotificationHandlerPool$messagingui_release.hashCode();
    h$ *= 1000003;
    // Set.hashCode is the sum of its elements' hashes, so element order does not change this term.
    // This matches the order-free equality in equals.
    h$ ^= notificationMessages$messagingui_release.hashCode();
    h$ *= 1000003;
    h$ ^= cancelNotification$messagingui_release.hashCode();
    h$ *= 1000003;
    // The Context takes part in hashing and equality like any other field. Two presenters built
    // with different Context objects therefore differ unless those objects' equals says otherwise.
    h$ ^= context$messagingui_release.hashCode();
    h$ *= 1000003;
    h$ ^= markMessageAsRead$messagingui_release.hashCode();
    h$ *= 1000003;
    h$ ^= trackerManager$messagingui_release.hashCode();
    return h$;
  }

}
