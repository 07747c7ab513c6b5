/*
 * Holds the two agents and the request-to-Single map that GetPreviousMessages uses, rejecting null
 * for all three when it is built. Equality, hashing and the text form cover the three fields in
 * declaration order, so the map's contents take part in comparing and hashing instances.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

import java.util.Map;

final class AutoValue_GetPreviousMessages extends GetPreviousMessages {

  private final ConversationAgent conversationAgent;
  private final MessagingAgent messagingAgent;
  /**
   * Stored by plain assignment, so entries added to or removed from this map later change what
   * equals, hashCode and toString return for this same instance.
   */
  private final Map<ConversationRequest, Single<Boolean>> requestSingleMap;

  AutoValue_GetPreviousMessages(
      ConversationAgent conversationAgent,
      MessagingAgent messagingAgent,
      Map<ConversationRequest, Single<Boolean>> requestSingleMap) {
    if (conversationAgent == null) {
      throw new NullPointerException("Null conversationAgent");
    }
    this.conversationAgent = conversationAgent;
    if (messagingAgent == null) {
      throw new NullPointerException("Null messagingAgent");
    }
    this.messagingAgent = messagingAgent;
    if (requestSingleMap == null) {
      throw new NullPointerException("Null requestSingleMap");
    }
    this.requestSingleMap = requestSingleMap;
  }

  @NonNull
  @Override
  ConversationAgent conversationAgent() {
    return conversationAgent;
  }

  @NonNull
  @Override
  MessagingAgent messagingAgent() {
    return messagingAgent;
  }

  @NonNull
  @Override
  Map<ConversationRequest, Single<Boolean>> requestSingleMap() {
    return requestSingleMap;
  }

  @Override
  public String toString() {
    return "GetPreviousMessages{"
        + "conversationAgent=" + conversationAgent + ", "
        + "messagingAgent=" + messagingAgent + ", "
        + "requestSingleMap=" + requestSingleMap
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetPreviousMessages) {
      GetPreviousMessages that = (GetPreviousMessages) o;
      // The map is compared with Map.equals, so two instances holding different map objects with
      // the same request-to-Single entries are equal.
      return (this.conversationAgent.equals(that.conversationAgent()))
           && (this.messagingAgent.equals(that.messagingAgent()))
           && (this.requestSingleMap.equals(that.requestSingleMap()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The map's hash follows the Map contract and is the sum of its entry hashes, so an empty map
    // contributes 0 to the last XOR.
    int h = 1;
    h *= 1000003;
    h ^= conversationAgent.hashCode();
    h *= 1000003;
    h ^= messagingAgent.hashCode();
    h *= 1000003;
    h ^= requestSingleMap.hashCode();
    return h;
  }

}
