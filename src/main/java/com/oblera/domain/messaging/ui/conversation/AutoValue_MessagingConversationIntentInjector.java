/*
 * Value holder for MessagingConversationIntentInjector that carries a single non-null
 * TimeProvider. Equality, hashing and the string form all depend on that provider alone.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.time.TimeProvider;

final class AutoValue_MessagingConversationIntentInjector extends MessagingConversationIntentInjector {

  private final TimeProvider timeProvider;

  AutoValue_MessagingConversationIntentInjector(
      TimeProvider timeProvider) {
    if (timeProvider == null) {
      throw new NullPointerException("Null timeProvider");
    }
    this.timeProvider = timeProvider;
  }

  @NonNull
  @Override
  TimeProvider timeProvider() {
    return timeProvider;
  }

  @Override
  public String toString() {
    return "MessagingConversationIntentInjector{"
        + "timeProvider=" + timeProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessagingConversationIntentInjector) {
      MessagingConversationIntentInjector that = (MessagingConversationIntentInjector) o;
      // Any injector with an equal time provider compares equal.
      return (this.timeProvider.equals(that.timeProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 xor timeProvider.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= timeProvider.hashCode();
    return h;
  }
}
