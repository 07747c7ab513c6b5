/*
 * Uses the plain item id, without the type, as the lookup key for conversation requests, ad rows
 * and displayed conversations, and so implements all three key interfaces; ItemTypeIdExtractor is
 * the alternative that prefixes the type.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.model.ItemInfoDAO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class ItemIdExtractor implements ItemIdFromConversationRequest, ItemIdFromDisplayConversation, ItemIdFromItemDataUi {

    public static ItemIdExtractor create() {
        return new ItemIdExtractor();
    }

    @Override
    @NonNull
    public ItemInfoDAO itemId(@NonNull ConversationRequest request, CreateConversationData createConversationData) {
        // Falls back to createConversationData only when the request has no item id, that data is
        // non-null and it carries an id; in every other case the request's values are used. The id
        // is passed both as the id and as the key argument, so the key equals the id.
        if (request.hasNoItemId() && ObjectsUtils.isNonNull(createConversationData) && createConversationData.hasItemId())
            return ItemInfoDAO.create(createConversationData.itemType(), createConversationData.itemId(), createConversationData.itemId());
        else
            return ItemInfoDAO.create(request.itemType(), request.itemId(), request.itemId());
    }

    @Override
    public String itemId(ItemDataUi itemDataUi) {
        // Key for an ad row is its id alone, so ads with the same id but different types share a
        // key.
        return itemDataUi.getItemId();
    }

    @Override
    public String itemId(DisplayConversation displayConversation) {
        return displayConversation.getItemId();
    }

}
