/*
 * Forwards to ConversationAgent.hasConversationsList() and returns its Single<Optional<Boolean>>
 * unchanged; the agent supplied to create must be non-null, since the value class rejects null.
 */
package com.oblera.domain.messaging.actions;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.base.Optional;

import io.reactivex.Single;

@AutoValue
public abstract class HasConversationsList {

  public static HasConversationsList create(ConversationAgent agent) {
    return new AutoValue_HasConversationsList(agent);
  }

  public Single<Optional<Boolean>> execute() {
    return agent().hasConversationsList();
  }

  abstract ConversationAgent agent();
}
