/*
 * An immutable value holding a cache's time-to-live, its TimeProvider and its list of
 * ConversationDTOs. The constructor is private, so instances come only from the nested Builder.
 * The Builder refuses null for the provider and the list, and build fails unless all three
 * properties were set, so the constructor needs no null checks of its own. equals, hashCode and
 * toString use the three fields.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;

import java.util.List;

final class AutoValue_InboxMemCache extends InboxMemCache {

  private final long timeToLive;
  private final TimeProvider timeProvider;
  private final List<ConversationDTO> listOfConversations;

  private AutoValue_InboxMemCache(
      long timeToLive,
      TimeProvider timeProvider,
      List<ConversationDTO> listOfConversations) {
    this.timeToLive = timeToLive;
    this.timeProvider = timeProvider;
    // The list reference is stored as given, so later changes to that list show through
    // getListOfConversations, equals and hashCode.
    this.listOfConversations = listOfConversations;
  }

  @Override
  long getTimeToLive() {
    return timeToLive;
  }

  @NonNull
  @Override
  TimeProvider getTimeProvider() {
    return timeProvider;
  }

  @NonNull
  @Override
  List<ConversationDTO> getListOfConversations() {
    return listOfConversations;
  }

  @Override
  public String toString() {
    return "InboxMemCache{"
         + "timeToLive=" + timeToLive + ", "
         + "timeProvider=" + timeProvider + ", "
         + "listOfConversations=" + listOfConversations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InboxMemCache) {
      InboxMemCache that = (InboxMemCache) o;
      return (this.timeToLive == that.getTimeToLive())
           && (this.timeProvider.equals(that.getTimeProvider()))
           && (this.listOfConversations.equals(that.getListOfConversations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit value into 32 bits by XORing its high and low halves; for example, (1L <<
    // 32) | 5 gives 1 ^ 5 = 4.
    h ^= (int) ((timeToLive >>> 32) ^ timeToLive);
    h *= 1000003;
    h ^= timeProvider.hashCode();
    h *= 1000003;
    h ^= listOfConversations.hashCode();
    return h;
  }

  static final class Builder extends InboxMemCache.Builder {
    /**
     * Boxed so that an unset property (null) can be told apart from a real value of 0.
     */
    private Long timeToLive;
    private TimeProvider timeProvider;
    private List<ConversationDTO> listOfConversations;
    Builder() {
    }
    @Override
    public InboxMemCache.Builder setTimeToLive(long timeToLive) {
      this.timeToLive = timeToLive;
      return this;
    }
    @Override
    InboxMemCache.Builder setTimeProvider(TimeProvider timeProvider) {
      if (timeProvider == null) {
        throw new NullPointerException("Null timeProvider");
      }
      this.timeProvider = timeProvider;
      return this;
    }
    @Override
    InboxMemCache.Builder setListOfConversations(List<ConversationDTO> listOfConversations) {
      if (listOfConversations == null) {
        throw new NullPointerException("Null listOfConversations");
      }
      this.listOfConversations = listOfConversations;
      return this;
    }
    @Override
    public InboxMemCache build() {
      // Collects every missing name before failing, so setting only timeToLive yields "Missing
      // required properties: timeProvider listOfConversations".
      String missing = "";
      if (timeToLive == null) {
        missing += " timeToLive";
      }
      if (timeProvider == null) {
        missing += " timeProvider";
      }
      if (listOfConversations == null) {
        missing += " listOfConversations";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_InboxMemCache(
          this.timeToLive,
          this.timeProvider,
          this.listOfConversations);
    }
  }

}
