package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO;
import com.oblera.domain.messaging.exceptions.NoAdException;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.model.ItemInfoDAO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Collections;

import io.reactivex.Observable;

/**
 * Asks the ad provider for the conversation's item and records on the stored conversation whether
 * the ad is still available. A missing ad ends in NoAdException.
 */
@AutoValue
public abstract class GetItem implements GetItemInfo {

    @NonNull
    abstract AdProvider<? extends ItemDataUi> itemProvider();

    @NonNull
    abstract UpdateConversationDAO updateConversationDAO();

    @NonNull
    abstract ItemIdFromConversationRequest itemIdFromConversationRequest();

    public static Builder builder() {
        return new AutoValue_GetItem.Builder();
    }

    public static GetItem create(AdProvider<? extends ItemDataUi> itemProvider,
                                 UpdateConversationDAO updateConversationDAO,
                                 ItemIdFromConversationRequest itemIdFromConversationRequest) {
        return builder()
                .itemProvider(itemProvider)
                .updateConversationDAO(updateConversationDAO)
                .itemIdFromConversationRequest(itemIdFromConversationRequest)
                .build();
    }

    @Override
    public Observable<ItemDataUi> execute(@NonNull ConversationRequest conversationRequest,
                                          @Nullable CreateConversationData createConversationData) {
        final ItemInfoDAO itemInfo = itemIdFromConversationRequest().itemId(conversationRequest, createConversationData);
        return itemProvider().provideAdsFromList(Collections.singletonList(itemInfo.siteItemId()))
                .flatMap(ads -> {
                    if (ObjectsUtils.isNonNull(ads)) {
                        for (ItemDataUi ad : ads) {
                            // Matched like the inbox does: same id, and the same type when the
                            // ad has one.
                            if (ObjectsUtils.isNonNull(ad)
                                    && ObjectsUtils.areEquals(itemInfo.itemId(), ad.getItemId())
                                    && (ObjectsUtils.isNull(ad.getItemType())
                                    || ObjectsUtils.areEquals(ad.getItemType(), itemInfo.itemType()))) {
                                // Through the request, so a conversation not stored yet is
                                // stored with the ad's info.
                                updateConversationDAO().updateItemInfoAndMarkAsAvailable(
                                        conversationRequest,
                                        ad.getItemPrice(),
                                        ad.getItemImage(),
                                        ad.getItemName(),
                                        createConversationData,
                                        ad.getItemIntegrationList());
                                return Observable.just(ad);
                            }
                        }
                    }
                    updateConversationDAO().markItemAsNotAvailable(itemInfo.itemType(), itemInfo.itemId());
                    return Observable.<ItemDataUi>error(new NoAdException());
                });
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder itemProvider(AdProvider<? extends ItemDataUi> itemProvider);

        public abstract Builder updateConversationDAO(UpdateConversationDAO updateConversationDAO);

        public abstract Builder itemIdFromConversationRequest(ItemIdFromConversationRequest itemIdFromConversationRequest);

        public abstract GetItem build();
    }
}
