/*
 * Use case that delegates to ConversationAgent.getConversationSingleFromDatabase with the caller's
 * ConversationRequest and returns that Single<Optional<ConversationModel>> as is, adding no
 * mapping or error handling.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

@AutoValue
public abstract class DoesConversationExist {

  /**
   * The instance is built through the value class, whose constructor throws NullPointerException
   * on a null agent.
   */
  public static DoesConversationExist create(ConversationAgent conversationAgent) {
    return new AutoValue_DoesConversationExist(conversationAgent);
  }

  public Single<Optional<ConversationModel>> execute(ConversationRequest request) {
    return conversationAgent().getConversationSingleFromDatabase(request);
  }

  @NonNull
  abstract ConversationAgent conversationAgent();
}
