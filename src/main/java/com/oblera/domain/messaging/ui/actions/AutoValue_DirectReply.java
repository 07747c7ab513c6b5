/*
 * Carries the SendMessage use case and the NotificationDataSource that DirectReply works with.
 * Both are required at construction, and equality and hashing are defined over the pair in that
 * order.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.notification.NotificationDataSource;
import com.oblera.domain.messaging.usecases.SendMessage;

final class AutoValue_DirectReply extends DirectReply {

  private final SendMessage sendMessage;
  private final NotificationDataSource notificationDataSource;

  AutoValue_DirectReply(
      SendMessage sendMessage,
      NotificationDataSource notificationDataSource) {
    // Checks run field by field, so when both arguments are null the exception names sendMessage
    // and notificationDataSource is never examined.
    if (sendMessage == null) {
      throw new NullPointerException("Null sendMessage");
    }
    this.sendMessage = sendMessage;
    if (notificationDataSource == null) {
      throw new NullPointerException("Null notificationDataSource");
    }
    this.notificationDataSource = notificationDataSource;
  }

  @NonNull
  @Override
  SendMessage sendMessage() {
    return sendMessage;
  }

  @NonNull
  @Override
  NotificationDataSource notificationDataSource() {
    return notificationDataSource;
  }

  @Override
  public String toString() {
    return "DirectReply{"
        + "sendMessage=" + sendMessage + ", "
        + "notificationDataSource=" + notificationDataSource
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DirectReply) {
      DirectReply that = (DirectReply) o;
      // The && stops at the first mismatch, so notificationDataSource is compared only when the
      // sendMessage values are equal.
      return (this.sendMessage.equals(that.sendMessage()))
           && (this.notificationDataSource.equals(that.notificationDataSource()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field multiplies then XORs, with int overflow wrapping; with both field hashes 0 the
    // result is 1000003 * 1000003 wrapped to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= this.sendMessage.hashCode();
    h *= 1000003;
    h ^= this.notificationDataSource.hashCode();
    return h;
  }

}
