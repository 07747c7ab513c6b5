/*
 * Enriches a conversation with its partner's live status as a reactive mapping step. It reads the
 * status carried in the DTO, hands it to the repository as the static value for that partner, then
 * reads the current status for that partner and conversation and writes it back into the same DTO.
 * The DTO is changed in place and returned, so callers see the update on the original object.
 */
package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.RealTimeStatusRepository;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;

import io.reactivex.functions.Function;

@AutoValue
public abstract class ConversationRealTimeStatusCombiner implements Function<ConversationDTO, ConversationDTO> {

    public static ConversationRealTimeStatusCombiner create(@NonNull RealTimeStatusRepository realTimeStatusRepository) {
        return new AutoValue_ConversationRealTimeStatusCombiner(realTimeStatusRepository);
    }

    @NonNull
    abstract RealTimeStatusRepository realTimeStatusRepository();

    String getRealTimeStatusFromConversation(ConversationDTO conversationDTO) {
        // Falls back to "unknown" when the DTO has no real-time context or that context has no
        // presence status.
        return conversationDTO.getRealTimeContextDTO() != null && conversationDTO.getRealTimeContextDTO().getPresenceStatus() != null ? conversationDTO
                .getRealTimeContextDTO().getPresenceStatus() : "unknown";
    }

    void setRealTimeStatusToConversation(ConversationDTO conversationDTO, String realTimeStatus) {
        conversationDTO.updateRealTimeStatus(realTimeStatus);
    }

    @Override
    public ConversationDTO apply(ConversationDTO conversationDTO) {
        String opponentId = conversationDTO.partnerId();
        String conversationId = conversationDTO.conversationItem().getId();
        String realTimeStatus = getRealTimeStatusFromConversation(conversationDTO);
        // The DTO's own status goes to the repository first; the value read back on the next line,
        // not the DTO's, is what ends up in the conversation.
        realTimeStatusRepository().populateStaticStatus(opponentId, realTimeStatus);
        realTimeStatus = realTimeStatusRepository().getCurrentStatus(opponentId, conversationId);
        setRealTimeStatusToConversation(conversationDTO, realTimeStatus);
        return conversationDTO;
    }
}
