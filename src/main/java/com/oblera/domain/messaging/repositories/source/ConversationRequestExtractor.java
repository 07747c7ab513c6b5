/*
 * Routes a ConversationRequest to one of three callback branches: lookup by conversation id,
 * lookup by item type, item id and partner id, or a default when neither way of naming is usable.
 * The callback classes in this package give each branch a result in Optional or a reactive type.
 * The static create methods build a callback from plain functions through
 * ConversationRequestExtractorCallbackFactory.
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class ConversationRequestExtractor {

    public static ConversationRequestExtractor create() {
        return new ConversationRequestExtractor();
    }

    public <R> R execute(@NonNull ConversationRequest conversationRequest, @NonNull Callback<R> callback) {
        ObjectsUtils.requireNonNull(callback);
        ObjectsUtils.requireNonNull(conversationRequest);
        // A conversation id takes precedence over the item fields, so a request carrying both is
        // resolved by id only. A request with partner and item id but no item type falls through
        // to empty().
        if (conversationRequest.hasConversationId()) {
            return callback.execute(conversationRequest.conversationId());
        }
        if (conversationRequest.hasItemTypeItemIdAndPartnerId()) {
            return callback.execute(conversationRequest.itemType(), conversationRequest.itemId(), conversationRequest.partnerId());
        }
        return callback.empty();
    }


    public interface Callback<T> {
        T execute(String conversationId);

        T execute(String itemType, String itemId, String partnerId);

        T empty();

        static <R> Callback<R> create(@NonNull Function<String, R> executeByConversationId,
                                      @NonNull Function3<String, String, String, R> executeByItemTypeItemIdAndPartnerId,
                                      @NonNull Callable<R> defaultResult) {
            return ConversationRequestExtractorCallbackFactory.create(executeByConversationId, executeByItemTypeItemIdAndPartnerId, defaultResult);
        }

        /**
         * With no default supplied, empty() on the resulting callback returns null.
         */
        static <R> Callback<R> create(@NonNull Function<String, R> executeByConversationId,
                                      @NonNull Function3<String, String, String, R> executeByItemTypeItemIdAndPartnerId) {
            return ConversationRequestExtractorCallbackFactory.create(executeByConversationId, executeByItemTypeItemIdAndPartnerId);
        }
    }
}
