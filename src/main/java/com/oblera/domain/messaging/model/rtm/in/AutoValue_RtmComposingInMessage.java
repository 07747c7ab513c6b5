/*
 * Immutable incoming real time message telling whether typing is under way for an item id,
 * wrapping the underlying RtmInMessage. The constructor is private, so the nested builder is the
 * only way to create one. Build requires the typing flag and the wrapped message, while the item
 * id may stay null.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoValue_RtmComposingInMessage extends RtmComposingInMessage {
  private final String itemId;
  private final boolean typing;
  private final RtmInMessage rtmInMessage;
  private AutoValue_RtmComposingInMessage(
      @Nullable String itemId,
      boolean typing,
      RtmInMessage rtmInMessage) {
    this.itemId = itemId;
    this.typing = typing;
    this.rtmInMessage = rtmInMessage;
  }

  @Nullable
  @Override
  public String getItemId() {
    return itemId;
  }

  @Override
  public boolean isTyping() {
    return typing;
  }

  @NonNull
  @Override
  public RtmInMessage getRtmInMessage() {
    return rtmInMessage;
  }

  @Override
  public String toString() {
    return "RtmComposingInMessage{"
        + "itemId=" + itemId + ", "
        + "typing=" + typing + ", "
        + "rtmInMessage=" + rtmInMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RtmComposingInMessage) {
      RtmComposingInMessage that = (RtmComposingInMessage) o;
      // itemId may be null on either side; typing is compared with ==, and rtmInMessage with
      // equals because build never lets it be null.
      return ((this.itemId == null) ? (that.getItemId() == null) : this.itemId.equals(that.getItemId()))
           && (this.typing == that.isTyping())
           && (this.rtmInMessage.equals(that.getRtmInMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, h is multiplied by 1000003 and XORed with the field's hash; a null itemId
    // counts as 0, and typing adds 1231 or 1237.
    int h = 1;
    h *= 1000003;
    h ^= (itemId == null) ? 0 : itemId.hashCode();
    h *= 1000003;
    h ^= typing ? 1231 : 1237;
    h *= 1000003;
    h ^= rtmInMessage.hashCode();
    return h;
  }

  static final class Builder extends RtmComposingInMessage.Builder {
    private String itemId;
    /**
     * Boxed so that build can tell a never-set flag (null) apart from false.
     */
    private Boolean typing;
    private RtmInMessage rtmInMessage;
    Builder() {
    }
    @Override
    public RtmComposingInMessage.Builder setRtmInMessage(RtmInMessage rtmInMessage) {
      // Rejects null at once, so the exception comes from the call that passed it rather than from
      // build.
      if (rtmInMessage == null) {
        throw new NullPointerException("Null rtmInMessage");
      }
      this.rtmInMessage = rtmInMessage;
      return this;
    }
    @Override
    public RtmComposingInMessage.Builder setItemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public RtmComposingInMessage.Builder setTyping(boolean typing) {
      this.typing = typing;
      return this;
    }
    @Override
    public RtmComposingInMessage build() {
      // If only setRtmInMessage was called, the message reads "Missing required properties:
      // typing".
      String missing = "";
      if (this.typing == null) {
        missing += " typing";
      }
      if (this.rtmInMessage == null) {
        missing += " rtmInMessage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // typing is unboxed here; the check above guarantees it has been set.
      return new AutoValue_RtmComposingInMessage(
          this.itemId,
          this.typing,
          this.rtmInMessage);
    }
  }

}
