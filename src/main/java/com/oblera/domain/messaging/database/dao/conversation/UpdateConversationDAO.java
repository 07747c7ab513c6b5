/*
 * Routes conversation writes through three database handlers, each taking a callback that receives
 * a conversation data-access object. executeSingle updates one row and reports the model back only
 * if a row changed. populate turns a server conversation result into a stored model through the
 * atomic handler, using the supplied mapper. The item methods set or clear item availability
 * through the consumer handler. The request-based item update first resolves the conversation with
 * the extractor and only then delegates to the item-id overload.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.ConversationExtractor;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ConsumerDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.ItemIntegrationList;
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

import java.util.List;

/**
 * AutoValue supplies the concrete subclass, which gets value-based equals and hashCode over the
 * five accessors below.
 */
@AutoValue
/**
 * Updates conversations in the database.
 */
public abstract class UpdateConversationDAO {

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler);

        public abstract Builder consumerDatabaseHandler(ConsumerDatabaseHandler consumerDatabaseHandler);

        public abstract Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler);

        public abstract Builder integrationContextApiMapper(
                IntegrationContextApiMapper integrationContextApiMapper);

        public abstract Builder conversationExtractor(
                ConversationExtractor conversationExtractor);

        public abstract UpdateConversationDAO build();
    }

    public static Builder builder() {
        return new AutoValue_UpdateConversationDAO.Builder();
    }

    /**
     * The parameter order here differs from the builder's setter order, so callers must match
     * arguments by type and not by position. All values still pass through the builder's
     * required-property checks.
     */
    public static UpdateConversationDAO create(SingleDatabaseHandler singleDatabaseHandler,
                                               AtomicDatabaseHandler atomicDatabaseHandler,
                                               IntegrationContextApiMapper integrationContextApiMapper,
                                               ConsumerDatabaseHandler consumerDatabaseHandler,
                                               ConversationExtractor conversationExtractor) {
        return UpdateConversationDAO.builder()
                .singleDatabaseHandler(singleDatabaseHandler)
                .atomicDatabaseHandler(atomicDatabaseHandler)
                .integrationContextApiMapper(integrationContextApiMapper)
                .consumerDatabaseHandler(consumerDatabaseHandler)
                .conversationExtractor(conversationExtractor)
                .build();
    }

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    @NonNull
    abstract ConsumerDatabaseHandler consumerDatabaseHandler();

    @NonNull
    abstract IntegrationContextApiMapper integrationContextApiMapper();

    @NonNull
    abstract ConversationExtractor conversationExtractor();

    /**
     * updateConversation returns an affected-row count. A count above zero yields the same model
     * that was passed in; zero, for example when no stored row matches, yields null, and the
     * single handler decides how that becomes the Optional result.
     */
    public Single<Optional<ConversationModel>> executeSingle(@NonNull ConversationModel conversationModel) {
        return singleDatabaseHandler().executeConversation(conversationDAO ->
                conversationDAO.updateConversation(conversationModel) > 0 ?
                        conversationModel :
                        null);
    }

    /**
     * Populates a single conversation in the database.
     *
     * @param conversationResult        the conversation to populate from.
     * @param includeLastMessage        if we need to include the last message
     * @param otherParticipantEmail     the email of the other participant
     * @return the conversation model populated
     */
    @NonNull
    public Optional<ConversationModel> populate(ConversationResult conversationResult,
                                                boolean includeLastMessage,
                                                @Nullable String otherParticipantEmail) {
        // The mapper is passed into the data-access object, so converting the API result and
        // writing it both happen inside the one atomic handler call.
        return atomicDatabaseHandler().executeConversation(conversationDAO ->
                conversationDAO.populate(
                        conversationResult,
                        integrationContextApiMapper(),
                        includeLastMessage,
                        otherParticipantEmail));
    }

    public void updateItemInfoAndMarkAsAvailable(@NonNull ConversationRequest conversationRequest,
                                                        @NonNull String itemTitle,
                                                        @NonNull String itemState,
                                                        @NonNull String itemSource,
                                                        @Nullable CreateConversationData createConversationData,
                                                        @NonNull List<String> integrationIds) {
        // blockingGet waits on the calling thread until the extractor's Single finishes and
        // rethrows any error it emits. This method must therefore only run on a thread that may
        // block.
        Optional<ConversationModel> conversationModelOpt = conversationExtractor()
                .execute(conversationRequest, createConversationData)
                .blockingGet();
        // If the conversation cannot be resolved, or the request carries no item id, nothing is
        // written and the caller gets no signal.
        if (conversationModelOpt.isPresent() && conversationRequest.hasItemId()) {
            // The request's item type may be null, which selects the type-less update in the
            // overload below.
            updateItemInfoAndMarkAsAvailable(conversationRequest.itemId(), conversationRequest.itemType(), itemTitle, itemState, itemSource, integrationIds);
        }
    }

    public void updateItemInfoAndMarkAsAvailable(@NonNull String itemId,
                                                        @Nullable String itemType,
                                                        @NonNull String itemTitle,
                                                        @NonNull String itemState,
                                                        @NonNull String itemSource,
                                                        @NonNull List<String> integrationIds) {
        // Non-empty ids are wrapped in a list; otherwise the no-argument list constructor is used,
        // so the stored value is never built from the empty input.
        ItemIntegrationList itemIntegrationIds = ObjectsUtils.isNotEmpty(integrationIds) ? new ItemIntegrationList(integrationIds) : new ItemIntegrationList();
        consumerDatabaseHandler().executeConversation(dataObserver -> {
            // A non-null itemType selects the six-argument updateItemData; a null one selects the
            // variant that takes no type argument.
            if (ObjectsUtils.isNonNull(itemType)) {
                dataObserver.updateItemData(itemId, itemType, itemTitle, itemState, itemSource, itemIntegrationIds);
            } else {
                dataObserver.updateItemData(itemId, itemTitle, itemState, itemSource, itemIntegrationIds);
            }
        });
    }

    public void markItemAsNotAvailable(@Nullable String itemId,
                                              @Nullable String itemRef) {
        // With no itemId, itemRef is passed as the sole argument to the one-parameter overload.
        // There it is treated as the item id and must be non-empty to have any effect.
        if (ObjectsUtils.isNull(itemId)) {
            markItemAsNotAvailable(itemRef);
        } else {
            consumerDatabaseHandler().executeConversation(dataObserver ->
                    dataObserver.markItemAsNotAvailable(itemId, itemRef));
        }
    }

    public void markItemAsNotAvailable(@Nullable String itemId) {
        // An empty or null id is ignored, so no database call is made.
        if (ObjectsUtils.isNotEmpty(itemId)) {
            consumerDatabaseHandler().executeConversation(dataObserver ->
                    dataObserver.markItemAsNotAvailable(itemId));
        }
    }

}
