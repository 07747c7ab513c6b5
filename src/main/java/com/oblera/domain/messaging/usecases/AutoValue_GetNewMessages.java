/*
 * Holds the three collaborators that GetNewMessages works with, checking each for null when it is
 * built and storing it in a final field that its accessor returns. Equality, hashing and the text
 * form cover exactly these three references, in the same order, so two instances whose
 * collaborators are equal count as equal and produce the same hash.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.database.dao.message.GetNewestMessageWithServerIdDAO;

final class AutoValue_GetNewMessages extends GetNewMessages {

  private final MessagingAgent messagingAgent;
  private final ConversationAgent conversationAgent;
  private final GetNewestMessageWithServerIdDAO newestMessageWithServerIdDAO;

  AutoValue_GetNewMessages(
      MessagingAgent messagingAgent,
      ConversationAgent conversationAgent,
      GetNewestMessageWithServerIdDAO newestMessageWithServerIdDAO) {
    // Each check runs just before its assignment, in parameter order, so when several arguments
    // are null the message names the first one, e.g. "Null messagingAgent" even if
    // conversationAgent is also null.
    if (messagingAgent == null) {
      throw new NullPointerException("Null messagingAgent");
    }
    this.messagingAgent = messagingAgent;
    if (conversationAgent == null) {
      throw new NullPointerException("Null conversationAgent");
    }
    this.conversationAgent = conversationAgent;
    if (newestMessageWithServerIdDAO == null) {
      throw new NullPointerException("Null newestMessageWithServerIdDAO");
    }
    this.newestMessageWithServerIdDAO = newestMessageWithServerIdDAO;
  }

  @NonNull
  @Override
  MessagingAgent messagingAgent() {
    return messagingAgent;
  }

  @NonNull
  @Override
  ConversationAgent conversationAgent() {
    return conversationAgent;
  }

  @NonNull
  @Override
  GetNewestMessageWithServerIdDAO newestMessageWithServerIdDAO() {
    return newestMessageWithServerIdDAO;
  }

  @Override
  public String toString() {
    return "GetNewMessages{"
        + "messagingAgent=" + messagingAgent + ", "
        + "conversationAgent=" + conversationAgent + ", "
        + "newestMessageWithServerIdDAO=" + newestMessageWithServerIdDAO
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract type and reading the other side through its accessors means any
    // GetNewMessages instance with equal collaborators compares equal, not only this class.
    if (o instanceof GetNewMessages) {
      GetNewMessages that = (GetNewMessages) o;
      return (this.messagingAgent.equals(that.messagingAgent()))
           && (this.conversationAgent.equals(that.conversationAgent()))
           && (this.newestMessageWithServerIdDAO.equals(that.newestMessageWithServerIdDAO()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, so the fields are folded
    // in declaration order and swapping two of them changes the result.
    int h = 1;
    h *= 1000003;
    h ^= messagingAgent.hashCode();
    h *= 1000003;
    h ^= conversationAgent.hashCode();
    h *= 1000003;
    h ^= newestMessageWithServerIdDAO.hashCode();
    return h;
  }

}
