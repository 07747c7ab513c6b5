/*
 * Builds lookup keys by string concatenation of item type followed by item id, so items that share
 * an id but differ in type get distinct keys; it implements the same three interfaces as
 * ItemIdExtractor, with identical fallback logic.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.model.ItemInfoDAO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class ItemTypeIdExtractor implements ItemIdFromConversationRequest, ItemIdFromDisplayConversation, ItemIdFromItemDataUi {

    public static ItemTypeIdExtractor create() {
        return new ItemTypeIdExtractor();
    }

    @Override
    @NonNull
    public ItemInfoDAO itemId(@NonNull ConversationRequest request, CreateConversationData createConversationData) {
        // The fallback data is used only when the request has neither type nor id, and the data is
        // non-null and has both. Otherwise the request's values are used. Example: type "car" and
        // id "42" give the key "car42".
        if (request.hasNoItemTypeAndItemId() && ObjectsUtils.isNonNull(createConversationData) && createConversationData.hasItemTypeAndItemId())
            return ItemInfoDAO.create(
                    createConversationData.itemType(),
                    createConversationData.itemId(),
                    createConversationData.itemType() + createConversationData.itemId()
            );
        else
            return ItemInfoDAO.create(
                    request.itemType(),
                    request.itemId(),
                    request.itemType() + request.itemId()
            );
    }

    @Override
    public String itemId(ItemDataUi itemDataUi) {
        return itemDataUi.getItemType() + itemDataUi.getItemId();
    }

    @Override
    public String itemId(DisplayConversation displayConversation) {
        return displayConversation.getItemType() + displayConversation.getItemId();
    }
}
