/*
 * Declares the callbacks an inbox list item uses to bind its presenter. They add or remove
 * conversations from a bulk selection, report conversation clicks and menu taps, and show a delete
 * error.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.view.View;

import com.oblera.domain.messaging.DisplayConversation;

public interface InboxItemPresenterBinder {

    void bind(InboxItemPresenter presenter);

    void addToBulkSelection(DisplayConversation conversationToAdd);

    void removeFromBulkSelection(DisplayConversation conversationToRemove);

    void removePreviousSelection();

    boolean onConversationClicked(DisplayConversation conversationClicked);

    void onMenuItemClick(View view, DisplayConversation item);

    void showDeleteUserErrorWhenIntegrationOnGoing();

}
