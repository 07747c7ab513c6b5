package com.oblera.domain.messaging.usecases;

import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Observable;

/**
 * The ad a conversation is about.
 */
public interface GetItemInfo {

    Observable<? extends ItemDataUi> execute(ConversationRequest conversationRequest,
                                             CreateConversationData createConversationData);
}
