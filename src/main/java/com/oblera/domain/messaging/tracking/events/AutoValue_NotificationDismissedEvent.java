/*
 * Immutable event value that holds a single nullable conversation id. The constructor is private,
 * so instances come only from the nested Builder. Its build() passes the current conversationId
 * straight in and requires nothing. An empty builder therefore yields an event whose id is null.
 * Equality, hash and text form all derive from that one field.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_NotificationDismissedEvent extends NotificationDismissedEvent {
  private final String conversationId;
  private AutoValue_NotificationDismissedEvent(
      @Nullable String conversationId) {
    this.conversationId = conversationId;
  }

  @Nullable
  @Override
  public String conversationId() {
    return conversationId;
  }

  @Override
  public String toString() {
    return "NotificationDismissedEvent{"
        + "conversationId=" + conversationId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationDismissedEvent) {
      NotificationDismissedEvent that = (NotificationDismissedEvent) o;
      // Accepts any NotificationDismissedEvent, including other subclasses, by reading its
      // accessor. Two null ids count as equal, and a null against a value does not.
      return ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a null id the result is 1 * 1000003 XOR 0 = 1000003.
    h ^= (conversationId == null) ? 0 : conversationId.hashCode();
    return h;
  }

  static final class Builder extends NotificationDismissedEvent.Builder {
    private String conversationId;
    Builder() {
    }
    @Override
    public NotificationDismissedEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public NotificationDismissedEvent build() {
      return new AutoValue_NotificationDismissedEvent(
          this.conversationId);
    }
  }

}
