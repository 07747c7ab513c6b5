/*
 * Contract for turning a conversation request, with optional creation data as a fallback, into the
 * ItemInfoDAO that holds the item's type, id and lookup key.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.ItemInfoDAO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

public interface ItemIdFromConversationRequest {
    @NonNull ItemInfoDAO itemId(@NonNull ConversationRequest request, CreateConversationData createConversationData);
}
