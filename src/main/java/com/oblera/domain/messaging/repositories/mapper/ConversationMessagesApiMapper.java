/*
 * Combines a page of conversation messages from the API with a caller-supplied strategy code to
 * build a ConversationMessagesDTO. The raw messages are converted to MessageModels by the
 * MessagesListApiMapper. SplitParameters pulls the page hash out of the previous-page parameters.
 * The strategy value decides the boolean flag passed to the DTO.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.SplitParameters;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationApiResult;
import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.BiFunction;

import java.util.List;

@AutoValue
public abstract class ConversationMessagesApiMapper implements BiFunction<ConversationMessagesApiResult, Integer, ConversationMessagesDTO> {

  @NonNull
  abstract MessagesListApiMapper messagesApiMapper();

  @NonNull
  abstract SplitParameters splitParameters();

  @Override
  public ConversationMessagesDTO apply(@NonNull ConversationMessagesApiResult conversationMessagesApiResult,
                                       Integer strategy) {
    // The result, its conversation and the strategy are all checked through requireNonNull before
    // any mapping starts, each with its own message.
    ObjectsUtils.requireNonNull(conversationMessagesApiResult, "conversationResult cannot be null");
    ObjectsUtils.requireNonNull(conversationMessagesApiResult.getConversationApiResult(),
            "conversationMessagesApiResult cannot be null");
    ObjectsUtils.requireNonNull(strategy, "requestType cannot be null");

    ConversationApiResult conversationApiResult = conversationMessagesApiResult.getConversationApiResult();
    List<MessageModel> messages = messagesApiMapper().apply(conversationMessagesApiResult.getMessages().messages);

    // Only strategy 3 sets endOfList, and the DTO receives its negation. Strategy 3 therefore
    // gives false, and any other value, for example 1, gives true.
    boolean endOfList = strategy.intValue() == 3;
    String page = splitParameters().extractPageHash(conversationMessagesApiResult.getPreviousParams());

    return ConversationMessagesDTO.create(messages, conversationApiResult, !endOfList, page);
  }

  public static ConversationMessagesApiMapper create(MessagesListApiMapper messagesApiMapper, SplitParameters splitParameters) {
    return new AutoValue_ConversationMessagesApiMapper(messagesApiMapper, splitParameters);
  }

}
