package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.BulkSelectionDataSource;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Pair;

import io.reactivex.Observable;

/**
 * Deletes every selected conversation, one after the other, and emits each with whether its
 * deletion worked. Deleted ones leave the selection; a failure does not stop the others.
 */
public class DeleteBulkSelection {

    @NonNull
    private final MessagingAgent messagingAgent;
    @NonNull
    private final BulkSelectionDataSource bulkSelectionDataSource;

    public DeleteBulkSelection(@NonNull MessagingAgent messagingAgent,
                               @NonNull BulkSelectionDataSource bulkSelectionDataSource) {
        this.messagingAgent = messagingAgent;
        this.bulkSelectionDataSource = bulkSelectionDataSource;
    }

    public Observable<Pair<DisplayConversation, Boolean>> execute() {
        // The selection is copied first, so removing deleted rows does not disturb the iteration.
        return bulkSelectionDataSource.getConversations()
                .toList()
                .flatMapObservable(Observable::fromIterable)
                .concatMap(conversation -> messagingAgent.deleteConversation(conversation.getConversationId())
                        .onErrorReturnItem(false)
                        .doOnNext(deleted -> {
                            if (deleted) {
                                bulkSelectionDataSource.deleteConversation(conversation);
                            }
                        })
                        .map(deleted -> Pair.create(conversation, deleted)));
    }
}
