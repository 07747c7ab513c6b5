/*
 * Holds one BehaviorSubject of ConversationRequest as the value behind
 * ConversationRequestPublisher. The constructor rejects null, the accessor returns that same
 * subject, and equals and hashCode depend only on it, so two publishers wrapping the same subject
 * compare equal.
 */
package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.subjects.BehaviorSubject;

final class AutoValue_ConversationRequestPublisher extends ConversationRequestPublisher {

  private final BehaviorSubject<ConversationRequest> conversationRequestSubject;

  AutoValue_ConversationRequestPublisher(
      BehaviorSubject<ConversationRequest> conversationRequestSubject) {
    // The null check makes every instance's subject non-null, which lets equals and hashCode call
    // it without guarding.
    if (conversationRequestSubject == null) {
      throw new NullPointerException("Null conversationRequestSubject");
    }
    this.conversationRequestSubject = conversationRequestSubject;
  }

  @Override
  BehaviorSubject<ConversationRequest> conversationRequestSubject() {
    return conversationRequestSubject;
  }

  @Override
  public String toString() {
    return "ConversationRequestPublisher{"
        + "conversationRequestSubject=" + conversationRequestSubject
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ConversationRequestPublisher and reads the other side through its accessor, not
    // its field.
    if (o instanceof ConversationRequestPublisher) {
      ConversationRequestPublisher that = (ConversationRequestPublisher) o;
      return (this.conversationRequestSubject.equals(that.conversationRequestSubject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field the hash is 1000003 ^ subject.hashCode(); a subject hash of 0 gives 1000003.
    h ^= this.conversationRequestSubject.hashCode();
    return h;
  }

}
