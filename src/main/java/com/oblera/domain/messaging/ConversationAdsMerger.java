package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.usecases.ItemIdFromDisplayConversation;
import com.oblera.domain.messaging.usecases.ItemIdFromItemDataUi;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.List;

import io.reactivex.functions.BiFunction;

/**
 * Copies the name and image of each ad onto the inbox rows about that ad. Rows and ads are matched
 * on item keys built by the two extractors, which use the same key scheme.
 */
public class ConversationAdsMerger implements BiFunction<DisplayInbox, List<ItemDataUi>, DisplayInbox> {

    @NonNull
    private final ItemIdFromItemDataUi itemIdFromItemDataUi;
    @NonNull
    private final ItemIdFromDisplayConversation itemIdFromDisplayConversation;

    private ConversationAdsMerger(@NonNull ItemIdFromItemDataUi itemIdFromItemDataUi,
                                  @NonNull ItemIdFromDisplayConversation itemIdFromDisplayConversation) {
        this.itemIdFromItemDataUi = itemIdFromItemDataUi;
        this.itemIdFromDisplayConversation = itemIdFromDisplayConversation;
    }

    public static ConversationAdsMerger create(@NonNull ItemIdFromItemDataUi itemIdFromItemDataUi,
                                               @NonNull ItemIdFromDisplayConversation itemIdFromDisplayConversation) {
        return new ConversationAdsMerger(itemIdFromItemDataUi, itemIdFromDisplayConversation);
    }

    @Override
    public DisplayInbox apply(@NonNull DisplayInbox displayInbox, List<ItemDataUi> ads) {
        if (ObjectsUtils.isEmpty(ads)) {
            return displayInbox;
        }
        for (DisplayConversation conversation : displayInbox.getConversations()) {
            String conversationKey = itemIdFromDisplayConversation.itemId(conversation);
            for (ItemDataUi ad : ads) {
                if (ObjectsUtils.isNonNull(ad) && ObjectsUtils.areEquals(conversationKey, itemIdFromItemDataUi.itemId(ad))) {
                    // The ad's name replaces the subject only when it has one.
                    if (ObjectsUtils.isNotEmpty(ad.getItemName())) {
                        conversation.setItemTitle(ad.getItemName());
                    }
                    conversation.setItemImage(ad.getItemImage());
                    break;
                }
            }
        }
        return displayInbox;
    }
}
