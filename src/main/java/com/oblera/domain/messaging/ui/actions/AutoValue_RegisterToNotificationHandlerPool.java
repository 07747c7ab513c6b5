/*
 * Immutable holder for one required NotificationHandlerPool. Two RegisterToNotificationHandlerPool
 * objects are equal when their pools are equal, and the hash and text form come from the pool
 * alone.
 */
package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool;

final class AutoValue_RegisterToNotificationHandlerPool extends RegisterToNotificationHandlerPool {

  private final NotificationHandlerPool notificationHandlerPool;

  AutoValue_RegisterToNotificationHandlerPool(
      NotificationHandlerPool notificationHandlerPool) {
    // A null is rejected here, so equals and hashCode can call the pool's methods without
    // checking.
    if (notificationHandlerPool == null) {
      throw new NullPointerException("Null notificationHandlerPool");
    }
    this.notificationHandlerPool = notificationHandlerPool;
  }

  @Override
  NotificationHandlerPool getNotificationHandlerPool() {
    return notificationHandlerPool;
  }

  @Override
  public String toString() {
    return "RegisterToNotificationHandlerPool{"
        + "notificationHandlerPool=" + notificationHandlerPool
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterToNotificationHandlerPool) {
      RegisterToNotificationHandlerPool that = (RegisterToNotificationHandlerPool) o;
      return (this.notificationHandlerPool.equals(that.getNotificationHandlerPool()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, multiplies by 1000003 and XORs in the pool's hash, the same mixing the
    // other value types here use for each property.
    int h = 1;
    h *= 1000003;
    h ^= this.notificationHandlerPool.hashCode();
    return h;
  }

}
