/*
 * Concrete immutable NotificationContentIntentProvider holding an activity class provider, an
 * intent injector and a Context, all required. The constructor checks them in that order and
 * throws NullPointerException naming the first null one. After that, the package-private accessors
 * hand the same references back to the abstract parent. Equality and hashCode cover all three
 * values, so providers built from equal collaborators, including an equal Context, are
 * interchangeable as keys.
 */
package com.oblera.domain.messaging.ui.notification.action;

import android.content.Context;
import android.support.annotation.NonNull;
import com.oblera.domain.messaging.ui.notification.NotificationIntentInjector;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;

final class AutoValue_NotificationContentIntentProvider extends NotificationContentIntentProvider {

  private final MessagingActivityClassProvider activityClassProvider;
  private final NotificationIntentInjector notificationIntentInjector;
  private final Context context;

  AutoValue_NotificationContentIntentProvider(
      MessagingActivityClassProvider activityClassProvider,
      NotificationIntentInjector notificationIntentInjector,
      Context context) {
    if (activityClassProvider == null) {
      throw new NullPointerException("Null activityClassProvider");
    }
    this.activityClassProvider = activityClassProvider;
    if (notificationIntentInjector == null) {
      throw new NullPointerException("Null notificationIntentInjector");
    }
    this.notificationIntentInjector = notificationIntentInjector;
    if (context == null) {
      throw new NullPointerException("Null context");
    }
    this.context = context;
  }

  @NonNull
  @Override
  MessagingActivityClassProvider activityClassProvider() {
    return activityClassProvider;
  }

  @NonNull
  @Override
  NotificationIntentInjector notificationIntentInjector() {
    return notificationIntentInjector;
  }

  @NonNull
  @Override
  Context context() {
    return context;
  }

  @Override
  public String toString() {
    // The text includes the Context's own string form, so log output shows which Context is held.
    return "NotificationContentIntentProvider{"
        + "activityClassProvider=" + activityClassProvider + ", "
        + "notificationIntentInjector=" + notificationIntentInjector + ", "
        + "context=" + context
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationContentIntentProvider) {
      NotificationContentIntentProvider that = (NotificationContentIntentProvider) o;
      // Compares through the other object's accessors, so any NotificationContentIntentProvider
      // with equal values matches, not only this class.
      return (this.activityClassProvider.equals(that.activityClassProvider()))
           && (this.notificationIntentInjector.equals(that.notificationIntentInjector()))
           && (this.context.equals(that.context()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hash order follows declaration order: provider, injector, then Context, each step
    // multiplying by 1000003 before the XOR.
    int h = 1;
    h *= 1000003;
    h ^= this.activityClassProvider.hashCode();
    h *= 1000003;
    h ^= this.notificationIntentInjector.hashCode();
    h *= 1000003;
    h ^= this.context.hashCode();
    return h;
  }

}
