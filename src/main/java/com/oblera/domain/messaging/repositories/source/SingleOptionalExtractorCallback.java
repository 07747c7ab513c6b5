/*
 * Adapts lookups to ConversationRequestExtractor with results as Single of Optional, so each call
 * delivers exactly one answer or an error. The base class gives Optional.emptySingle for every
 * branch. Each create overload returns an anonymous subclass that overrides the branches it has
 * functions for.
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

public class SingleOptionalExtractorCallback<T> implements ConversationRequestExtractor.Callback<Single<Optional<T>>> {

    /**
     * These functions return bare values that may be null, and each is wrapped by
     * Optional.ofNullableSingle. RxJava 2 forbids a Single from emitting null, so a bare null
     * result could not be delivered without this wrapping.
     */
    public static <R> SingleOptionalExtractorCallback<R> create(Function<String, R> getByConversationId,
                                                                Function3<String, String, String, R> getByItemTypeItemId,
                                                                @NonNull Callable<Single<Optional<R>>> defaultResult) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);
        ObjectsUtils.requireNonNull(defaultResult);

        return new SingleOptionalExtractorCallback<R>() {
            @NonNull
            @Override
            public Single<Optional<R>> execute(String conversationId) {
                // Because apply runs inside execute, the value is fixed when the branch is chosen.
                // Subscribing twice to the returned Single does not call the lookup function
                // again.
                return Optional.ofNullableSingle(getByConversationId.apply(conversationId));
            }

            @NonNull
            @Override
            public Single<Optional<R>> execute(String itemType, String itemId, String partnerId) {
                return Optional.ofNullableSingle(getByItemTypeItemId.apply(itemType, itemId, partnerId));
            }

            @NonNull
            @Override
            public Single<Optional<R>> empty() {
                return defaultResult.call();
            }
        };
    }


    /**
     * This overload takes functions that already build Single of Optional and does not override
     * empty(). A request naming no conversation therefore gets Optional.emptySingle from the base
     * class.
     */
    public static <R> SingleOptionalExtractorCallback<R> create(Function<String, Single<Optional<R>>> getByConversationId,
                                                                Function3<String, String, String, Single<Optional<R>>> getByItemTypeItemId) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);

        return new SingleOptionalExtractorCallback<R>() {
            @NonNull
            @Override
            public Single<Optional<R>> execute(String conversationId) {
                return getByConversationId.apply(conversationId);
            }

            @NonNull
            @Override
            public Single<Optional<R>> execute(String itemType, String itemId, String partnerId) {
                return getByItemTypeItemId.apply(itemType, itemId, partnerId);
            }
        };
    }

    /**
     * The base answers also apply to a plain new instance, which never looks at the request.
     */
    @NonNull
    @Override
    public Single<Optional<T>> execute(String conversationId) {
        return Optional.emptySingle();
    }

    @NonNull
    @Override
    public Single<Optional<T>> execute(String itemType, String itemId, String partnerId) {
        return Optional.emptySingle();
    }

    @NonNull
    @Override
    public Single<Optional<T>> empty() {
        return Optional.emptySingle();
    }
}
