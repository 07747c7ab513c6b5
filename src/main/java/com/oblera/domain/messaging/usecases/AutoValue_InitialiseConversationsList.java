/*
 * Wraps the single required ConversationAgent for InitialiseConversationsList and rejects null
 * when it is built. Equality and hashing depend only on that agent, so two instances that wrap
 * equal agents are interchangeable, for example as map keys.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;

final class AutoValue_InitialiseConversationsList extends InitialiseConversationsList {

  private final ConversationAgent agent;

  AutoValue_InitialiseConversationsList(
      ConversationAgent agent) {
    if (agent == null) {
      throw new NullPointerException("Null agent");
    }
    this.agent = agent;
  }

  @NonNull
  @Override
  ConversationAgent agent() {
    return agent;
  }

  @Override
  public String toString() {
    return "InitialiseConversationsList{"
        + "agent=" + agent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InitialiseConversationsList) {
      InitialiseConversationsList that = (InitialiseConversationsList) o;
      return (this.agent.equals(that.agent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With only one field the hash reduces to 1000003 ^ agent.hashCode(); for example, an agent
    // hash of 5 gives 1000006.
    h ^= agent.hashCode();
    return h;
  }

}
