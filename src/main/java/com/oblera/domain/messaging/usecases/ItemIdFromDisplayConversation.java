/*
 * Contract for deriving the ad lookup key of a displayed conversation, as used by InboxUseCase.
 */
package com.oblera.domain.messaging.usecases;

import com.oblera.domain.messaging.DisplayConversation;

public interface ItemIdFromDisplayConversation {
    String itemId(DisplayConversation displayConversation);
}
