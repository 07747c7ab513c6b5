/*
 * Adapts three functional objects to the Callback interface, sending each branch chosen by
 * ConversationRequestExtractor to the function stored for it. It implements the raw Callback type
 * and stores every function with Object as its result, so one class serves any result type.
 * ConversationRequestExtractorCallbackFactory creates it after checking that none of the functions
 * is null.
 */
package com.oblera.domain.messaging.repositories.source;

import android.arch.core.util.Function;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function3;

final class ConversationRequestExtractorCallbackAdapter implements ConversationRequestExtractor.Callback {

    final Function<String, Object> executeByConversationId;


    final Function3<String, String, String, Object> executeByItemTypeItemIdAndPartnerId;


    final Callable<Object> defaultResult;

    ConversationRequestExtractorCallbackAdapter(Function<String, ?> executeByConversationId,
                                                       Function3<String, String, String, ?> executeByItemTypeItemIdAndPartnerId,
                                                       Callable<?> defaultResult) {
        // These casts are unchecked. The caller's result type is restored only by the generic
        // signature of the factory method that builds this adapter.
        this.executeByConversationId = (Function<String, Object>) executeByConversationId;
        this.executeByItemTypeItemIdAndPartnerId = (Function3<String, String, String, Object>) executeByItemTypeItemIdAndPartnerId;
        this.defaultResult = (Callable<Object>) defaultResult;
    }


    @Override
    public Object execute(String conversationId) {
        return executeByConversationId.apply(conversationId);
    }

    @Override
    public Object execute(String itemType, String itemId, String partnerId) {
        return executeByItemTypeItemIdAndPartnerId.apply(itemType, itemId, partnerId);
    }

    @Override
    public Object empty() {
        return defaultResult.call();
    }
}
