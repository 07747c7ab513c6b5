/*
 * Clears the whole conversations table through a SingleDatabaseHandler and reports completion as
 * an optional flag.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

import io.reactivex.Single;

@AutoValue
public abstract class DeleteAllConversationsDAO {

  public static DeleteAllConversationsDAO create(SingleDatabaseHandler singleDatabaseHandler) {
    return new AutoValue_DeleteAllConversationsDAO(singleDatabaseHandler);
  }

  public Single<Optional<Boolean>> execute() {
    // Deferring moves the handler call to each subscription; whatever the handler emits is
    // replaced by Optional.of(TRUE), so a run that deletes zero rows still reports TRUE.
    return Single.defer(() -> singleDatabaseHandler()
        .executeConversation(MessagingConversationDAO::deleteAllConversations)
        .map(conversations -> Optional.of(Boolean.TRUE)));
  }

  @NonNull abstract SingleDatabaseHandler singleDatabaseHandler();
}
