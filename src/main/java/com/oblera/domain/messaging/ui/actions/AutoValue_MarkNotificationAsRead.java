/*
 * Pairs the NotificationDataSource with the MarkMessageAsRead action that MarkNotificationAsRead
 * works with. Both arguments must be non-null. toString, equals and hashCode handle the
 * notification source first and the mark-as-read action second.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.actions.MarkMessageAsRead;
import com.oblera.domain.messaging.ui.notification.NotificationDataSource;

final class AutoValue_MarkNotificationAsRead extends MarkNotificationAsRead {

  private final NotificationDataSource notificationDataSource;
  private final MarkMessageAsRead markMessageAsRead;

  AutoValue_MarkNotificationAsRead(
      NotificationDataSource notificationDataSource,
      MarkMessageAsRead markMessageAsRead) {
    // With both arguments null, the exception names notificationDataSource because it is checked
    // first.
    if (notificationDataSource == null) {
      throw new NullPointerException("Null notificationDataSource");
    }
    this.notificationDataSource = notificationDataSource;
    if (markMessageAsRead == null) {
      throw new NullPointerException("Null markMessageAsRead");
    }
    this.markMessageAsRead = markMessageAsRead;
  }

  @NonNull
  @Override
  NotificationDataSource notificationDataSource() {
    return notificationDataSource;
  }

  @NonNull
  @Override
  MarkMessageAsRead markMessageAsRead() {
    return markMessageAsRead;
  }

  @Override
  public String toString() {
    return "MarkNotificationAsRead{"
        + "notificationDataSource=" + notificationDataSource + ", "
        + "markMessageAsRead=" + markMessageAsRead
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MarkNotificationAsRead) {
      MarkNotificationAsRead that = (MarkNotificationAsRead) o;
      // markMessageAsRead is compared only when the notification sources are equal.
      return (this.notificationDataSource.equals(that.notificationDataSource()))
           && (this.markMessageAsRead.equals(that.markMessageAsRead()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The notification source's hash goes in first; swapping which field holds which hash
    // generally changes the result, because of the multiply between steps.
    h ^= this.notificationDataSource.hashCode();
    h *= 1000003;
    h ^= this.markMessageAsRead.hashCode();
    return h;
  }

}
