/*
 * Pulls the raw conversation results out of an inbox API response into a new list, without
 * converting them.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.api.InboxApiResult;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class ConversationsListApiMapper implements Function<InboxApiResult, List<ConversationResult>> {

    public static ConversationsListApiMapper create(){
        return new AutoValue_ConversationsListApiMapper();
    }

    @Override
    public List<ConversationResult> apply(@NonNull InboxApiResult inboxApiResult) {
        // The response itself goes through requireNonNull. A missing or empty conversation list is
        // not an error: the method then returns a new empty list.
        ObjectsUtils.requireNonNull(inboxApiResult);

        // The returned list is a new ArrayList, so adding or removing entries does not change the
        // response's own list.
        List<ConversationResult> inboxItems = new ArrayList<>();
        if (ObjectsUtils.isNonNull(inboxApiResult.getConversationApiResultList()) &&
                ObjectsUtils.isNotEmpty(inboxApiResult.getConversationApiResultList().getConversationApiResults())) {
            inboxItems.addAll(inboxApiResult.getConversationApiResultList().getConversationApiResults());
        }

        return inboxItems;
    }
}
