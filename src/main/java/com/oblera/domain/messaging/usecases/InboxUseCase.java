/*
 * Loads pages of inbox conversations from the messaging agent, turns each page into a
 * DisplayInbox, then fetches ad data for the items those conversations point to and merges it back
 * in. Each of the three paging methods builds the same chain: an agent query, then
 * displayInboxMapper, then flatMap with funcFetchAds as the mapper and conversationAdsMerger as
 * the result selector, so the merger receives each inbox together with its ad list. While fetching
 * ads, funcFetchAds also writes item availability through updateConversationDAO, so every page
 * fetched updates stored conversations. Instances come from the AutoValue builder or from create.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.ConversationAdsMerger;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.DisplayInbox;
import com.oblera.domain.messaging.DisplayInboxMapper;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class InboxUseCase {

    /**
     * Builds two parallel lists from the page. The first holds one lookup key per conversation,
     * taken from the injected extractor, so it can be the plain id or type plus id. The second
     * holds an (id, type) pair, used to match each returned ad back to its conversation.
     */
    private final Function<DisplayInbox, Observable<List<ItemDataUi>>> funcFetchAds = displayInbox -> {
        List<String> itemIds = new ArrayList<>();
        List<ItemIdentification> identifications = new ArrayList<>();
        for (DisplayConversation conversation : displayInbox.getConversations()) {
            itemIds.add(itemIdFromDisplayConversation().itemId(conversation));
            identifications.add(ItemIdentification.create(conversation.getItemId(), conversation.getItemType()));
        }

        // flatMap with a result selector only emits when the inner Observable emits, so an empty
        // page never reaches the merger and yields no DisplayInbox downstream.
        if (itemIds.size() <= 0) return Observable.empty();

        // defer postpones the provider call until subscription. onErrorReturn turns any error into
        // an empty list, whether it comes from the provider or from a DAO call inside map, so the
        // merger still runs; DAO writes made before the error stay in place.
        return Observable.defer(() -> adProvider().provideAdsFromList(itemIds)
                .map(ads -> {
                    // updated records whether the current conversation found a matching ad; it is
                    // reset for each identification.
                    boolean updated;
                    for (ItemIdentification identification : identifications) {
                        updated = false;
                        if (ObjectsUtils.isNonNull(ads)) {
                            // Ads are scanned linearly for each conversation, so the work is
                            // conversations times ads. Null entries in the list are skipped.
                            for (ItemDataUi itemDataUi : ads)
                                if (ObjectsUtils.isNonNull(itemDataUi)
                                        && ObjectsUtils.areEquals(identification.id(), itemDataUi.getItemId())) {
                                    // An ad with a null type matches on id alone. Example: a
                                    // conversation with id "7" and type "car" matches an ad (id
                                    // "7", type null) or (id "7", type "car"), but not (id "7",
                                    // type "bike").
                                    if (ObjectsUtils.isNull(itemDataUi.getItemType())
                                            || ObjectsUtils.areEquals(itemDataUi.getItemType(), identification.type())) {
                                        // Only the first matching ad is written, because break
                                        // stops the scan; later duplicates with the same id are
                                        // ignored.
                                        updateConversationDAO().updateItemInfoAndMarkAsAvailable(
                                                itemDataUi.getItemId(),
                                                itemDataUi.getItemType(),
                                                itemDataUi.getItemPrice(),
                                                itemDataUi.getItemImage(),
                                                itemDataUi.getItemName(),
                                                itemDataUi.getItemIntegrationList()
                                        );
                                        updated = true;
                                        break;
                                    }
                                }
                        }
                        // Covers both a null ads list and a missing match. Note that the DAO takes
                        // the type first and the id second here, the reverse of the update call.
                        if (!updated) {
                            updateConversationDAO().markItemAsNotAvailable(
                                    identification.type(),
                                    identification.id()
                            );
                        }
                    }
                    // The ad list is passed on unchanged as the second argument of
                    // conversationAdsMerger.
                    return ads;
                })
                .onErrorReturn(throwable -> new ArrayList<>())
        );
    };

    @NonNull abstract MessagingAgent messagingAgent();
    @NonNull abstract AdProvider<ItemDataUi> adProvider();
    @NonNull abstract DisplayInboxMapper displayInboxMapper();
    @NonNull abstract UpdateConversationDAO updateConversationDAO();
    @NonNull abstract ConversationAdsMerger conversationAdsMerger();
    @NonNull abstract ItemIdFromDisplayConversation itemIdFromDisplayConversation();
    /**
     * Page size passed to every agent query below.
     */
    abstract int conversationsPerPage();

    public static Builder builder() {
        return new AutoValue_InboxUseCase.Builder();
    }

    public static InboxUseCase create(
            MessagingAgent messagingAgent,
            AdProvider<ItemDataUi> adProvider,
            DisplayInboxMapper displayInboxMapper,
            UpdateConversationDAO updateConversationDAO,
            ConversationAdsMerger conversationAdsMerger,
            ItemIdFromDisplayConversation itemIdFromDisplayConversation,
            int conversationsPerPage) {
        return builder()
                .messagingAgent(messagingAgent)
                .adProvider(adProvider)
                .displayInboxMapper(displayInboxMapper)
                .updateConversationDAO(updateConversationDAO)
                .conversationAdsMerger(conversationAdsMerger)
                .itemIdFromDisplayConversation(itemIdFromDisplayConversation)
                .conversationsPerPage(conversationsPerPage)
                .build();
    }

    private Function<DisplayInbox, Observable<List<ItemDataUi>>> getFuncFetchAds() {
        return funcFetchAds;
    }

    /**
     * First page, with no cursor.
     */
    public Observable<DisplayInbox> getConversations() {
        return messagingAgent().getInboxConversations(conversationsPerPage())
                .map(displayInboxMapper())
                .flatMap(getFuncFetchAds(), conversationAdsMerger());
    }

    /**
     * Passes lastConversationId as the cursor for the agent's "more" query; the result goes
     * through the same mapping and ad merging.
     */
    public Observable<DisplayInbox> getMoreConversations(@NonNull String lastConversationId) {
        return messagingAgent().getMoreInboxConversations(conversationsPerPage(), lastConversationId)
                .map(displayInboxMapper())
                .flatMap(getFuncFetchAds(), conversationAdsMerger());
    }

    /**
     * Same chain as above, using the agent's "newest" query with lastConversationId as the cursor.
     */
    public Observable<DisplayInbox> getNewestConversations(@NonNull String lastConversationId) {
        return messagingAgent().getNewestInboxConversations(conversationsPerPage(), lastConversationId)
                .map(displayInboxMapper())
                .flatMap(getFuncFetchAds(), conversationAdsMerger());
    }

    public void clear() {
        // Delegates to the agent; cached ad state written through the DAO is not touched here.
        messagingAgent().clearInbox();
    }

    /**
     * Pair of id and type used to match ads to conversations; both may be null.
     */
    @AutoValue
    abstract static class ItemIdentification {

        static ItemIdentification create(String itemId, String itemType) {
            return new AutoValue_InboxUseCase_ItemIdentification(itemId, itemType);
        }

        @Nullable
        abstract String id();

        @Nullable
        abstract String type();

    }

    /**
     * AutoValue's build() throws if any property was left unset, including the int page size.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder messagingAgent(MessagingAgent agent);

        public abstract Builder adProvider(AdProvider<ItemDataUi> adProvider);

        public abstract Builder displayInboxMapper(DisplayInboxMapper displayInboxMapper);

        public abstract Builder conversationsPerPage(int conversationPerPage);

        public abstract Builder updateConversationDAO(UpdateConversationDAO updateConversationDAO);

        public abstract Builder conversationAdsMerger(ConversationAdsMerger conversationAdsMerger);

        public abstract Builder itemIdFromDisplayConversation(ItemIdFromDisplayConversation itemIdFromDisplayConversation);

        public abstract InboxUseCase build();
    }
}
