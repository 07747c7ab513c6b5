/*
 * Converts an inbox API response into an InboxDTO holding two lists in the same order: the raw
 * conversation results and their ConversationDTO forms. It also carries the previous and next
 * paging parameters. Each conversation is converted by the ConversationDTOMapper given at
 * construction, or by the default one from ConversationDTOMapper.create().
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.repositories.model.api.ConversationApiResult;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.api.InboxApiResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class InboxDTOMapper implements Function<InboxApiResult, InboxDTO> {

  @NonNull
  private final ConversationDTOMapper conversationDTOMapper;

  public InboxDTOMapper( @NonNull final ConversationDTOMapper conversationDTOMapper) {
    this.conversationDTOMapper = conversationDTOMapper;
  }

  public InboxDTOMapper() {
    this(ConversationDTOMapper.create());
  }

  @Override
  public InboxDTO apply(final InboxApiResult inboxApiResult) {
    // A null response throws IllegalArgumentException; it does not produce an empty result.
    if(inboxApiResult==null) {
      throw new IllegalArgumentException("the inboxApiResult cannot be null");
    }

    final List<ConversationDTO> inboxItemsAux = new ArrayList<>();
    final List<ConversationResult> conversationResults = new ArrayList<>();
    // When the conversation list is missing, both lists stay empty but the paging parameters are
    // still passed on.
    if (inboxApiResult.getConversationApiResultList() != null) {
      for (ConversationApiResult conversationApiResult : inboxApiResult.getConversationApiResultList().getConversationApiResults()) {
        // One null entry, or one with an empty conversation id, aborts the whole mapping with
        // IllegalArgumentException, and entries already processed are discarded. Both lists grow
        // in the same step, so index i in one matches index i in the other.
        if(conversationApiResult==null || ObjectsUtils.isEmpty(conversationApiResult.conversationId())){
          throw new IllegalArgumentException("the conversation id cannot be null or empty");
        }
       conversationResults.add(conversationApiResult);
        inboxItemsAux.add(conversationDTOMapper.apply(conversationApiResult));
      }
    }

    return InboxDTO.create(inboxItemsAux, conversationResults, inboxApiResult.getPreviousParams(), inboxApiResult.getNextParams());
  }
}
