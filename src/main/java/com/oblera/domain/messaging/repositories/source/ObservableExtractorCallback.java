/*
 * Adapts lookups to ConversationRequestExtractor with results as plain Observable streams. The
 * base class answers every branch with Observable.empty(), which completes without emitting. The
 * create overloads return anonymous subclasses that pass each branch to a given function and
 * return its Observable unchanged.
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

public class ObservableExtractorCallback<T> implements ConversationRequestExtractor.Callback<Observable<T>> {

    /**
     * Both overloads take functions that return Observable, so unlike the Optional variants
     * nothing is wrapped. This overload also routes requests that name no conversation to
     * defaultResult.
     */
    public static <R> ObservableExtractorCallback<R> create(Function<String, Observable<R>> getByConversationId,
                                                            Function3<String, String, String, Observable<R>> getByItemTypeItemId,
                                                            @NonNull Callable<Observable<R>> defaultResult) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);
        ObjectsUtils.requireNonNull(defaultResult);

        return new ObservableExtractorCallback<R>() {
            @NonNull
            @Override
            public Observable<R> execute(String conversationId) {
                return getByConversationId.apply(conversationId);
            }

            @NonNull
            @Override
            public Observable<R> execute(String itemType, String itemId, String partnerId) {
                return getByItemTypeItemId.apply(itemType, itemId, partnerId);
            }

            @NonNull
            @Override
            public Observable<R> empty() {
                return defaultResult.call();
            }
        };
    }

    /**
     * Leaves empty() to the base class, so a request with neither a conversation id nor complete
     * item fields yields an Observable that completes with no items.
     */
    public static <R> ObservableExtractorCallback<R> create(Function<String, Observable<R>> getByConversationId,
                                                            Function3<String, String, String, Observable<R>> getByItemTypeItemId) {

        ObjectsUtils.requireNonNull(getByConversationId);
        ObjectsUtils.requireNonNull(getByItemTypeItemId);

        return new ObservableExtractorCallback<R>() {
            @NonNull
            @Override
            public Observable<R> execute(String conversationId) {
                // The function itself runs as soon as the extractor picks this branch, before
                // anyone subscribes to what it returns.
                return getByConversationId.apply(conversationId);
            }

            @NonNull
            @Override
            public Observable<R> execute(String itemType, String itemId, String partnerId) {
                return getByItemTypeItemId.apply(itemType, itemId, partnerId);
            }
        };
    }


    /**
     * These base answers also serve a directly created instance, which ignores the request
     * entirely.
     */
    @NonNull
    @Override
    public Observable<T> execute(String conversationId) {
        return Observable.empty();
    }

    @NonNull
    @Override
    public Observable<T> execute(String itemType, String itemId, String partnerId) {
        return Observable.empty();
    }

    @NonNull
    @Override
    public Observable<T> empty() {
        return Observable.empty();
    }
}
