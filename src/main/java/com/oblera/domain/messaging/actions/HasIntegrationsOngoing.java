/*
 * Reports whether a stored conversation has integration context entries: it loads the conversation
 * through ConversationAgent for the given request and maps the optional result to a plain Boolean.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

@AutoValue
public abstract class HasIntegrationsOngoing {

  public static HasIntegrationsOngoing create(ConversationAgent conversationAgent) {
    return new AutoValue_HasIntegrationsOngoing(conversationAgent);
  }

  public Single<Boolean> execute(ConversationRequest conversationRequest) {
    // flatMapIfPresent receives false as its first argument, alongside a check that
    // getIntegrationContextList() is non-empty per ObjectsUtils.isNotEmpty, so the Single emits a
    // Boolean rather than an Optional.
    return conversationAgent().getConversationSingleFromDatabase(conversationRequest)
        .map(conversation ->
            conversation.flatMapIfPresent(
                false,
                conv -> ObjectsUtils.isNotEmpty(conv.getIntegrationContextList())));
  }

  @NonNull
  abstract ConversationAgent conversationAgent();
}
