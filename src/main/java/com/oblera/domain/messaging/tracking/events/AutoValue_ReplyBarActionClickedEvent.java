/*
 * Immutable tracking event carrying one required int, actionItem, built through the nested
 * Builder, which fails if actionItem was never set.
 */
package com.oblera.domain.messaging.tracking.events;

final class AutoValue_ReplyBarActionClickedEvent extends ReplyBarActionClickedEvent {

  private final int actionItem;

  private AutoValue_ReplyBarActionClickedEvent(
      int actionItem) {
    this.actionItem = actionItem;
  }

  @Override
  public int actionItem() {
    return actionItem;
  }

  @Override
  public String toString() {
    return "ReplyBarActionClickedEvent{"
        + "actionItem=" + actionItem
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReplyBarActionClickedEvent) {
      ReplyBarActionClickedEvent that = (ReplyBarActionClickedEvent) o;
      return (this.actionItem == that.actionItem());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is short: for actionItem = 5, h = 1 * 1000003 = 1000003, then
    // 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.actionItem;
    return h;
  }

  static final class Builder extends ReplyBarActionClickedEvent.Builder {
    /**
     * Boxed so that null means unset; build then throws with "Missing required properties:
     * actionItem".
     */
    private Integer actionItem;
    Builder() {
    }
    @Override
    public ReplyBarActionClickedEvent.Builder actionItem(int actionItem) {
      this.actionItem = actionItem;
      return this;
    }
    @Override
    public ReplyBarActionClickedEvent build() {
      String missing = "";
      if (this.actionItem == null) {
        missing += " actionItem";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ReplyBarActionClickedEvent(
          this.actionItem);
    }
  }

}
