/*
 * Builds a ConversationMessagesDTO from the response to creating a conversation. Its messages are
 * mapped by the MessagesListApiMapper together with the MessageModel held in the first slot of the
 * request pair. The DTO's boolean flag is passed as false and its page as null.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Pair;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.CreateConversationApiResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class CreateConversationApiMapper implements BiFunction<CreateConversationApiResult, Pair<MessageModel, ConversationRequest>, ConversationMessagesDTO> {

    @NonNull
    abstract MessagesListApiMapper messagesApiMapper();

    @Override
    public ConversationMessagesDTO apply(CreateConversationApiResult createConversationApiResult,
                                         Pair<MessageModel, ConversationRequest> param) {
        boolean endOfList = false;
        String page = null;
        // A null response, or one without messages, gives an empty list and no mapping call. The
        // pair is read only in the mapping branch, so a null pair causes no error when there are
        // no messages.
        List<MessageModel> messages = ObjectsUtils.isNonNull(createConversationApiResult) && ObjectsUtils.isNonNull(createConversationApiResult.getMessages())?
            messagesApiMapper().apply(createConversationApiResult.getMessages().messages, param.first()) :
            new ArrayList<>();
        // The response object is handed to the DTO as it is, even when it is null.
        return ConversationMessagesDTO.create(messages, createConversationApiResult, endOfList, page);
    }

    public static CreateConversationApiMapper create(MessagesListApiMapper messagesApiMapper) {
        return new AutoValue_CreateConversationApiMapper(messagesApiMapper);
    }
}
