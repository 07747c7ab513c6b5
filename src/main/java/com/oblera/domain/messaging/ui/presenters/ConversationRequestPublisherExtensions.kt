package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.ui.base.BasePresenter

import io.reactivex.functions.Consumer

/**
 * Follows the conversation request the publisher holds: each published request that differs from
 * [current] is handed to [currentValue], for as long as the presenter's subscriptions live.
 */
fun BasePresenter<*>.attachToConversationRequestPublisher(publisher: ConversationRequestPublisher,
                                                          current: ConversationRequest?,
                                                          currentValue: (ConversationRequest) -> Unit) {
    executeUseCase(publisher.conversationRequest(), Consumer<ConversationRequest> {
        if (it != current) {
            currentValue(it)
        }
    })
}
