/*
 * Inserts a conversation and returns the row as stored, through an Observable, a Single or a
 * direct call. Each path hands the same generateConversation step to its own handler, which
 * supplies the MessagingConversationDAO.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class InsertConversationDAO {

  /**
   * The builder needs all three handlers; build() throws IllegalStateException when any one is
   * unset.
   */
  public static Builder builder() {
    return new AutoValue_InsertConversationDAO.Builder();
  }

  abstract ObservableDatabaseHandler observableDatabaseHandler();
  abstract AtomicDatabaseHandler atomicDatabaseHandler();
  abstract SingleDatabaseHandler singleDatabaseHandler();

  @NonNull
  public Observable<Optional<ConversationModel>> executeObservable(ConversationModel conversationModel) {
    return observableDatabaseHandler().executeConversation(messagingConversationDAO ->
        generateConversation(conversationModel, messagingConversationDAO));
  }

  @NonNull
  public Optional<ConversationModel> executeAtomic(ConversationModel conversationModel) {
    return atomicDatabaseHandler().executeConversation(messagingConversationDAO ->
        generateConversation(conversationModel, messagingConversationDAO));
  }

  @NonNull public Single<Optional<ConversationModel>> executeSingle(ConversationModel conversationModel) {
    return singleDatabaseHandler().executeConversation(messagingConversationDAO ->
        generateConversation(conversationModel, messagingConversationDAO));
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder observableDatabaseHandler(ObservableDatabaseHandler observableDatabaseHandler);
    public abstract Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler);
    public abstract Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler);
    public abstract InsertConversationDAO build();
  }

  /**
   * insertConversation uses REPLACE, so a row with the same key is deleted before the new one is
   * inserted. The returned row id is used to read the row back by local id, so the caller gets the
   * stored state rather than the passed-in model. For example, if the insert returns 42,
   * getConversation(42) loads and returns that row.
   */
  ConversationModel generateConversation(final ConversationModel conversationModel,
                                                 final MessagingConversationDAO messagingConversationDAO) {
    return messagingConversationDAO.getConversation(messagingConversationDAO.insertConversation(conversationModel));
  }
}
