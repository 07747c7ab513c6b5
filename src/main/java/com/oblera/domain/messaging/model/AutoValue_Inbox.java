/*
 * Immutable inbox holding a list of conversations plus previous and next parameter strings, any of
 * which may be null. equals and hashCode treat nulls the same way, so two inboxes with the same
 * null fields compare equal and hash alike.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_Inbox extends Inbox {

  private final List<InboxConversation> conversations;

  private final String previousParams;

  private final String nextParams;

  AutoValue_Inbox(
      @Nullable List<InboxConversation> conversations,
      @Nullable String previousParams,
      @Nullable String nextParams) {
    // The list is stored as passed, so later changes made to it by the caller show through
    // getConversations.
    this.conversations = conversations;
    this.previousParams = previousParams;
    this.nextParams = nextParams;
  }

  @Nullable
  @Override
  public List<InboxConversation> getConversations() {
    return conversations;
  }

  @Nullable
  @Override
  public String getPreviousParams() {
    return previousParams;
  }

  @Nullable
  @Override
  public String getNextParams() {
    return nextParams;
  }

  @Override
  public String toString() {
    return "Inbox{"
         + "conversations=" + conversations + ", "
         + "previousParams=" + previousParams + ", "
         + "nextParams=" + nextParams
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any Inbox through its getters, handling null on each field.
    if (o instanceof Inbox) {
      Inbox that = (Inbox) o;
      return ((this.conversations == null) ? (that.getConversations() == null) : this.conversations.equals(that.getConversations()))
           && ((this.previousParams == null) ? (that.getPreviousParams() == null) : this.previousParams.equals(that.getPreviousParams()))
           && ((this.nextParams == null) ? (that.getNextParams() == null) : this.nextParams.equals(that.getNextParams()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each null field contributes 0. For an all-null inbox h becomes 1000003 times 1000003, which
    // wraps in int arithmetic to -721379959.
    int h = 1000003;
    h ^= (conversations == null) ? 0 : conversations.hashCode();
    h *= 1000003;
    h ^= (previousParams == null) ? 0 : previousParams.hashCode();
    h *= 1000003;
    h ^= (nextParams == null) ? 0 : nextParams.hashCode();
    return h;
  }

}
