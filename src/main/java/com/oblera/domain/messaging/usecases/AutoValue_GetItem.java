/*
 * Value implementation of GetItem that bundles three required collaborators: an item provider
 * typed to ItemDataUi subtypes, a conversation update DAO, and an item-id request. The private
 * constructor is reached only through the nested Builder, which validates each property as it is
 * set and again when building. equals, hashCode and toString all go through the three fields in
 * the same fixed order.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO;
import com.oblera.domain.messaging.model.ItemDataUi;

final class AutoValue_GetItem extends GetItem {

    /**
     * The wildcard lets a provider of any ItemDataUi subtype be stored, but values read from it
     * are seen only as ItemDataUi.
     */
    private final AdProvider<? extends ItemDataUi> itemProvider;

    private final UpdateConversationDAO updateConversationDAO;

    private final ItemIdFromConversationRequest itemIdFromConversationRequest;

    /**
     * Takes arguments unchecked, relying on the Builder to have rejected nulls.
     */
    private AutoValue_GetItem(AdProvider<? extends ItemDataUi> itemProvider, UpdateConversationDAO updateConversationDAO, ItemIdFromConversationRequest itemIdFromConversationRequest) {
        this.itemProvider = itemProvider;
        this.updateConversationDAO = updateConversationDAO;
        this.itemIdFromConversationRequest = itemIdFromConversationRequest;
    }

    @NonNull
    @Override
    AdProvider<? extends ItemDataUi> itemProvider() {
        return itemProvider;
    }

    @NonNull
    @Override
    UpdateConversationDAO updateConversationDAO() {
        return updateConversationDAO;
    }

    @NonNull
    @Override
    ItemIdFromConversationRequest itemIdFromConversationRequest() {
        return itemIdFromConversationRequest;
    }

    @Override
    public String toString() {
        return "GetItem{"
                + "itemProvider=" + itemProvider + ", "
                + "updateConversationDAO=" + updateConversationDAO + ", "
                + "itemIdFromConversationRequest=" + itemIdFromConversationRequest
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetItem) {
            GetItem that = (GetItem) o;
            // All three parts must be equal, compared through the other instance's accessors so
            // any GetItem implementation can match.
            return (this.itemProvider.equals(that.itemProvider()))
                    && (this.updateConversationDAO.equals(that.updateConversationDAO()))
                    && (this.itemIdFromConversationRequest.equals(that.itemIdFromConversationRequest()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-then-XOR fold repeated per field: start at 1, and for each of the
        // provider, DAO and request do h = h * 1000003 ^ fieldHash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= itemProvider.hashCode();
        h$ *= 1000003;
        h$ ^= updateConversationDAO.hashCode();
        h$ *= 1000003;
        h$ ^= itemIdFromConversationRequest.hashCode();
        return h$;
    }

    /**
     * Holds partial state between setter calls. Setters may run in any order and can be called
     * again to replace a value before build.
     */
    static final class Builder extends GetItem.Builder {
        private AdProvider<? extends ItemDataUi> itemProvider;
        private UpdateConversationDAO updateConversationDAO;
        private ItemIdFromConversationRequest itemIdFromConversationRequest;
        Builder() {
        }
        @Override
        public GetItem.Builder itemProvider(AdProvider<? extends ItemDataUi> itemProvider) {
            // Rejects null up front, so build only has to detect properties that were never set.
            if (itemProvider == null) {
                throw new NullPointerException("Null itemProvider");
            }
            this.itemProvider = itemProvider;
            return this;
        }
        @Override
        public GetItem.Builder updateConversationDAO(UpdateConversationDAO updateConversationDAO) {
            if (updateConversationDAO == null) {
                throw new NullPointerException("Null updateConversationDAO");
            }
            this.updateConversationDAO = updateConversationDAO;
            return this;
        }
        @Override
        public GetItem.Builder itemIdFromConversationRequest(ItemIdFromConversationRequest itemIdFromConversationRequest) {
            if (itemIdFromConversationRequest == null) {
                throw new NullPointerException("Null itemIdFromConversationRequest");
            }
            this.itemIdFromConversationRequest = itemIdFromConversationRequest;
            return this;
        }
        @Override
        public GetItem build() {
            // Collects every unset name before failing. If only the DAO is missing, the exception
            // reads "Missing required properties: updateConversationDAO".
            String missing = "";
            if (itemProvider == null) {
                missing += " itemProvider";
            }
            if (updateConversationDAO == null) {
                missing += " updateConversationDAO";
            }
            if (itemIdFromConversationRequest == null) {
                missing += " itemIdFromConversationRequest";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_GetItem(
                    this.itemProvider,
                    this.updateConversationDAO,
                    this.itemIdFromConversationRequest);
        }
    }

}
