/*
 * Concrete immutable DefaultMessagingNotificationErrorCreator holding six required collaborators
 * that the abstract parent reads through package-private accessors. The constructor rejects a null
 * for any of them, checking in parameter order and stopping at the first one. The accessors return
 * the stored references unchanged. equals, hashCode and toString all walk the six values in that
 * same declaration order, so the three stay consistent: objects that are equal also share a hash.
 */
package com.oblera.domain.messaging.ui.notification.creator;

import android.content.Context;
import android.support.annotation.NonNull;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.ui.actions.NotificationErrorIdProvider;
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper;
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;

final class AutoValue_DefaultMessagingNotificationErrorCreator extends DefaultMessagingNotificationErrorCreator {

  private final MessagingNotificationResourceProvider resourceProvider;
  private final Context context;
  private final NotificationErrorIdProvider notificationErrorIdProvider;
  private final ColorProviderWrapper colorProviderWrapper;
  private final TimeProvider timeProvider;
  private final ContentIntentProvider contentIntentProvider;

  AutoValue_DefaultMessagingNotificationErrorCreator(
      MessagingNotificationResourceProvider resourceProvider,
      Context context,
      NotificationErrorIdProvider notificationErrorIdProvider,
      ColorProviderWrapper colorProviderWrapper,
      TimeProvider timeProvider,
      ContentIntentProvider contentIntentProvider) {
    // A null argument throws before later arguments are examined, so the exception names only the
    // first missing collaborator and no partly built instance escapes.
    if (resourceProvider == null) {
      throw new NullPointerException("Null resourceProvider");
    }
    this.resourceProvider = resourceProvider;
    if (context == null) {
      throw new NullPointerException("Null context");
    }
    this.context = context;
    if (notificationErrorIdProvider == null) {
      throw new NullPointerException("Null notificationErrorIdProvider");
    }
    this.notificationErrorIdProvider = notificationErrorIdProvider;
    if (colorProviderWrapper == null) {
      throw new NullPointerException("Null colorProviderWrapper");
    }
    this.colorProviderWrapper = colorProviderWrapper;
    if (timeProvider == null) {
      throw new NullPointerException("Null timeProvider");
    }
    this.timeProvider = timeProvider;
    if (contentIntentProvider == null) {
      throw new NullPointerException("Null contentIntentProvider");
    }
    this.contentIntentProvider = contentIntentProvider;
  }

  @NonNull
  @Override
  MessagingNotificationResourceProvider resourceProvider() {
    return resourceProvider;
  }

  @NonNull
  @Override
  Context context() {
    return context;
  }

  @NonNull
  @Override
  NotificationErrorIdProvider notificationErrorIdProvider() {
    return notificationErrorIdProvider;
  }

  @NonNull
  @Override
  ColorProviderWrapper colorProviderWrapper() {
    return colorProviderWrapper;
  }

  @NonNull
  @Override
  TimeProvider timeProvider() {
    return timeProvider;
  }

  @NonNull
  @Override
  ContentIntentProvider contentIntentProvider() {
    return contentIntentProvider;
  }

  @Override
  public String toString() {
    // The text includes each collaborator's own toString in declaration order, the Context among
    // them.
    return "DefaultMessagingNotificationErrorCreator{"
        + "resourceProvider=" + resourceProvider + ", "
        + "context=" + context + ", "
        + "notificationErrorIdProvider=" + notificationErrorIdProvider + ", "
        + "colorProviderWrapper=" + colorProviderWrapper + ", "
        + "timeProvider=" + timeProvider + ", "
        + "contentIntentProvider=" + contentIntentProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DefaultMessagingNotificationErrorCreator, not only this class, can be equal. Its values
    // are read through its accessors and compared with equals, stopping at the first difference.
    if (o instanceof DefaultMessagingNotificationErrorCreator) {
      DefaultMessagingNotificationErrorCreator that = (DefaultMessagingNotificationErrorCreator) o;
      return (this.resourceProvider.equals(that.resourceProvider()))
           && (this.context.equals(that.context()))
           && (this.notificationErrorIdProvider.equals(that.notificationErrorIdProvider()))
           && (this.colorProviderWrapper.equals(that.colorProviderWrapper()))
           && (this.timeProvider.equals(that.timeProvider()))
           && (this.contentIntentProvider.equals(that.contentIntentProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, so the result depends on
    // field order: swapping two collaborators with different hashes generally changes it. Overflow
    // wraps silently, as int arithmetic does, which is harmless here.
    int h = 1;
    h *= 1000003;
    h ^= this.resourceProvider.hashCode();
    h *= 1000003;
    h ^= this.context.hashCode();
    h *= 1000003;
    h ^= this.notificationErrorIdProvider.hashCode();
    h *= 1000003;
    h ^= this.colorProviderWrapper.hashCode();
    h *= 1000003;
    h ^= this.timeProvider.hashCode();
    h *= 1000003;
    h ^= this.contentIntentProvider.hashCode();
    return h;
  }

}
