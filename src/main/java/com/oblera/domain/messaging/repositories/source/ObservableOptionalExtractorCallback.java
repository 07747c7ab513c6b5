/*
 * Adapts lookups to ConversationRequestExtractor with results as Observable of Optional. The base
 * class answers every branch with Optional.emptyObservable. The create overloads return anonymous
 * subclasses that override the branches given as functions, and every other branch keeps the empty
 * answer.
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

public class ObservableOptionalExtractorCallback<T> implements ConversationRequestExtractor.Callback<Observable<Optional<T>>> {

    /**
     * The functions here return bare values that may be null. Each result goes through
     * Optional.ofNullableObservable, because RxJava 2 does not allow null items in a stream.
     */
    public static <R> ObservableOptionalExtractorCallback<R> create(Function<String,  R> getByConversationId,
                                                                    Function3<String, String, String,  R> getByItemTypeItemId,
                                                                    @NonNull Callable<Observable<Optional<R>>> defaultResult) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);
        ObjectsUtils.requireNonNull(defaultResult);

        return new ObservableOptionalExtractorCallback<R>() {
            @NonNull
            @Override
            public Observable<Optional<R>> execute(String conversationId) {
                // The lookup runs immediately inside execute, so a function that throws makes the
                // extractor call itself fail instead of the stream.
                return Optional.ofNullableObservable(getByConversationId.apply(conversationId));
            }

            @NonNull
            @Override
            public Observable<Optional<R>> execute(String itemType, String itemId, String partnerId) {
                return Optional.ofNullableObservable(getByItemTypeItemId.apply(itemType, itemId, partnerId));
            }

            @NonNull
            @Override
            public Observable<Optional<R>> empty() {
                return defaultResult.call();
            }
        };
    }

    /**
     * This overload passes ready-made Observable of Optional results through unchanged. With no
     * default given, requests that name no conversation fall to the base empty().
     */
    public static <R> ObservableOptionalExtractorCallback<R> create(Function<String, Observable<Optional<R>>> getByConversationId,
                                                                    Function3<String, String, String, Observable<Optional<R>>> getByItemTypeItemId) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);

        return new ObservableOptionalExtractorCallback<R>() {
            @NonNull
            @Override
            public Observable<Optional<R>> execute(String conversationId) {
                return getByConversationId.apply(conversationId);
            }

            @NonNull
            @Override
            public Observable<Optional<R>> execute(String itemType, String itemId, String partnerId) {
                return getByItemTypeItemId.apply(itemType, itemId, partnerId);
            }
        };
    }


    /**
     * This is what a plain instance returns, and what any branch an anonymous subclass leaves
     * alone returns.
     */
    @NonNull
    @Override
    public Observable<Optional<T>> execute(String conversationId) {
        return Optional.emptyObservable();
    }

    @NonNull
    @Override
    public Observable<Optional<T>> execute(String itemType, String itemId, String partnerId) {
        return Optional.emptyObservable();
    }

    @NonNull
    @Override
    public Observable<Optional<T>> empty() {
        return Optional.emptyObservable();
    }
}
