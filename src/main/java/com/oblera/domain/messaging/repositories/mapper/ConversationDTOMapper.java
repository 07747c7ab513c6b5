/*
 * Turns one ConversationApiResult from the API into a ConversationDTO, copying most fields across
 * and delegating three of them. The last-message date is parsed by DateFormatUtil, the real-time
 * context goes through the RealTimeContextDTOMapper, and the integration contexts go through the
 * IntegrationContextApiMapper. Both delegate mappers are fixed when the instance is built, and
 * apply is then usable as an RxJava Function.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.repositories.model.api.ConversationApiResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.ConversationItemDTO;
import com.oblera.domain.messaging.utils.DateFormatUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;

@AutoValue
public abstract class ConversationDTOMapper implements Function<ConversationApiResult, ConversationDTO> {

  @NonNull
  public abstract RealTimeContextDTOMapper getRealTimeContextDTOMapper();

  @NonNull
  public abstract IntegrationContextApiMapper getIntegrationContextApiMapper();

  @Override
  public ConversationDTO apply(@NonNull ConversationApiResult conversationApiResult) {
    // The item type and item id are bundled into one ConversationItemDTO before the remaining
    // fields are read.
    ConversationItemDTO itemDTO = ConversationItemDTO.create(conversationApiResult.itemType(), conversationApiResult.itemId());
    String conversationId = conversationApiResult.conversationId();
    // The API's page hash is passed on as the DTO's message sid argument.
    String messageSid = conversationApiResult.pageHash();
    String partnerId = conversationApiResult.partnerId();
    String partnerName = conversationApiResult.partnerName();
    String subject = conversationApiResult.subject();
    Integer unreadMessages = conversationApiResult.unreadMessages();

    // Arguments must match ConversationDTO.create by position; several neighbouring arguments are
    // Strings, so swapping two of them would still compile. The mapped integration contexts are
    // copied into a new ArrayList.
    return ConversationDTO.create(
            itemDTO, conversationId, subject,
            DateFormatUtil.getDate(conversationApiResult.lastMessageDate()),
            messageSid,
            partnerName, unreadMessages,
            partnerId, conversationApiResult.partnerProfilePictureUrl(),
            conversationApiResult.userProfilePictureUrl(),
            conversationApiResult.lastMessagePreview(),
            getRealTimeContextDTOMapper().map(conversationApiResult.realtimeContext()),
            conversationApiResult.lastMessageAttachmentsCount(),
            new ArrayList<>(getIntegrationContextApiMapper().apply(
                    conversationApiResult.getIntegrationContextApiResults())));
  }

  /**
   * Wires in delegates built by their own create() factories.
   */
  public static ConversationDTOMapper create() {
    return new AutoValue_ConversationDTOMapper(RealTimeContextDTOMapper.create(), IntegrationContextApiMapper.create());
  }
}
