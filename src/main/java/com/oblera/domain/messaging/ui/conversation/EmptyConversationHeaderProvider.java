/*
 * A ConversationHeaderProvider that never supplies a header: every request returns
 * Optional.emptySingle(), whatever the item, user or partner, and header clicks are ignored.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;

import io.reactivex.Single;

public final class EmptyConversationHeaderProvider implements ConversationHeaderProvider {

    @NonNull
    @Override
    public Single<Optional<ConversationHeaderModel>> provideConversationHeaderModel(@Nullable ConversationItem conversationItem, String userId, String partnerId) {
        // None of the arguments are read, so a null conversationItem is fine.
        return Optional.emptySingle();
    }

    @Override
    public void onHeaderClicked(View headerView, ConversationHeaderModel headerModel) {
        // Do nothing
    }
}
