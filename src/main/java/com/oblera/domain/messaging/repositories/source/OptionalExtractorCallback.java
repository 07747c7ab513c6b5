/*
 * Adapts synchronous lookups to ConversationRequestExtractor, returning Optional values directly
 * instead of streams. Its only create method takes the two lookup functions and returns an
 * anonymous subclass that calls them. empty() stays with the base class, so a request naming no
 * conversation yields Optional.empty().
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class OptionalExtractorCallback<T> implements ConversationRequestExtractor.Callback<Optional<T>> {

    public static <R> OptionalExtractorCallback<R> create(Function<String, Optional<R>> getByConversationId,
                                                          Function3<String, String, String, Optional<R>> getByItemTypeItemId) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);

        // The lookup runs on the caller's thread during execute, so a function that blocks also
        // blocks the extractor call.
        return new OptionalExtractorCallback<R>() {
            @NonNull
            @Override
            public Optional<R> execute(String conversationId) {
                return getByConversationId.apply(conversationId);
            }

            @NonNull
            @Override
            public Optional<R> execute(String itemType, String itemId, String partnerId) {
                return getByItemTypeItemId.apply(itemType, itemId, partnerId);
            }
        };
    }


    /**
     * A plain instance answers all three branches with Optional.empty().
     */
    @NonNull
    @Override
    public Optional<T> execute(String conversationId) {
        return Optional.empty();
    }

    @NonNull
    @Override
    public Optional<T> execute(String itemType, String itemId, String partnerId) {
        return Optional.empty();
    }

    @NonNull
    @Override
    public Optional<T> empty() {
        return Optional.empty();
    }
}
