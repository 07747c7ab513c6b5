/*
 * Contract for a switchable selection of DisplayConversation items that can be added, removed,
 * counted, looked up by id and observed.
 */
package com.oblera.domain.messaging;

import io.reactivex.Observable;

public interface BulkSelectionDataSource {

    void activate();

    void deactivate();

    boolean isActive();

    Observable<DisplayConversation> getConversations();

    void addConversation(DisplayConversation conversation);

    void deleteConversation(DisplayConversation conversation);

    int size();

    boolean contains(String id);

    boolean isEmpty();

}
