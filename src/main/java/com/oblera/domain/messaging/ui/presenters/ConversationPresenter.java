/*
 * Runs one messaging conversation screen: an AutoValue-built presenter that keeps a mutable
 * ConversationRequest, streams messages, conversation and partner rows from the database into its
 * Ui, and handles sending, deleting, blocking and tracking for user actions. initialize refreshes
 * the request from the database, and that leads to loadFromDatabase, which opens long-lived
 * subscriptions guarded by their Disposable fields so that each stream runs at most once while it
 * is alive. update runs on each resume: it fetches messages, marks the conversation read,
 * registers for notifications and adds real-time bus subscriptions; pause unregisters, pauses
 * bound child presenters and stops the typing indicator. Many calls read the shared request field
 * at call time, and server and database results replace it as they arrive.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.util.DiffUtil;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.actions.HasIntegrationsOngoing;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.actions.LoadMessageFromDatabase;
import com.oblera.domain.messaging.actions.MarkConversationAsRead;
import com.oblera.domain.messaging.actions.MarkMessageAsRead;
import com.oblera.domain.messaging.actions.UpdateConversationRequest;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.model.RealTimeEmbeddedModel;
import com.oblera.domain.messaging.exceptions.BlockUserException;
import com.oblera.domain.messaging.exceptions.ConversationNotFoundException;
import com.oblera.domain.messaging.exceptions.DeleteConversationException;
import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException;
import com.oblera.domain.messaging.exceptions.NoAdException;
import com.oblera.domain.messaging.exceptions.ServerException;
import com.oblera.domain.messaging.exceptions.UnblockUserException;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.model.rtm.in.RtmConnectedInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmNewInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmReconnectingMessage;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.BlockUserEvent;
import com.oblera.domain.messaging.tracking.events.DeleteConversationEvent;
import com.oblera.domain.messaging.tracking.events.InfoAreaSeenEvent;
import com.oblera.domain.messaging.tracking.events.MessageContentCopyToClipboardEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEventBuilder;
import com.oblera.domain.messaging.tracking.events.OpenItemViewEvent;
import com.oblera.domain.messaging.tracking.events.OpenMenuViewEvent;
import com.oblera.domain.messaging.tracking.events.OpenPartnerProfileEvent;
import com.oblera.domain.messaging.tracking.events.ReadMessageEvent;
import com.oblera.domain.messaging.tracking.events.SendMessageEvent;
import com.oblera.domain.messaging.tracking.events.UnblockUserEvent;
import com.oblera.domain.messaging.tracking.events.ViewPresentedEvent;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.ui.actions.ConversationToolbarMenuProvider;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.ui.actions.SendIdleMessages;
import com.oblera.domain.messaging.ui.actions.ValidateAttachments;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter;
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool;
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.DeleteConversation;
import com.oblera.domain.messaging.usecases.GetItemInfo;
import com.oblera.domain.messaging.usecases.GetMessages;
import com.oblera.domain.messaging.usecases.GetNewMessages;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents;
import com.oblera.domain.messaging.usecases.SendMessage;
import com.oblera.domain.messaging.usecases.SendRtmEvent;
import com.oblera.domain.messaging.utils.FileOpener;
import com.oblera.domain.messaging.utils.FunctionIdlingResource;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import static com.oblera.domain.messaging.utils.ObjectsUtils.isEmpty;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNonNull;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNotEmpty;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNull;
import static com.oblera.domain.messaging.utils.ObjectsUtils.noOp;
import static com.oblera.domain.messaging.utils.ObjectsUtils.orElse;
import static com.oblera.domain.messaging.utils.ObjectsUtils.requireNonNull;

/**
 * AutoValue generates the subclass that stores every abstract accessor below; the plain private
 * fields are mutable screen state that the generated equals, hashCode and toString do not include.
 */
@AutoValue
public abstract class ConversationPresenter implements BasePresenter<ConversationPresenter.Ui>,
        MessageClickListener, NotificationHandler, MessagePresenterBinder {

    /**
     * Minimum gap between two start-typing events, in the units of timeProvider().getTime(); for
     * example, after an event at 10000 no new one is sent until the time reaches 13000.
     */
    protected static final int MAX_TYPING_INTERVAL = 3000;
    /**
     * Starting at minus the interval makes the first non-empty text at time 0 or later pass the
     * check in onTextChanged, since 0 >= -3000 + 3000.
     */
    private long lastTimeIsComposingEmitted = - MAX_TYPING_INTERVAL;

    /**
     * Holds the current getNewMessages call; requestNewestMessages disposes it before starting
     * another, so at most one such call runs at a time.
     */
    private Disposable getNewMessagesSubscription;
    /**
     * This field and the next two are the guards in loadFromDatabase: while one is non-null and
     * not disposed, its database stream is live and is not started again.
     */
    private Disposable loadMessagesFromDatabaseSubscription;
    private Disposable loadConversationFromDatabaseSubscription;
    private Disposable loadPartnerFromDatabaseSubscription;

    /**
     * Set by Builder.build, then replaced by the result of updateConversationRequest and by loaded
     * conversations in onConversationLoaded; use cases read whichever value is current when they
     * are called.
     */
    @NonNull
    private ConversationRequest request;

    /**
     * Set to true before the mark-as-read call so repeated update calls do not start a second one;
     * the use case's boolean then overwrites it, so a false result lets the next update try again.
     */
    private boolean isMarkedConversationAsRead;
    /**
     * True between an RTM reconnecting event and the next connected event; while true,
     * conversationLoadedFromDatabase does not apply the stored typing or connected status.
     */
    private boolean isReconnecting;

    /**
     * Cached blocked state of the partner, written only through internalBlockUserProcess and read
     * when the options menu is prepared.
     */
    private boolean isPartnerBlocked;
    @Nullable
    private Disposable counterSubscription;
    @Nullable
    private Disposable getItemSubscription;
    @Nullable
    private Disposable loadConversationHeaderSubscription;
    /**
     * Starts from the Builder value and is written to the saved state in save; while false, the
     * first loaded header also emits an InfoAreaSeenEvent, after which it becomes true.
     */
    private boolean enterToConversation;

    /**
     * Builds from a known conversation id only; the other request parts stay null until the
     * database or server fills them in.
     */
    public static Builder builder(String conversationId, NotificationHandlerPool notificationHandlerPool) {
        return builder()
                .notificationHandlerPool(notificationHandlerPool)
                .conversationId(conversationId);
    }

    /**
     * Copies the four identifiers out of the request through Builder.conversationRequest; the
     * request object itself is not kept.
     */
    public static Builder builder(ConversationRequest request, NotificationHandlerPool notificationHandlerPool) {
        return builder()
                .notificationHandlerPool(notificationHandlerPool)
                .conversationRequest(request);
    }

    /**
     * Used when no conversation id is known, so a build from here only passes validation if
     * createConversationData is also set on the builder.
     */
    public static Builder builder(ConversationItem conversationItem,
                                  String partnerId,
                                  String subject, NotificationHandlerPool notificationHandlerPool) {
        final Builder builder = builder()
                .partnerId(partnerId)
                .subject(subject)
                .notificationHandlerPool(notificationHandlerPool);

        // The setters return the same builder, so both the mapped branch and the fallback hand
        // back one builder instance, with item id and type filled in only from a non-null item.
        return orElse(conversationItem, item -> builder.itemId(item.id())
                .itemType(item.type()), builder);
    }

    /**
     * Every public factory goes through here, so each presenter gets its own new
     * CompositeDisposable.
     */
    private static Builder builder() {
        return new AutoValue_ConversationPresenter.Builder()
                .compositeDisposable(new CompositeDisposable());
    }

    @NonNull
    abstract UpdateConversationRequest updateConversationRequest();

    @NonNull
    abstract GetMessages getMessages();

    @NonNull
    abstract GetItemInfo getItemInfo();

    @NonNull
    abstract GetNewMessages getNewMessages();

    @NonNull
    abstract GetPreviousMessages getPreviousMessages();

    @NonNull
    abstract DeleteConversation deleteConversation();

    @NonNull
    abstract GenerateMessage generateMessage();

    @NonNull
    abstract TrackerManager trackerManager();

    @NonNull
    abstract CountUnreadMessages countUnreadMessages();

    @NonNull
    abstract MarkConversationAsRead markConversationAsRead();

    @NonNull
    abstract ValidateAttachments validateAttachments();

    @NonNull
    abstract SendMessage sendMessage();

    @NonNull
    abstract RtmMessageBus rtmMessageBus();

    @NonNull
    abstract RegisterToRtmEvents registerToRtmEvents();

    /**
     * Receives, through evaluate, each conversation model that carries real-time data, but only
     * while the bus is not reconnecting.
     */
    @NonNull
    abstract FunctionIdlingResource<ConversationModel> realTimeConversation();

    @NonNull
    abstract MarkMessageAsRead markMessageAsRead();

    @NonNull
    abstract LoadMessageFromDatabase loadMessagesFromDatabase();

    @NonNull
    abstract LoadConversationFromDatabase loadConversationFromDatabase();

    @NonNull
    abstract LoadPartnerFromDatabase loadPartnerFromDatabase();

    @NonNull
    abstract ConversationRequestPublisher conversationRequestPublisher();

    @NonNull
    abstract SendIdleMessages sendIdleMessages();

    @NonNull
    abstract FileOpener fileOpener();

    @NonNull
    abstract HasIntegrationsOngoing hasIntegrationOnGoing();

    @NonNull
    abstract BlockingUseCase blockingUseCase();

    /**
     * Child presenters keyed by their toString value; bind fills it, pause pauses and clears it,
     * and update clears it again.
     */
    @NonNull
    abstract Map<String, BasePresenter> boundedPresenters();

    @NonNull
    abstract TimeProvider timeProvider();

    @NonNull
    abstract SendRtmEvent sendEvent();

    @NonNull
    abstract List<AttachmentProvider> attachmentProviders();

    /**
     * May be null; it is passed to item lookup, message generation and attachment handling, and
     * read for the partner name when a ConversationNotFoundException arrives.
     */
    @Nullable
    abstract CreateConversationData createConversationData();

    @NonNull
    abstract NotificationHandlerPool notificationHandlerPool();

    @NonNull
    abstract ErrorResolver<ConversationPresenter.Ui> errorResolver();

    @NonNull
    abstract ConversationToolbarMenuProvider menuProvider();

    @NonNull
    abstract ConversationHeaderProvider conversationHeaderProvider();

    /**
     * This and extraTrackingData are copied into every tracking event by buildEvent.
     */
    @Nullable
    abstract String subject();

    @Nullable
    abstract String extraTrackingData();

    @Override
    @NonNull
    public abstract ConversationPresenter.Ui ui();

    /**
     * Blocking happens in two steps: first the ongoing-integration check for the current request,
     * then, only if it reports false, the actual block call.
     */
    public void blockUser() {
        executeUseCase(SingleExecutor.paramBuilder(hasIntegrationOnGoing().execute(request))
                .onSuccess(hasIntegrationOnGoing -> afterCheckHasIntegrationOngoing(hasIntegrationOnGoing)));
    }

    /**
     * When an integration is ongoing, the error is shown and nothing is tracked; otherwise the
     * block attempt is tracked with status 5 before the call, 6 on success and 7 on error.
     */
    private void afterCheckHasIntegrationOngoing(Boolean hasIntegrationOnGoing) {
        if (hasIntegrationOnGoing) {
            ui().showBlockUserErrorWhenIntegrationOnGoing();
        } else {
            buildAndTrackEvent(BlockUserEvent.builder().status(5));
            executeUseCase(ObservableExecutor.Companion.paramBuilder(blockingUseCase().blockUser(request.partnerId()))
                    .onSuccess(isPartnerBlocked -> {
                        buildAndTrackEvent(BlockUserEvent.builder().status(6));
                        internalBlockUserProcess(isPartnerBlocked);
                    })
                    .onError(e -> {
                        buildAndTrackEvent(BlockUserEvent.builder().status(7));
                        // The same ongoing-integration message is used whether the pre-check or
                        // the block call itself detects the integration; any other error is
                        // wrapped in BlockUserException for the error resolver.
                        if (e instanceof IntegrationOnGoingException) {
                            ui().showBlockUserErrorWhenIntegrationOnGoing();
                        } else {
                            errorResolver().displayError(new BlockUserException(e), ui());
                        }
                    }));
        }
    }

    /**
     * Keeps the cached flag and the reply box in step: a blocked partner disables the reply box,
     * an unblocked one enables it.
     */
    private void internalBlockUserProcess(boolean isPartnerBlocked) {
        this.isPartnerBlocked = isPartnerBlocked;
        ui().setReplyBoxEnable(!this.isPartnerBlocked);
    }

    /**
     * The menu is built from the cached blocked flag without asking the use case again, so it
     * reflects the last block, unblock or database result.
     */
    public void prepareOptionsMenu() {
        buildAndTrackEvent(OpenMenuViewEvent.builder());
        ui().prepareOptionsMenu(isPartnerBlocked);
    }

    /**
     * Unlike blockUser, unblocking skips the ongoing-integration check; the use case's boolean is
     * negated before being stored, so a true result sets the blocked flag to false.
     */
    public void unblockUser() {
        buildAndTrackEvent(UnblockUserEvent.builder().status(5));
        executeUseCase(
                blockingUseCase().unblockUser(request.partnerId()),
                isPartnerBlocked -> {
                    buildAndTrackEvent(UnblockUserEvent.builder().status(6));
                    internalBlockUserProcess(!isPartnerBlocked);
                },
                e -> {
                    buildAndTrackEvent(UnblockUserEvent.builder().status(7));
                    errorResolver().displayError(new UnblockUserException(e), ui());
                });
    }

    /**
     * Puts the reply box into its initializing state and then sets it from the blocked check; on
     * error only the check error is shown and the cached flag keeps its previous value.
     */
    void initReplyBox() {
        ui().initializingReplyBox();
        executeUseCase(blockingUseCase().isBlockedUser(request.partnerId()),
                aBoolean -> internalBlockUserProcess(aBoolean),
                e -> ui().showErrorCheckingUser());
    }

    /**
     * The view-presented event is tracked only on a fresh start, not when restoring from saved
     * state; the request is published before the database refresh and published again once that
     * refresh finishes.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        if (isNull(savedInstanceState)) {
            buildAndTrackEvent(ViewPresentedEvent.builder().isNewConversation(request.hasNoConversationId()));
        }
        conversationRequestPublisher().updateConversationRequest(request);
        registerToRtmEvents().execute();

        ui().showInitialState();
        updateConversationRequestWithDatabase();
        loadItemInfo();
        doSendIdleMessages();
    }

    /**
     * Both results and errors go to noOp, so a failing idle-message send does not reach any error
     * display.
     */
    private void doSendIdleMessages() {
        executeUseCase(ObservableExecutor.Companion.paramBuilder(sendIdleMessages().execute(request))
                .onSuccessError((idleMessage, throwable) -> noOp(idleMessage, throwable)));
    }

    /**
     * Starts each database stream only if it is not already live, then triggers item info and
     * header loading, which return early on their own guards.
     */
    private void loadFromDatabase() {
        if (isNull(loadMessagesFromDatabaseSubscription) || loadMessagesFromDatabaseSubscription.isDisposed()) {
            // scan seeds with the list now in the view and a null diff, and each emission diffs
            // the previous items against the new list; for example a view holding [a, b] and an
            // emitted [a, b, c] gives the new list with a one-insert diff. The filter passes only
            // values for which areBothNotNull holds, and the seed carries a null diff.
            loadMessagesFromDatabaseSubscription = executeUseCase(loadMessagesFromDatabase().execute(request)
                            .scan(Optional.of(UpdatableAdapter.UpdatedValues.create(ui().getListInTheView(), null)), (previousValues, currentValues) -> currentValues
                                    .map(list -> UpdatableAdapter.UpdatedValues.create(list, DiffUtil.calculateDiff(AdapterDiffCallback.create(previousValues.get().items(), list))))),
                    optionalValues -> optionalValues
                            .filter(UpdatableAdapter.UpdatedValues::areBothNotNull)
                            .ifPresent(this::messagesLoadedFromDatabase));
        }
        // An empty Optional from the conversation stream is ignored and leaves the current header
        // state as it is.
        if (isNull(loadConversationFromDatabaseSubscription) || loadConversationFromDatabaseSubscription.isDisposed()) {
            loadConversationFromDatabaseSubscription = executeUseCase(loadConversationFromDatabase().execute(request),
                    optionalModel -> optionalModel.ifPresent(model -> conversationLoadedFromDatabase(model)));
        }
        // The partner stream needs a partner id, so it is skipped until the request has one; a
        // later loadFromDatabase call after the request is filled in starts it.
        if (request.hasPartnerId() &&
                (isNull(loadPartnerFromDatabaseSubscription) || loadPartnerFromDatabaseSubscription.isDisposed())) {
            loadPartnerFromDatabaseSubscription = executeUseCase(loadPartnerFromDatabase().execute(requireNonNull(request.partnerId())),
                    optionalPartner -> optionalPartner.ifPresent(partner -> partnerLoadedFromDatabase(partner)));
        }
        loadItemInfo();
        loadConversationHeader();
    }

    /**
     * An available conversation shows its item data, otherwise the empty-info state; typing takes
     * priority over connected, and neither is shown while the bus is reconnecting.
     */
    private void conversationLoadedFromDatabase(ConversationModel conversationModel) {
        if (conversationModel.isAvailable()) {
            ui().showItemInfo(conversationModel);
        } else {
            ui().showEmptyInfo();
        }
        if (conversationModel.hasRealTime() && !isReconnecting) {
            final RealTimeEmbeddedModel realTime = conversationModel.getRealTime();
            if (realTime.isTyping()) {
                ui().showPartnerTyping(request);
            } else if (realTime.isConnected()) {
                ui().showPartnerConnected();
            } else {
                ui().hidePartnerStatus();
            }
            realTimeConversation().evaluate(conversationModel);
        }
    }

    private void messagesLoadedFromDatabase(UpdatableAdapter.UpdatedValues<MessageModel> updatedValues) {
        ui().syncMessages(updatedValues);
    }

    /**
     * The partner row sets the blocked flag and reply box; the name is shown only when non-empty,
     * so an empty name leaves whatever is already displayed.
     */
    private void partnerLoadedFromDatabase(PartnerModel partnerModel) {
        internalBlockUserProcess(partnerModel.isBlock());
        ui().setReplyBoxEnable(!partnerModel.isBlock());

        if (ObjectsUtils.isNotEmpty(partnerModel.getName())) {
            ui().showPartnerName(partnerModel.getName());
        }
    }

    /**
     * Only an incomplete request is refreshed from the database, with errors routed like
     * message-loading errors; a complete one goes straight on with null, which keeps the current
     * request.
     */
    private void updateConversationRequestWithDatabase() {
        if (request.isNoComplete()) {
            executeUseCase(SingleExecutor.paramBuilder(updateConversationRequest().execute(request))
                    .onSuccess(request -> afterUpdateConversationRequestWithDatabase(request))
                    .onError(onErrorLoadingConversations())
            );
        } else {
            afterUpdateConversationRequestWithDatabase(null);
        }
    }

    /**
     * The parameter shadows the field, so a non-null result is copied into this.request before it
     * is published and the database streams are started.
     */
    private void afterUpdateConversationRequestWithDatabase(@Nullable ConversationRequest request) {
        if (isNonNull(request)) {
            this.request = request;
        }
        conversationRequestPublisher().updateConversationRequest(this.request);
        loadFromDatabase();
    }

    /**
     * Needs a conversation id; without one nothing is marked and the flag stays false until a
     * later update finds an id.
     */
    private void doMarkConversationAsRead() {
        if (request.hasConversationId() && !isMarkedConversationAsRead) {
            isMarkedConversationAsRead = true;
            executeUseCase(markConversationAsRead().execute(request.conversationId()), b -> isMarkedConversationAsRead = b);
        }
    }

    /**
     * Clears any system notification tied to the current conversation id when the screen resumes.
     */
    private void cancelNotification() {
        ui().cancelNotification(request.conversationId());
    }

    /**
     * Runs only when the request has item type, item id and partner id together, and only while no
     * earlier header load is held.
     */
    private void loadConversationHeader() {
        if (isNull(loadConversationHeaderSubscription)) {
            if (request.hasItemTypeItemIdAndPartnerId()) {
                loadConversationHeaderSubscription = executeUseCase(SingleExecutor.paramBuilder(
                        conversationHeaderProvider().provideConversationHeaderModel(request.generateConversationItem(), request.conversationId(),
                                request.partnerId()))
                        .onSuccess(onLoadingHeader())
                        .onError(e -> loadConversationHeaderSubscription = null));
            }
        }
    }

    /**
     * An empty or null Optional leaves the header and the flag unchanged; a present one is shown,
     * and the InfoAreaSeenEvent is tracked only while enterToConversation is still false.
     */
    private Consumer<Optional<ConversationHeaderModel>> onLoadingHeader() {
        return optional -> {
            if (isNonNull(optional) && optional.isPresent()) {
                final ConversationHeaderModel conversationHeaderModel = optional.get();
                if (!enterToConversation) {
                    buildAndTrackEvent(InfoAreaSeenEvent
                            .builder()
                            .infoAreaTitle(conversationHeaderModel.getTitle())
                            .infoAreaContent(conversationHeaderModel.getContent())
                            .infoAreaShowMoreText(conversationHeaderModel.getShowMoreText()));
                }
                ui().setConversationHeader(conversationHeaderModel);
                enterToConversation = true;
            }
        };
    }

    /**
     * Fills the shared event fields from the request as it is at tracking time, so events tracked
     * before and after a request refresh can carry different ids; the origin is fixed at 0.
     */
    private MessagingBaseEventBuilder buildEvent(MessagingBaseEventBuilder baseBuilder) {
        return baseBuilder.itemType(request.itemType())
                .itemId(request.itemId())
                .subject(subject())
                .conversationId(request.conversationId())
                .partnerId(request.partnerId())
                .isNewConversation(request.hasNoConversationId())
                .from(0)
                .extraTrackingData(extraTrackingData());
    }

    private void buildAndTrackEvent(MessagingBaseEventBuilder baseBuilder) {
        trackBuiltEvent(buildEvent(baseBuilder).build());
    }

    private void trackBuiltEvent(MessagingBaseEvent event) {
        trackerManager().trackEvent(event);
    }

    /**
     * Runs on each resume: the counter and message fetches start first, then read marking, then
     * notification registration and three new real-time subscriptions added to the composite
     * disposable.
     */
    @Override
    public void update() {
        loadUnreadMessagesCounter();
        requestConversationMessages();
        cancelNotification();
        doMarkConversationAsRead();
        boundedPresenters().clear();
        notificationHandlerPool().register(this);
        subscribeToRtmNewMessagesEvents();
        subscribeToRtmReconnectingEvents();
        subscribeToRtmConnectedEvents();
    }

    /**
     * A connected event hides the reconnecting banner and clears isReconnecting, so later database
     * loads apply the real-time status again.
     */
    private void subscribeToRtmConnectedEvents() {
        addToCompositeDisposable(rtmMessageBus().register(RtmConnectedInMessage.class, conversation -> {
            ui().hideReconnectingMessage();
            isReconnecting = false;
        }, executionContext().getObserveScheduler()));
    }

    /**
     * Sets the flag before showing the banner, so database loads arriving from then on skip the
     * stored real-time status.
     */
    private void subscribeToRtmReconnectingEvents() {
        addToCompositeDisposable(rtmMessageBus().register(RtmReconnectingMessage.class, conversation -> {
            isReconnecting = true;
            ui().showReconnectingMessage();
        }, executionContext().getObserveScheduler()));
    }

    /**
     * A new-message event reloads messages only when both ids are present and equal by
     * case-sensitive comparison, unlike notify, which ignores case.
     */
    private void subscribeToRtmNewMessagesEvents() {
        addToCompositeDisposable(rtmMessageBus().register(RtmNewInMessage.class, conversation -> {
                    if (isNotEmpty(conversation.getConversationId()) &&
                            request.hasConversationId() &&
                            requireNonNull(conversation.getConversationId()).equals(request.conversationId())) {
                        requestConversationMessages();
                    }
                }, executionContext().getObserveScheduler())
        );
    }

    /**
     * Unregisters from notifications, pauses and drops every bound child presenter, and sends
     * stop-typing so the partner does not keep seeing this user as typing.
     */
    @Override
    public void pause() {
        BasePresenter.super.pause();
        notificationHandlerPool().unregister(this);
        for (BasePresenter presenter : boundedPresenters().values()) {
            presenter.pause();
        }
        boundedPresenters().clear();
        sendStopComposing();
    }

    /**
     * Only a count above zero triggers a message reload; errors are passed to noOp and not
     * displayed.
     */
    private void loadUnreadMessagesCounter() {
        if (isNonNull(counterSubscription) && !counterSubscription.isDisposed()) {
            counterSubscription.dispose();
        }
        counterSubscription = executeUseCase(countUnreadMessages().getScheduledPendingMessages(),
                count -> {
                    if (count > 0) {
                        requestConversationMessages();
                    }
                },
                ObjectsUtils::noOp);
    }

    /**
     * Loads when nothing is held and either the request or createConversationData has an item id;
     * for example a request without item id but data with one still loads, because && binds
     * tighter than ||.
     */
    private void loadItemInfo() {
        boolean shouldLoadItem = isNull(getItemSubscription) &&
                (request.hasItemId() ||
                        isNonNull(createConversationData()) && requireNonNull(createConversationData()).hasItemId());
        if (shouldLoadItem) {
            getItemSubscription = executeUseCase(ObservableExecutor.Companion.paramBuilder(getItemInfo().execute(request, createConversationData()))
                    .onError(e -> {
                        if (e instanceof NoAdException) {
                            ui().showEmptyInfo();
                        } else {
                            getItemSubscription = null;
                        }
                    })
                    .onSuccess(ui -> loadFromDatabase()));
        }
    }

    /**
     * Tells the view a load is starting, then fetches the conversation for the current request and
     * hands the outcome to the shared success and error consumers.
     */
    private void requestConversationMessages() {
        ui().willLoadConversationMessages();
        executeUseCase(SingleExecutor.paramBuilder(getMessages().execute(request))
                .onSuccess(onConversationLoaded())
                .onError(onErrorLoadingConversations()));
    }

    /**
     * ConversationNotFoundException is handled as a conversation not yet created: the login view
     * is hidden and the partner name comes from createConversationData when present; other errors
     * are wrapped as MessagingException for the resolver.
     */
    @NonNull
    private Consumer<Throwable> onErrorLoadingConversations() {
        return e -> {
            if (e instanceof ConversationNotFoundException) {
                ui().hideLoginViewIfVisible();
                final CreateConversationData createConversationData = createConversationData();
                if (isNonNull(createConversationData) && isNonNull(createConversationData.partner())) {
                    ui().showPartnerName(createConversationData.partner().getName());
                }
            } else {
                errorResolver().displayError(new MessagingException(e, false), ui());
            }
        };
    }

    /**
     * The login view is hidden and the reply box initialized for any result; only a present
     * request replaces the field and starts fetching newest messages and database streams.
     */
    @NonNull
    private Consumer<Optional<ConversationRequest>> onConversationLoaded() {
        return optionalRequest -> {
            ui().hideLoginViewIfVisible();
            initReplyBox();
            optionalRequest.ifPresent(request -> {
                this.request = request;
                requestNewestMessages();
                loadFromDatabase();
            });
        };
    }

    /**
     * The view's after-load callback runs on both outcomes: on error through doOnError inside the
     * stream, on success through the executor callback.
     */
    public void requestPreviousMessages() {
        executeUseCase(SingleExecutor.paramBuilder(getPreviousMessages()
                .execute(request)
                .doOnError(throwable -> ui().afterLoadPreviousMessages()))
                .onSuccess(optionalConversationRequest -> ui().afterLoadPreviousMessages()));
    }

    /**
     * Blank input is dropped; for example "   " trims to empty and nothing is generated or sent.
     */
    public void generateMessageInDDBB(String text) {
        if (isEmpty(text) || isEmpty(text.trim())) {
            return;
        }
        generateMessageInDDBB(text, null);
    }

    /**
     * This overload does not check the text, so a file can be sent with empty text; the message is
     * first written locally, then sent.
     */
    public void generateMessageInDDBB(String text, File file) {
        ui().willReplyToMessage();
        executeUseCase(SingleExecutor.paramBuilder(generateMessage().execute(text, file, request, createConversationData()))
                .onSuccess(optionalMessageModel -> doSendMessage(optionalMessageModel)));
    }

    /**
     * Restarts any database stream that has ended before sending, so the stored message can be
     * listed while the send runs.
     */
    private void doSendMessage(Optional<MessageModel> optionalMessageModel) {
        if (isNonNull(optionalMessageModel) && optionalMessageModel.isPresent()) {
            loadFromDatabase();
            doSendMessage(optionalMessageModel.get());
        }
    }

    /**
     * The message is cast to MessageModel for the send use case, so a Message of another type
     * fails here with ClassCastException; tracking uses status 5 before sending, 6 on success and
     * 7 on error.
     */
    private void doSendMessage(@NonNull final Message message) {
        requireNonNull(message, "Attempt to send a null message");
        buildAndTrackEvent(SendMessageEvent.builder()
                .messageId(message.getMessageServerId())
                .messageContent(message.getText())
                .hasAttachments(message.hasAttachment())
                .status(5));

        final CreateConversationData createConversationData = createConversationData();
        // The subject sent with the message comes from createConversationData only, and is null
        // when that data is absent.
        executeUseCase(SingleExecutor.paramBuilder(sendMessage().executeAfterDatabase((MessageModel) message, request, isNonNull(createConversationData) ? createConversationData.subject() : null))
                .onError(e -> {
                    Timber.e(e);
                    // Both outcomes rerun updateConversationRequestWithDatabase, which refreshes
                    // the request if it is still incomplete and restarts ended database streams.
                    updateConversationRequestWithDatabase();
                    buildAndTrackEvent(SendMessageEvent.builder()
                            .messageId(message.getMessageServerId())
                            .messageContent(message.getText())
                            .hasAttachments(message.hasAttachment())
                            .status(7));
                })
                .onSuccess(optionalConversationRequest -> {
                    updateConversationRequestWithDatabase();
                    buildAndTrackEvent(SendMessageEvent.builder()
                            .messageId(message.getMessageServerId())
                            .messageContent(message.getText())
                            .hasAttachments(message.hasAttachment())
                            .status(6));
                }));
    }

    /**
     * Resends an existing message directly, without generating a new local message first.
     */
    @Override
    public void onRetry(Message message) {
        doSendMessage(message);
    }

    /**
     * Without a conversation id there is no server call: deletion is reported to the view right
     * away with a success event; otherwise tracking uses status 5, then 6 or 7.
     */
    public void doDeleteConversation() {
        if (request.hasNoConversationId()) {
            buildAndTrackEvent(DeleteConversationEvent.builder().status(6));
            ui().didDeleteConversation(request.conversationId());
        } else {
            ui().willDeleteConversation();
            buildAndTrackEvent(DeleteConversationEvent.builder().status(5));
            executeUseCase(deleteConversation().execute(request.conversationId()), onDeletingConversation(), onErrorDeletingConversation());
        }
    }

    /**
     * Offline status is checked before anything else, then ongoing integrations; the confirmation
     * dialog appears only when both checks pass, and deleting itself happens later in
     * doDeleteConversation.
     */
    public void checkIfShouldDeleteConversation() {
        if (errorResolver().isOffline(ui().connectivityManager())) {
            ui().showGenericError(R.string.mc_device_offline_error);
        } else {
            executeUseCase(SingleExecutor.paramBuilder(hasIntegrationOnGoing().execute(request))
                    .onSuccess(hasIntegrationOnGoing -> {
                        if (hasIntegrationOnGoing) {
                            ui().showDeleteUserErrorWhenIntegrationOnGoing();
                        } else {
                            ui().showDeleteConversationDialog();
                        }
                    }));
        }
    }

    /**
     * A false result is treated as a ServerException and goes through the same error consumer, so
     * it is tracked with status 7 and displayed.
     */
    @NonNull
    private Consumer<Boolean> onDeletingConversation() {
        return ok -> {
            if (ok) {
                buildAndTrackEvent(DeleteConversationEvent.builder().status(6));
                ui().didDeleteConversation(request.conversationId());
            } else {
                onErrorDeletingConversation().accept(new ServerException());
            }
        };
    }

    @NonNull
    private Consumer<Throwable> onErrorDeletingConversation() {
        return e -> {
            buildAndTrackEvent(DeleteConversationEvent.builder().status(7));
            errorResolver().displayError(new DeleteConversationException(e), ui());
        };
    }

    /**
     * The read event is tracked with status 5 before the call, then 6 or 7 from the same builder
     * depending on the outcome.
     */
    @Override
    public void doMarkMessageAsRead(Message message) {
        final String messageId = message.getMessageServerId();
        final ReadMessageEvent.Builder baseBuilder = ReadMessageEvent.builder()
                .messageId(messageId)
                .messageContent(message.getText());
        buildAndTrackEvent(baseBuilder.status(5));
        executeUseCase(SingleExecutor.paramBuilder(markMessageAsRead().execute(request, messageId))
                .onSuccess(() -> buildAndTrackEvent(baseBuilder.status(6)))
                .onError(() -> buildAndTrackEvent(baseBuilder.status(7))));
    }

    /**
     * Only messages with non-empty text are copied; the replace calls remove the two-character
     * sequences backslash-n, backslash-r and backslash-t, not newline or tab characters.
     */
    @Override
    public void onContentLongPressed(Message message) {
        if (hasText(message)) {
            buildAndTrackEvent(MessageContentCopyToClipboardEvent
                    .builder()
                    .messageContent(message.getText())
                    .messageId(message.getMessageServerId())
                    .status(6));
            ui().copyToClipboard(message.getText()
                    .replace("\\n", "")
                    .replace("\\r", "")
                    .replace("\\t", ""));
            ui().showToastCopiedToClipboard();
        }
    }

    @Override
    public void onOpenImage(File file, String contentType) {
        ui().executeFileOpener(fileOpener(), file, contentType);
    }

    /**
     * Keys are toString values, so binding a second presenter with the same string replaces the
     * first.
     */
    @Override
    public void bind(BasePresenter basePresenter) {
        boundedPresenters().put(basePresenter.toString(), basePresenter);
    }

    /**
     * Tracked as source 1, against source 0 for username clicks; the event is tracked even when
     * there is no partner id to navigate to.
     */
    @Override
    public void avatarClicked() {
        buildAndTrackEvent(OpenPartnerProfileEvent.builder()
                .source(1)
                .status(6));
        if (request.hasPartnerId()) {
            ui().goToUserProfile(request.partnerId());
        }
    }

    @Override
    public void requestRuntimePermission(String[] permissions, int requestCode) {
        ui().requestRuntimePermissions(permissions, requestCode);
    }

    public void onUsernameClicked() {
        buildAndTrackEvent(OpenPartnerProfileEvent.builder()
                .source(0)
                .status(6));
        if (request.hasPartnerId()) {
            ui().goToUserProfile(request.partnerId());
        }
    }

    private boolean hasText(Message message) {
        return isNonNull(message) && !isEmpty(message.getText());
    }

    /**
     * True only while a newest-messages call is held and still live.
     */
    private boolean isLoadingNewMessages() {
        return isNonNull(getNewMessagesSubscription) && !getNewMessagesSubscription.isDisposed();
    }

    /**
     * A running fetch is disposed even when the request has no conversation id and no new fetch
     * starts; errors go to the resolver unwrapped.
     */
    public void requestNewestMessages() {
        if (isLoadingNewMessages()) {
            getNewMessagesSubscription.dispose();
        }
        if (request.hasNoConversationId()) {
            return;
        }
        getNewMessagesSubscription =
                executeUseCase(SingleExecutor.paramBuilder(getNewMessages().execute(request))
                        .onError(e -> errorResolver().displayError(e, ui())));
    }

    public void loginRequiredClicked() {
        ui().goToLoginScreen();
    }

    /**
     * Matches the notification's conversation id to the current one ignoring case, reloads
     * messages on a match, and returns whether it matched.
     */
    @Override
    public boolean notify(MessagingNotification notification) {
        final boolean hasNewMessage = isNonNull(notification) &&
                isNotEmpty(notification.getConversationId()) &&
                requireNonNull(notification.getConversationId()).equalsIgnoreCase(request.conversationId());
        if (hasNewMessage) {
            this.requestConversationMessages();
        }
        return hasNewMessage;
    }

    /**
     * The event is tracked on every click, but navigation happens only when both item type and
     * item id are known.
     */
    public void onItemClick() {
        buildAndTrackEvent(OpenItemViewEvent.builder());
        if (request.hasItemTypeAndItemId()) {
            ui().goToItemView(request.itemType(), request.itemId());
        }
    }

    /**
     * Empty text stops typing at once; non-empty text sends start-typing only when the interval
     * has passed. After a stop sets the mark to -1, text at time 5000 passes because 5000 >= -1 +
     * 3000.
     */
    public void onTextChanged(String text) {
        if (isEmpty(text)) {
            sendStopComposing();
        } else if (timeProvider().getTime() >= lastTimeIsComposingEmitted + MAX_TYPING_INTERVAL) {
            sendStartComposing();
            lastTimeIsComposingEmitted = timeProvider().getTime();
        }
    }

    /**
     * Errors are turned into false, so a failed typing event does not reach the executor's error
     * path; the same holds for stop-typing below.
     */
    private void sendStartComposing() {
        executeUseCase(sendEvent().executeStartTyping(request).onErrorResumeNext(Single.just(false)));
    }

    private void sendStopComposing() {
        lastTimeIsComposingEmitted = -1;
        executeUseCase(sendEvent().executeStopTyping(request).onErrorResumeNext(Single.just(false)));
    }

    /**
     * Every provider whose request code matches handles the result; those needing validation
     * generate from the validated attachment, which may be null, the others generate with no
     * attachment.
     */
    public void onActivityResult(int requestCode, @Nullable Intent result, Context context) {
        for (AttachmentProvider provider : attachmentProviders()) {
            if (provider.getRequestCode() == requestCode) {
                final Single<Optional<MessageModel>> generationMessageSingle = provider.needValidation() ?
                        validateAttachments().execute(provider, context, result)
                                .flatMap(attachment -> provider
                                        .generateMessage(result, attachment.getOrNull(), request, createConversationData())) :
                        provider.generateMessage(result, null, request, createConversationData());

                executeUseCase(SingleExecutor.paramBuilder(generationMessageSingle)
                        .onSuccess(optionalMessageModel -> doSendMessage(optionalMessageModel))
                        .onError(e -> errorResolver().displayError(e, ui())));
            }
        }
    }

    /**
     * Only the header-seen flag is saved; other state is rebuilt from the database after
     * restoration.
     */
    @Override
    public void save(Bundle outState) {
        outState.putBoolean("ENTER_TO_CONVERSATION", enterToConversation);
    }

    /**
     * Returns true only when the keyboard was up and has now been hidden; the clicked message
     * itself is not used.
     */
    @Override
    public boolean onMessageClicked(@Nullable Message message) {
        final boolean isKeyboardShown = ui().isKeyboardShown();
        if (isKeyboardShown) {
            ui().hideKeyboardVisibility();
        }
        return isKeyboardShown;
    }

    @Override
    public boolean onMessageClicked() {
        return onMessageClicked(null);
    }

    /**
     * The menu provider receives this presenter and the current request, so menu actions act on
     * the latest identifiers.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        return menuProvider().onItemClicked(item, this, request);
    }

    public void createMenu(Menu menu, MenuInflater menuInflater) {
        menuProvider().onCreateMenu(menu, menuInflater);
    }

    /**
     * View contract the presenter drives; the presenter reads from it only the list in view,
     * keyboard state and connectivity manager.
     */
    public interface Ui extends BasePresenter.Ui {
        String TAG = "ConversationPresenterUi";

        void setReplyBoxEnable(boolean enable);

        void showItemInfo(ItemDataUi itemDataUi);

        void showEmptyInfo();

        void loginRequired();

        void goToLoginScreen();

        void goToItemView(String type, String id);

        void initializingReplyBox();

        void willLoadConversationMessages();

        void copyToClipboard(String textToCopy);

        void hideKeyboardVisibility();

        void willReplyToMessage();

        void prepareOptionsMenu(boolean isPartnerBlocked);

        boolean isKeyboardShown();

        void goToUserProfile(String userId);

        void willDeleteConversation();

        void showDeleteConversationDialog();

        void didDeleteConversation(String conversationId);

        void syncMessages(UpdatableAdapter.UpdatedValues<MessageModel> messageModels);

        void hideLoginViewIfVisible();

        @NonNull
        List<MessageModel> getListInTheView();

        void showFileNotSupportedError(MessagingException e);

        void afterLoadPreviousMessages();

        void showToastCopiedToClipboard();

        void setConversationHeader(@NonNull ConversationHeaderModel model);

        void showBlockUserErrorWhenIntegrationOnGoing();

        void showDeleteUserErrorWhenIntegrationOnGoing();

        @Nullable
        ConnectivityManager connectivityManager();

        void requestRuntimePermissions(String[] permissions, int requestCode);

        void showGenericError(@StringRes int messageResId);

        void executeFileOpener(final FileOpener fileOpener, File file, String contentType);

        void showInitialState();

        void showPartnerTyping(ConversationRequest request);

        void showPartnerName(String partnerName);

        void showPartnerConnected();

        void hidePartnerStatus();

        void showReconnectingMessage();

        void hideReconnectingMessage();

        void showErrorCheckingUser();

        void cancelNotification(String conversationId);
    }

    /**
     * Keeps the four request parts in plain fields because the ConversationRequest is created only
     * in build, not stored as an AutoValue property.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        private boolean enterToConversation;
        private String itemId;
        private String itemType;
        private String partnerId;
        private String conversationId;

        public Builder conversationRequest(ConversationRequest request) {
            return conversationId(request.conversationId())
                    .itemId(request.itemId())
                    .itemType(request.itemType())
                    .partnerId(request.partnerId());
        }

        /**
         * Validation runs before autoBuild; the bounded-presenter map set here replaces any map
         * passed earlier, and AutoValue throws IllegalStateException if a required property is
         * still unset.
         */
        public ConversationPresenter build() {
            validateCreateConversationData();
            final ConversationPresenter conversationPresenter = boundedPresenters(new HashMap<String, BasePresenter>())
                    .autoBuild();
            // The request is built from the builder's plain fields and checked by validateData
            // before the presenter is returned.
            conversationPresenter.request = ConversationRequest.create(conversationId, partnerId,
                    itemType, itemId);
            conversationPresenter.request.validateData();
            conversationPresenter.enterToConversation = enterToConversation;

            return conversationPresenter;
        }

        public Builder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder itemType(String itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder enterToConversation(boolean enterToConversation) {
            this.enterToConversation = enterToConversation;
            return this;
        }

        /**
         * A build needs createConversationData or a non-empty conversationId. A null value or a
         * NullPointerException from the getter is taken as missing data, and in that case an empty
         * conversationId fails the build.
         */
        private void validateCreateConversationData() {
            try {
                if (isNull(createConversationData()) && isEmpty(conversationId)) {
                    throw new IllegalStateException("ConversationPresenter needs a createConversationData or a conversationId to be built");
                }
            } catch (NullPointerException ex) {
                if (isEmpty(conversationId)) {
                    throw new IllegalStateException("ConversationPresenter needs a createConversationData or a conversationId to be built");
                }
            }
        }

        public abstract Builder ui(Ui value);

        public abstract Builder updateConversationRequest(UpdateConversationRequest value);

        public abstract Builder getMessages(GetMessages value);

        public abstract Builder getItemInfo(GetItemInfo value);

        public abstract Builder getNewMessages(GetNewMessages value);

        public abstract Builder getPreviousMessages(GetPreviousMessages value);

        public abstract Builder deleteConversation(DeleteConversation value);

        public abstract Builder generateMessage(GenerateMessage value);

        public abstract Builder trackerManager(TrackerManager value);

        public abstract Builder countUnreadMessages(CountUnreadMessages value);

        public abstract Builder markConversationAsRead(MarkConversationAsRead value);

        public abstract Builder executionContext(ExecutionContext value);

        public abstract Builder validateAttachments(ValidateAttachments value);

        public abstract Builder timeProvider(TimeProvider value);

        public abstract Builder sendMessage(SendMessage value);

        public abstract Builder rtmMessageBus(RtmMessageBus value);

        public abstract Builder registerToRtmEvents(RegisterToRtmEvents value);

        public abstract Builder markMessageAsRead(final MarkMessageAsRead value);

        public abstract Builder loadMessagesFromDatabase(final LoadMessageFromDatabase value);

        public abstract Builder loadConversationFromDatabase(final LoadConversationFromDatabase value);

        public abstract Builder loadPartnerFromDatabase(final LoadPartnerFromDatabase value);

        public abstract Builder conversationRequestPublisher(ConversationRequestPublisher value);

        public abstract Builder sendIdleMessages(SendIdleMessages value);

        public abstract Builder fileOpener(final FileOpener value);

        /**
         * Any value given here is overwritten by a new HashMap in build.
         */
        public abstract Builder boundedPresenters(Map<String, BasePresenter> boundedPresenters);

        public abstract Builder blockingUseCase(final BlockingUseCase blockingUseCase);

        public abstract Builder hasIntegrationOnGoing(final HasIntegrationsOngoing hasIntegrationsOngoing);

        abstract Builder compositeDisposable(CompositeDisposable compositeDisposable);

        /**
         * Getter used only by validation to see whether createConversationData was supplied.
         */
        abstract CreateConversationData createConversationData();

        public abstract Builder createConversationData(CreateConversationData createConversationData);

        public abstract Builder notificationHandlerPool(NotificationHandlerPool notificationHandlerPool);

        public abstract Builder errorResolver(ErrorResolver<ConversationPresenter.Ui> errorResolver);

        public abstract Builder menuProvider(ConversationToolbarMenuProvider menuProvider);

        public abstract Builder conversationHeaderProvider(ConversationHeaderProvider conversationHeaderPresenter);

        public abstract Builder subject(String subject);

        public abstract Builder sendEvent(SendRtmEvent sendEvent);

        public abstract Builder attachmentProviders(List<AttachmentProvider> attachmentProviders);

        public abstract Builder extraTrackingData(String extraTrackingData);

        public abstract Builder realTimeConversation(FunctionIdlingResource<ConversationModel> value);

        /**
         * Called from build after validation, so the public build path always validates first.
         */
        abstract ConversationPresenter autoBuild();
    }
}
