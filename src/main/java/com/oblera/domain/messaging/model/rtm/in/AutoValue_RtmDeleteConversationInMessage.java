/*
 * Immutable incoming real time message carrying a conversation id for a delete event, wrapping the
 * underlying RtmInMessage. The private constructor leaves the nested builder as the only source of
 * instances. Build requires just the wrapped message, and the conversation id may be null.
 * Equality and hashing cover both fields.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoValue_RtmDeleteConversationInMessage extends RtmDeleteConversationInMessage {
  private final String conversationId;
  private final RtmInMessage rtmInMessage;
  private AutoValue_RtmDeleteConversationInMessage(
      @Nullable String conversationId,
      RtmInMessage rtmInMessage) {
    this.conversationId = conversationId;
    this.rtmInMessage = rtmInMessage;
  }

  @Nullable
  @Override
  public String getConversationId() {
    return conversationId;
  }

  @NonNull
  @Override
  public RtmInMessage getRtmInMessage() {
    return rtmInMessage;
  }

  @Override
  public String toString() {
    return "RtmDeleteConversationInMessage{"
        + "conversationId=" + conversationId + ", "
        + "rtmInMessage=" + rtmInMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RtmDeleteConversationInMessage) {
      RtmDeleteConversationInMessage that = (RtmDeleteConversationInMessage) o;
      // Null-safe on conversationId only; rtmInMessage is compared directly because build refuses
      // to produce an instance without it.
      return ((this.conversationId == null) ? (that.getConversationId() == null) : this.conversationId.equals(that.getConversationId()))
           && (this.rtmInMessage.equals(that.getRtmInMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields set, h = ((1000003 ^ idHash) * 1000003) ^ messageHash in wrapping int
    // arithmetic; a null id contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h *= 1000003;
    h ^= rtmInMessage.hashCode();
    return h;
  }

  static final class Builder extends RtmDeleteConversationInMessage.Builder {
    private String conversationId;
    private RtmInMessage rtmInMessage;
    Builder() {
    }
    @Override
    public RtmDeleteConversationInMessage.Builder setRtmInMessage(RtmInMessage rtmInMessage) {
      // Null is rejected here rather than at build, so the exception comes from the setter call
      // that passed it.
      if (rtmInMessage == null) {
        throw new NullPointerException("Null rtmInMessage");
      }
      this.rtmInMessage = rtmInMessage;
      return this;
    }
    @Override
    public RtmDeleteConversationInMessage.Builder setConversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public RtmDeleteConversationInMessage build() {
      // Only rtmInMessage is required, so the one possible message is "Missing required
      // properties: rtmInMessage".
      String missing = "";
      if (this.rtmInMessage == null) {
        missing += " rtmInMessage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RtmDeleteConversationInMessage(
          this.conversationId,
          this.rtmInMessage);
    }
  }

}
