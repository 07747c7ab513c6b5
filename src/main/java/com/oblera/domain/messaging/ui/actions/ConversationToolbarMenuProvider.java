package com.oblera.domain.messaging.ui.actions;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;

/**
 * Builds the conversation toolbar menu and handles its items. The first two items must be
 * unblock and block, in that order: the conversation screen shows one of them by the block state.
 */
public interface ConversationToolbarMenuProvider {

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Returns true when the item was handled.
     */
    boolean onItemClicked(MenuItem item, ConversationPresenter presenter, ConversationRequest request);
}
