/*
 * Adapts lookups to ConversationRequestExtractor with results as Flowable of Optional. The base
 * class answers every branch with Optional.emptyFlowable. Each create overload returns an
 * anonymous subclass that overrides the branches it is given functions for, and any branch left
 * alone keeps the empty answer.
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;

public class FlowableOptionalExtractorCallback<T> implements ConversationRequestExtractor.Callback<Flowable<Optional<T>>> {

    /**
     * Here the functions return bare values that may be null, and each value is wrapped with
     * Optional.ofNullableFlowable. The caller's defaultResult handles requests that name no
     * conversation.
     */
    public static <R> FlowableOptionalExtractorCallback<R> create(Function<String, R> getByConversationId,
                                                                  Function3<String, String, String, R> getByItemTypeItemId,
                                                                  @NonNull Callable<Flowable<Optional<R>>> defaultResult) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);
        ObjectsUtils.requireNonNull(defaultResult);

        // Each function runs as soon as its branch is chosen, not when the Flowable is subscribed,
        // because its value is computed before being wrapped.
        return new FlowableOptionalExtractorCallback<R>() {
            @NonNull
            @Override
            public Flowable<Optional<R>> execute(String conversationId) {
                return Optional.ofNullableFlowable(getByConversationId.apply(conversationId));
            }

            @NonNull
            @Override
            public Flowable<Optional<R>> execute(String itemType, String itemId, String partnerId) {
                return Optional.ofNullableFlowable(getByItemTypeItemId.apply(itemType, itemId, partnerId));
            }

            @NonNull
            @Override
            public Flowable<Optional<R>> empty() {
                return defaultResult.call();
            }
        };
    }

    /**
     * This overload takes functions that already return Flowable of Optional and passes their
     * results through unchanged. It does not override empty(), so a request naming no conversation
     * gets Optional.emptyFlowable from the base class.
     */
    public static <R> FlowableOptionalExtractorCallback<R> create(Function<String, Flowable<Optional<R>>> getByConversationId,
                                                                  Function3<String, String, String, Flowable<Optional<R>>> getByItemTypeItemId) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);

        return new FlowableOptionalExtractorCallback<R>() {
            @NonNull
            @Override
            public Flowable<Optional<R>> execute(String conversationId) {
                return getByConversationId.apply(conversationId);
            }

            @NonNull
            @Override
            public Flowable<Optional<R>> execute(String itemType, String itemId, String partnerId) {
                return getByItemTypeItemId.apply(itemType, itemId, partnerId);
            }
        };
    }


    /**
     * The three base answers below are what a plain new instance returns, and what any branch an
     * anonymous subclass does not override returns.
     */
    @NonNull
    @Override
    public Flowable<Optional<T>> execute(String conversationId) {
        return Optional.emptyFlowable();
    }

    @NonNull
    @Override
    public Flowable<Optional<T>> execute(String itemType, String itemId, String partnerId) {
        return Optional.emptyFlowable();
    }

    @NonNull
    @Override
    public Flowable<Optional<T>> empty() {
        return Optional.emptyFlowable();
    }
}
