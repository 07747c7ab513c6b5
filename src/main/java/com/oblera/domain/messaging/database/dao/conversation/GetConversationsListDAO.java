/*
 * Reads the whole conversations table in three forms, a Flowable, a Single or a direct list, each
 * through its own database handler and the matching "select * from conversations" query.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@AutoValue
public abstract class GetConversationsListDAO {

  /**
   * Arguments are positional in the order flowable, single, atomic; because the three handler
   * types differ, passing them in the wrong order fails to compile.
   */
  public static GetConversationsListDAO create(
                                               FlowableDatabaseHandler flowableDatabaseHandler,
                                               SingleDatabaseHandler singleDatabaseHandler,
                                               AtomicDatabaseHandler atomicDatabaseHandler) {
    return new AutoValue_GetConversationsListDAO(flowableDatabaseHandler, singleDatabaseHandler, atomicDatabaseHandler);
  }

  abstract AtomicDatabaseHandler atomicDatabaseHandler();
  abstract FlowableDatabaseHandler flowableDatabaseHandler();
  abstract SingleDatabaseHandler singleDatabaseHandler();

  public Flowable<Optional<List<ConversationModel>>> execute() {
    // Room re-emits a Flowable query when the conversations table changes, so this stream follows
    // later writes, unlike the one-shot Single and direct forms below.
    return flowableDatabaseHandler().executeConversation(MessagingConversationDAO::getConversationsList);
  }

  public Single<Optional<List<ConversationModel>>> executeSingle() {
    return singleDatabaseHandler().executeConversationSingle(MessagingConversationDAO::getSingleConversationsList);
  }

  public Optional<List<ConversationModel>> executeAtomic() {
    return atomicDatabaseHandler().executeConversation(MessagingConversationDAO::getConversationsListAtomic);
  }
}
