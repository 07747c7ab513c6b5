/*
 * Static form of ConversationRouting's three-argument goToItemView: it ignores the extra and
 * forwards only the item id to the two-argument overload.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.content.Context;

public abstract class ConversationRouting$$CC {
    public static void goToItemView(ConversationRouting conversationRouting, Context activity, String extra, String itemId) {
        conversationRouting.goToItemView(activity, itemId);
    }
}
