/*
 * Immutable holder of the MessagingAgent for MarkMessageAsRead, null-checked when built, with
 * equals, hashCode and toString based on that agent.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;

final class AutoValue_MarkMessageAsRead extends MarkMessageAsRead {

  private final MessagingAgent messageAgent;

  AutoValue_MarkMessageAsRead(
      MessagingAgent messageAgent) {
    if (messageAgent == null) {
      // The exception message names the field, so a failing construction shows which dependency
      // was missing.
      throw new NullPointerException("Null messageAgent");
    }
    this.messageAgent = messageAgent;
  }

  @NonNull
  @Override
  MessagingAgent messageAgent() {
    return messageAgent;
  }

  @Override
  public String toString() {
    return "MarkMessageAsRead{"
        + "messageAgent=" + messageAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Fields are compared through messageAgent(), so any MarkMessageAsRead with an equal agent
    // matches.
    if (o instanceof MarkMessageAsRead) {
      MarkMessageAsRead that = (MarkMessageAsRead) o;
      return (this.messageAgent.equals(that.messageAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.messageAgent.hashCode();
    return h;
  }

}
