/*
 * Builds ConversationRequestExtractor callbacks from plain functions by wrapping them in
 * ConversationRequestExtractorCallbackAdapter. It returns them under a typed Callback of R, which
 * the adapter itself does not declare.
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public abstract class ConversationRequestExtractorCallbackFactory {

    public static <R> ConversationRequestExtractor.Callback<R> create(@NonNull Function<String, R> executeByConversationId,
                                                                      @NonNull Function3<String, String, String, R> executeByItemTypeItemIdAndPartnerId,
                                                                      @NonNull Callable<R> defaultResult) {
        // The checks run here at creation, so a missing function fails immediately instead of when
        // its branch is first taken.
        ObjectsUtils.requireNonNull(executeByConversationId);
        ObjectsUtils.requireNonNull(executeByItemTypeItemIdAndPartnerId);
        ObjectsUtils.requireNonNull(defaultResult);
        return new ConversationRequestExtractorCallbackAdapter(executeByConversationId, executeByItemTypeItemIdAndPartnerId, defaultResult);
    }

    public static <R> ConversationRequestExtractor.Callback<R> create(@NonNull Function<String, R> executeByConversationId,
                                                                      @NonNull Function3<String, String, String, R> executeByItemTypeItemIdAndPartnerId) {
        // Supplies a default that returns null, so a request with neither a conversation id nor
        // complete item fields makes execute return null.
        return create(executeByConversationId, executeByItemTypeItemIdAndPartnerId, () -> null);
    }
}
