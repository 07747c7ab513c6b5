/*
 * Looks up a single conversation in the local database, in Single, Observable, Flowable and direct
 * forms, over four injected database handlers. The request-based variants pass a
 * ConversationRequest to the ConversationRequestExtractor together with two lookups, one by
 * conversation id and one by item type, user id and item id, and return what the extractor
 * returns. executeObservable and executeFlowable turn Room's EmptyResultSetException into
 * ConversationDoesNotExistException. Instances come only from the builder.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.arch.persistence.room.EmptyResultSetException;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.exceptions.ConversationDoesNotExistException;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.FlowableOptionalExtractorCallback;
import com.oblera.domain.messaging.repositories.source.OptionalExtractorCallback;
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class GetConversationDAO {

  /**
   * AutoValue's build() throws IllegalStateException if any of the five properties is left unset.
   */
  public static Builder builder() {
    return new AutoValue_GetConversationDAO.Builder();
  }

  abstract AtomicDatabaseHandler atomicDatabaseHandler();
  abstract SingleDatabaseHandler singleDatabaseHandler();
  abstract FlowableDatabaseHandler flowableDatabaseHandler();
  abstract ObservableDatabaseHandler observableDatabaseHandler();
  abstract ConversationRequestExtractor extractor();

  @NonNull
  public Single<Optional<ConversationModel>> executeSingle(@NonNull final ConversationRequest request) {
    // Both lookups run through executeConversationSingle on the single handler; the callback
    // factory wraps the two lambdas, and the request reaches the extractor unchanged.
    return extractor().execute(request,
        SingleOptionalExtractorCallback.create(singleConversationId -> singleDatabaseHandler()
            .executeConversationSingle(messagingConversationDAO -> messagingConversationDAO.getConversationSingle(singleConversationId)
            ),
        (itemType, userId, itemId) -> singleDatabaseHandler()
            .executeConversationSingle(messagingConversationDAO -> messagingConversationDAO.getConversationSingle(itemId, itemType, userId)
            )));
  }

  @NonNull
  public Single<Optional<ConversationModel>> executeSingle(final String serverIdConversation) {
    // Builds a request from only a server conversation id and takes the request-based path above.
    return executeSingle(ConversationRequest.create(serverIdConversation));
  }

  @NonNull
  public Single<Optional<ConversationModel>> executeSingle(final long localId) {
    // Matches the local row id rather than the server id, and bypasses the extractor entirely.
    return singleDatabaseHandler().executeConversation(
        messagingConversationDAO -> messagingConversationDAO.getConversation(localId));
  }

  @NonNull
  public Observable<Optional<ConversationModel>> executeObservable(final String serverConversationId) {
    // Reads through the database object's conversation DAO; an EmptyResultSetException becomes
    // ConversationDoesNotExistException carrying a request built from the id plus the original
    // cause, and any other error is re-emitted unchanged.
    return observableDatabaseHandler().execute(database -> database.getConversationDAO()
        .getConversationAtomic(serverConversationId))
        .onErrorResumeNext(throwable -> (throwable instanceof EmptyResultSetException)
            ? Observable.error(new ConversationDoesNotExistException(ConversationRequest.create(serverConversationId),throwable))
            : Observable.error(throwable));
  }

  @NonNull
  public Optional<ConversationModel> executeAtomic(final String serverConversationId) {
    // Returns the handler's result directly, with no reactive wrapper, for a server conversation
    // id.
    return atomicDatabaseHandler().executeConversation(
        messagingConversationDAO -> messagingConversationDAO.getConversationAtomic(serverConversationId));
  }

  @NonNull
  public Optional<ConversationModel> executeAtomic(@NonNull final ConversationRequest request) {
    // Direct request-based form; both branches use the plain getConversation queries, so the model
    // comes back without a reactive wrapper.
    return extractor().execute(request,
        (OptionalExtractorCallback.create(atomicConversationId -> atomicDatabaseHandler()
            .executeConversation(messagingConversationDAO -> messagingConversationDAO.getConversation(atomicConversationId)),
        (itemType, userId, itemId) -> atomicDatabaseHandler()
            .executeConversation(messagingConversationDAO -> messagingConversationDAO.getConversation(itemId, itemType, userId)))));
  }

  @NonNull
  public Flowable<Optional<ConversationModel>> executeFlowable(final ConversationRequest request) {
    // Same two lookups on the Flowable queries; errors are mapped as in executeObservable, but the
    // new exception carries the caller's original request.
    return extractor().execute(request,
        (FlowableOptionalExtractorCallback.create(flowableConversationId -> flowableDatabaseHandler()
            .executeConversation(messagingConversationDAO -> messagingConversationDAO.getConversationFlowable(flowableConversationId)),
            (itemType, userId, itemId) -> flowableDatabaseHandler()
                .executeConversation(messagingConversationDAO -> messagingConversationDAO
                    .getConversationFlowable(itemId, itemType, userId)))))
        .onErrorResumeNext(throwable -> (throwable instanceof EmptyResultSetException)
            ? Flowable.error(new ConversationDoesNotExistException(request, throwable))
            : Flowable.error(throwable));
  }

  @NonNull
  public Flowable<Optional<ConversationModel>> execute(final ConversationRequest request) {
    // Same lookups as executeFlowable, wrapped in ConversationRequestExtractor.Callback and with
    // no error mapping, so an EmptyResultSetException reaches the subscriber unchanged.
    return extractor().execute(request,
        ConversationRequestExtractor.Callback.create(flowableConversationId -> flowableDatabaseHandler()
            .executeConversation(messagingConversationDAO -> messagingConversationDAO.getConversationFlowable(flowableConversationId)
            ),
        (itemType, userId, itemId) -> flowableDatabaseHandler()
            .executeConversation(messagingConversationDAO -> messagingConversationDAO.getConversationFlowable(itemId, itemType, userId)
            )));
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler);
    public abstract Builder observableDatabaseHandler(ObservableDatabaseHandler observableDatabaseHandler);
    public abstract Builder extractor(ConversationRequestExtractor extractor);
    public abstract Builder flowableDatabaseHandler(FlowableDatabaseHandler flowableDatabaseHandler);
    public abstract Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler);
    public abstract GetConversationDAO build();
  }
}
