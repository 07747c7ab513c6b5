/*
 * Inflates the conversation menu resource and routes a tapped item to the presenter by comparing
 * its id with the unblock, block and delete entries.
 */
package com.oblera.domain.messaging.ui.actions;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;

/**
 * Unblock, block and delete the conversation.
 */
public class DefaultConversationToolbarMenuProvider implements ConversationToolbarMenuProvider {

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.mc_conversation_menu, menu);
    }

    @Override
    public boolean onItemClicked(MenuItem item, ConversationPresenter presenter, ConversationRequest request) {
        final int id = item.getItemId();
        // Each known id makes exactly one presenter call and then falls through to return true.
        if (id == R.id.mc_conversation_menu_unblock) {
            presenter.unblockUser();
        } else if (id == R.id.mc_conversation_menu_block) {
            presenter.blockUser();
        } else if (id == R.id.mc_conversation_menu_delete) {
            presenter.checkIfShouldDeleteConversation();
        } else {
            // Unknown ids return false, so the caller can pass the click on to other handlers.
            return false;
        }
        return true;
    }
}
