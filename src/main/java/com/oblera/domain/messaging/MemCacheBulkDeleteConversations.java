/*
 * Keeps an in-memory set of conversations selected for bulk deletion, plus an active flag. Adding
 * a conversation turns selection on, deactivate clears the set and turns it off, and removing the
 * last item leaves the mode active.
 */
package com.oblera.domain.messaging;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MemCacheBulkDeleteConversations implements BulkSelectionDataSource {
    /**
     * A set view over ConcurrentHashMap, so it accepts concurrent changes and rejects null
     * elements; duplicates are decided by DisplayConversation equality.
     */
    private final Set<DisplayConversation> conversations = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private boolean isActive;

    @Override
    public boolean isEmpty() {
        return conversations.isEmpty();
    }

    @Override
    public void addConversation(DisplayConversation conversation) {
        conversations.add(conversation);
        isActive = true;
    }

    @Override
    public void deleteConversation(DisplayConversation conversation) {
        conversations.remove(conversation);
    }

    @Override
    public Observable<DisplayConversation> getConversations() {
        return Observable.fromIterable(conversations);
    }

    @Override
    public boolean contains(String conversationId) {
        // Linear scan by conversation id, because the set is keyed by the conversation object
        // rather than by its id.
        for (DisplayConversation conversation : conversations) {
            if (conversation != null && conversation.getConversationId().equals(conversationId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int size() {
        return conversations.size();
    }

    @Override
    public void activate() {
        isActive = true;
    }

    @Override
    public void deactivate() {
        conversations.clear();
        isActive = false;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }
}
