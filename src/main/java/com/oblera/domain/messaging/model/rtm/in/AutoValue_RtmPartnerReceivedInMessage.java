/*
 * Immutable value with the same shape as RtmNewInMessage but a separate type: four optional
 * strings (direction, message uri, text, conversation id) and a required RtmInMessage with sender
 * and receiver ids. Only the nested Builder creates it. setRtmInMessage throws on null, and build
 * throws when it was never set, so rtmInMessage is never null in a built instance. equals,
 * hashCode and toString each cover all five fields and depend on that non-null rule.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoValue_RtmPartnerReceivedInMessage extends RtmPartnerReceivedInMessage {
  private final String direction;
  private final String messageUri;
  private final String message;
  private final String conversationId;
  private final RtmInMessage rtmInMessage;
  /**
   * Private and unchecking; Builder.build is its only caller and has already verified
   * rtmInMessage.
   */
  private AutoValue_RtmPartnerReceivedInMessage(
      @Nullable String direction,
      @Nullable String messageUri,
      @Nullable String message,
      @Nullable String conversationId,
      RtmInMessage rtmInMessage) {
    this.direction = direction;
    this.messageUri = messageUri;
    this.message = message;
    this.conversationId = conversationId;
    this.rtmInMessage = rtmInMessage;
  }

  @Nullable
  @Override
  public String getDirection() {
    return direction;
  }

  @Nullable
  @Override
  public String getMessageUri() {
    return messageUri;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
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
    return "RtmPartnerReceivedInMessage{"
        + "direction=" + direction + ", "
        + "messageUri=" + messageUri + ", "
        + "message=" + message + ", "
        + "conversationId=" + conversationId + ", "
        + "rtmInMessage=" + rtmInMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only RtmPartnerReceivedInMessage instances can equal this one, and any such instance with
    // matching values does, whatever its concrete class; a null string matches only null.
    if (o instanceof RtmPartnerReceivedInMessage) {
      RtmPartnerReceivedInMessage that = (RtmPartnerReceivedInMessage) o;
      // rtmInMessage.equals is called without a null guard because the builder never lets this
      // field be null; the other side's getter result is passed in as is.
      return ((this.direction == null) ? (that.getDirection() == null) : this.direction.equals(that.getDirection()))
           && ((this.messageUri == null) ? (that.getMessageUri() == null) : this.messageUri.equals(that.getMessageUri()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.conversationId == null) ? (that.getConversationId() == null) : this.conversationId.equals(that.getConversationId()))
           && (this.rtmInMessage.equals(that.getRtmInMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, then XORs in one field's hash, with null strings adding 0.
    // For example, with all strings null, h is 1000003 to the fifth power, wrapped to int, then
    // XORed with rtmInMessage's hash at the last step.
    int h = 1;
    h *= 1000003;
    h ^= (direction == null) ? 0 : direction.hashCode();
    h *= 1000003;
    h ^= (messageUri == null) ? 0 : messageUri.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h *= 1000003;
    h ^= rtmInMessage.hashCode();
    return h;
  }

  static final class Builder extends RtmPartnerReceivedInMessage.Builder {
    private String direction;
    private String messageUri;
    private String message;
    private String conversationId;
    private RtmInMessage rtmInMessage;
    Builder() {
    }
    @Override
    public RtmPartnerReceivedInMessage.Builder setRtmInMessage(RtmInMessage rtmInMessage) {
      // Throws right away on null, so the required field's rule holds from the first call.
      if (rtmInMessage == null) {
        throw new NullPointerException("Null rtmInMessage");
      }
      this.rtmInMessage = rtmInMessage;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessage.Builder setDirection(@Nullable String direction) {
      this.direction = direction;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessage.Builder setMessageUri(@Nullable String messageUri) {
      this.messageUri = messageUri;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessage.Builder setMessage(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessage.Builder setConversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessage build() {
      // Gathers the names of unset required properties, here only rtmInMessage; any name found
      // becomes an IllegalStateException listing it, otherwise the five values go to the private
      // constructor.
      String missing = "";
      if (this.rtmInMessage == null) {
        missing += " rtmInMessage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RtmPartnerReceivedInMessage(
          this.direction,
          this.messageUri,
          this.message,
          this.conversationId,
          this.rtmInMessage);
    }
  }

}
