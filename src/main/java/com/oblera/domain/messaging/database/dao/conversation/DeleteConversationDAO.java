/*
 * Removes one conversation by server id through an AtomicDatabaseHandler, deleting its messages
 * first and then the conversation row.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;

@AutoValue
public abstract class DeleteConversationDAO {

  public static DeleteConversationDAO create(final AtomicDatabaseHandler atomicDatabaseHandler) {
    return new AutoValue_DeleteConversationDAO(atomicDatabaseHandler);
  }

  abstract AtomicDatabaseHandler atomicDatabaseHandler();

  public void execute(@NonNull String conversationServerId) {
    // Both calls use the same server id, as two separate handler calls in this order: messages,
    // then the conversation.
    atomicDatabaseHandler().executeMessages(messagingMessageDAO -> messagingMessageDAO.deleteMessages(conversationServerId));
    atomicDatabaseHandler().executeConversation(messagingConversationDAO -> messagingConversationDAO.deleteConversation(conversationServerId));
  }
}
