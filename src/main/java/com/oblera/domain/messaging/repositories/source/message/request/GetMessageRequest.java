/*
 * Contract shared by the message-fetch requests. execute issues the call on the given
 * MessageApiRest and returns its Observable, conversationId names the target conversation, and
 * getType returns a fixed integer code for each request class.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult;
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest;

import io.reactivex.Observable;

public interface GetMessageRequest {

    Observable<ConversationMessagesApiResult> execute(@NonNull MessageApiRest messageService);

    @NonNull
    String conversationId();

    int getType();
}
