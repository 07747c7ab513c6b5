/*
 * Contract for supplying a conversation's header model asynchronously and for handling taps on
 * that header.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;

import io.reactivex.Single;

public interface ConversationHeaderProvider {
    /**
     * Emits an empty Optional when there is no header to show, so absence is a value rather than
     * an error; the conversation item may be null.
     */
    @NonNull
    Single<Optional<ConversationHeaderModel>> provideConversationHeaderModel(@Nullable ConversationItem conversationItem,
                                                                             String listingId,
                                                                             String partnerId);
    void onHeaderClicked(View view, ConversationHeaderModel headerModel);
}
