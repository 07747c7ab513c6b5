/*
 * Drives the inbox screen. It loads conversations page by page through InboxUseCase and keeps two
 * cursors: newestPageHash, to fetch newer conversations, and oldestPageHash, to fetch older pages.
 * Results go to Ui through prependOrUpdate or appendOrUpdate. It also blocks and unblocks
 * partners, deletes single conversations or a bulk selection, and reports each step to
 * TrackerManager. Unread counts, RTM bus events and notifications all lead to
 * loadNewestConversations. Four nullable Disposable fields act as in-flight guards. initialize
 * runs once, update runs on each resume, and pause saves the scroll position and releases the
 * bound item presenters.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.DisplayInbox;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.action.SplitParameters;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Pair;
import com.oblera.domain.messaging.exceptions.BlockUserException;
import com.oblera.domain.messaging.exceptions.ConversationNotFoundException;
import com.oblera.domain.messaging.exceptions.DeleteConversationException;
import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException;
import com.oblera.domain.messaging.exceptions.ServerException;
import com.oblera.domain.messaging.exceptions.UnblockUserException;
import com.oblera.domain.messaging.model.rtm.in.RtmDeleteConversationInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmNewInMessage;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.BlockUserEvent;
import com.oblera.domain.messaging.tracking.events.DeleteConversationEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEventBuilder;
import com.oblera.domain.messaging.tracking.events.NavigateFromInboxToConversationEvent;
import com.oblera.domain.messaging.tracking.events.OpenMenuViewEvent;
import com.oblera.domain.messaging.tracking.events.UnblockUserEvent;
import com.oblera.domain.messaging.tracking.events.ViewPresentedEvent;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.base.BasePresenter$$CC;
import com.oblera.domain.messaging.ui.base.Presenter$$CC;
import com.oblera.domain.messaging.ui.base.error.ErrorFactory;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.usecases.AddToBulkSelection;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.CheckCacheConversations;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.DeleteBulkSelection;
import com.oblera.domain.messaging.usecases.DeleteConversation;
import com.oblera.domain.messaging.usecases.GetSizeOfBulkSelection;
import com.oblera.domain.messaging.usecases.InboxUseCase;
import com.oblera.domain.messaging.usecases.InitialiseConversationsList;
import com.oblera.domain.messaging.usecases.IsActiveBulkSelection;
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents;
import com.oblera.domain.messaging.usecases.RemoveFromBulkSelection;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * AutoValue_InboxPresenter implements the abstract accessors from the arguments of create. The
 * mutable fields declared here are ordinary instance state, so they take no part in the generated
 * equals and hashCode.
 */
@AutoValue
public abstract class InboxPresenter implements BasePresenter<InboxPresenter.Ui>, NotificationHandler,InboxItemPresenterBinder {
    /**
     * These are screen state codes kept in state and mapped to Ui containers by updateStateUi. The
     * values are not consecutive, so compare them by name only.
     */
    static final int STATE_LOADING = 0;
    static final int STATE_ERROR = 3;
    static final int STATE_SUCCESS = 2;
    // The UI shows nothing specific for this state
    static final int STATE_LOGIN_ERROR = 4;
    /**
     * Starts as loading, so the first update() call to updateStateUi shows the loading container
     * before any result arrives.
     */
    int state = STATE_LOADING;

    /**
     * Each of these Disposable fields guards one request kind. While it is non-null and not
     * disposed, the matching load method returns early instead of starting a second request.
     */
    @Nullable
    private Disposable loadNewestConversationSubscription;
    @Nullable
    private Disposable counterSubscription;
    @Nullable
    private Disposable loadMoreConversationsSubscription;
    @Nullable
    private Disposable loadConversationsSubscription;

    /**
     * Scroll position saved in pause and reload, and handed back to Ui.setScrollPosition when a
     * full load completes. It starts at 0.
     */
    private int firstViewIndex;
    /**
     * Starts true, but loadMoreConversations also needs a non-empty oldestPageHash, and that stays
     * null until a loaded inbox reports a previous page.
     */
    private boolean hasPreviousPage = true;
    /**
     * Cursor for the next older page, taken from the inbox's previous params by
     * SplitParameters.extractPageHash.
     */
    @Nullable private String oldestPageHash;
    /**
     * Page hash of the first conversation of the latest list delivered. While it is null or empty,
     * loadNewestConversations falls back to a full loadConversations.
     */
    @Nullable private String newestPageHash;

    /**
     * Package-private factory that takes every collaborator, including the execution context, the
     * composite disposable and the list that collects bound item presenters.
     */
    static InboxPresenter create(ExecutionContext executionContext,
                                 CompositeDisposable compositeDisposable,
                                 Ui view,
                                 BlockingUseCase blockingUseCase,
                                 InboxUseCase inboxUseCase,
                                 CountUnreadMessages countUnreadMessages,
                                 RegisterToNotificationHandlerPool registerToNotificationHandlerPool,
                                 ErrorResolver<Ui> errorResolver,
                                 DeleteConversation deleteConversation,
                                 DeleteBulkSelection deleteBulkSelection,
                                 AddToBulkSelection addToBulkSelection,
                                 GetSizeOfBulkSelection getSizeOfBulkSelection,
                                 SplitParameters splitParameters,
                                 RemoveFromBulkSelection removeFromBulkSelection,
                                 IsActiveBulkSelection isActiveBulkSelection,
                                 List<InboxItemPresenter> boundPresenters,
                                 RegisterToRtmEvents registerToRtmEvents,
                                 InitialiseConversationsList initialiseConversationsList,
                                 CheckCacheConversations checkCacheConversations,
                                 RtmMessageBus rtmMessageBus,
                                 TrackerManager trackerManager) {
        // The arguments must follow the parameter order of the generated AutoValue constructor. A
        // swap between two parameters of the same type would still compile.
        return new AutoValue_InboxPresenter(executionContext,
                                            compositeDisposable,
                                            view,
                                            blockingUseCase,
                                            inboxUseCase,
                                            countUnreadMessages,
                                            registerToNotificationHandlerPool,
                                            errorResolver,
                                            deleteConversation,
                                            deleteBulkSelection,
                                            addToBulkSelection,
                                            getSizeOfBulkSelection,
                                            splitParameters,
                                            removeFromBulkSelection,
                                            isActiveBulkSelection,
                                            boundPresenters,
                                            registerToRtmEvents,
                                            initialiseConversationsList,
                                            checkCacheConversations,
                                            rtmMessageBus,
                                            trackerManager);
    }

    /**
     * Public factory that fills in an io/main-thread ExecutionContext, a fresh CompositeDisposable
     * and an empty LinkedList for bound item presenters, then delegates to the package-private
     * create.
     */
    public static InboxPresenter create(Ui ui,
                                        BlockingUseCase blockingUseCase,
                                        InboxUseCase inboxUseCase,
                                        CountUnreadMessages countUnreadMessages,
                                        RegisterToNotificationHandlerPool registerToNotificationHandlerPool,
                                        ErrorResolver<Ui> errorResolver,
                                        DeleteConversation deleteConversation,
                                        DeleteBulkSelection deleteBulkSelection,
                                        AddToBulkSelection addToBulkSelection,
                                        GetSizeOfBulkSelection getSizeOfBulkSelection,
                                        SplitParameters splitParameters,
                                        RemoveFromBulkSelection removeFromBulkSelection,
                                        IsActiveBulkSelection isActiveBulkSelection,
                                        RegisterToRtmEvents registerToRtmEvents,
                                        InitialiseConversationsList initialiseConversationsList,
                                        CheckCacheConversations checkCacheConversations,
                                        final RtmMessageBus rtmMessageBus,
                                        final TrackerManager trackerManager) {
        return create(ExecutionContext.createIoMainThread(),
                      new CompositeDisposable(),
                      ui,
                      blockingUseCase,
                      inboxUseCase,
                      countUnreadMessages,
                      registerToNotificationHandlerPool,
                      errorResolver,
                      deleteConversation,
                      deleteBulkSelection,
                      addToBulkSelection,
                      getSizeOfBulkSelection,
                      splitParameters,
                      removeFromBulkSelection,
                      isActiveBulkSelection,
                      new LinkedList<>(),
                      registerToRtmEvents,
                      initialiseConversationsList,
                      checkCacheConversations,
                      rtmMessageBus,
                      trackerManager);
    }

    @NonNull
    abstract DeleteConversation deleteConversationUseCase();

    @NonNull
    abstract InboxUseCase inboxUseCase();

    @NonNull
    abstract CountUnreadMessages countUnreadMessages();

    @NonNull
    abstract DeleteBulkSelection deleteBulkSelection();

    @NonNull
    abstract AddToBulkSelection addToBulkSelectionUseCase();

    @NonNull
    abstract GetSizeOfBulkSelection getSizeOfBulkSelection();

    @NonNull
    abstract SplitParameters splitParameters();

    @NonNull
    abstract RemoveFromBulkSelection removeFromBulkSelectionUseCase();

    @NonNull
    abstract IsActiveBulkSelection isActiveBulkSelection();

    /**
     * The generated accessor returns the same mutable list each time. bind adds to it and pause
     * pauses every entry and then empties it.
     */
    @NonNull
    abstract List<InboxItemPresenter> boundPresenters();

    @NonNull
    abstract RegisterToRtmEvents registerToRtmEvents();

    @NonNull
    abstract InitialiseConversationsList initialiseConversationsList();

    @NonNull
    abstract CheckCacheConversations checkCacheConversations();

    @NonNull
    abstract RegisterToNotificationHandlerPool registerToNotificationHandlerPool();

    @NonNull
    abstract BlockingUseCase blockingUseCase();

    @NonNull
    abstract ErrorResolver<Ui> errorResolver();

    @NonNull
    abstract RtmMessageBus rtmMessageBus();

    @NonNull
    abstract TrackerManager trackerManager();

    /**
     * Reports the blocked flag for partnerId to Ui. A ConversationNotFoundException is turned into
     * didUserCheckedIsNotBlocked, and any other error reaches this consumer and produces no Ui
     * call.
     */
    public void checkUserBlocked(String partnerId) {
        executeUseCase(blockingUseCase().isBlockedUser(partnerId),
                       (Consumer<Boolean>)isBlocked -> ui().didUserCheckedIsBlocked(partnerId, isBlocked),
                       (Consumer<Throwable>)e -> {
                           if(e instanceof ConversationNotFoundException) {
                               ui().didUserCheckedIsNotBlocked(partnerId);
                           }
                       });
    }

    public void blockUser(DisplayConversation displayConversation) {
        // Blocking is only attempted when the conversation has no integration contexts. Otherwise
        // Ui shows the integration error and nothing is tracked or requested.
        if (displayConversation.getIntegrationContextList().isEmpty()) {
            String partnerId = displayConversation.getPartnerId();
            // BlockUserEvent is tracked three times around the request: status 5 before it, 6 in
            // the result consumer and 7 in the error consumer.
            trackEvent(BlockUserEvent.builder()
                               .partnerId(partnerId)
                               .status(5));

            executeUseCase(blockingUseCase().blockUser(partnerId),
                           (Consumer<Boolean>)ok -> {
                               trackEvent(BlockUserEvent.builder()
                                                  .partnerId(partnerId)
                                                  .status(6));
                               // The confirmation passes an UndoAction that calls unblockUser with
                               // the same partnerId, so the Ui can undo the block.
                               ui().showMessage(R.string.mc_inbox_user_has_been_blocked,
                                                () -> unblockUser(partnerId));
                           },
                           (Consumer<Throwable>)e -> {
                               trackEvent(BlockUserEvent.builder()
                                                  .partnerId(partnerId)
                                                  .status(7));
                               // An IntegrationOnGoingException reported by the use case gets the
                               // same Ui message as the pre-check above. Every other error is
                               // wrapped in BlockUserException for ErrorResolver.
                               if (e instanceof IntegrationOnGoingException) {
                                  ui().showBlockUserErrorWhenIntegrationOnGoing();
                               } else {
                                   errorResolver().displayError(new BlockUserException(e), ui());
                               }
                           });
        } else {
            ui().showBlockUserErrorWhenIntegrationOnGoing();
        }
    }

    /**
     * Unblocks without checking integration contexts first. It follows the same 5, 6, 7 tracking
     * sequence as blockUser, and failures are wrapped in UnblockUserException.
     */
    public void unblockUser(String partnerId) {
        trackEvent(UnblockUserEvent.builder()
                           .partnerId(partnerId)
                           .status(5));
        executeUseCase(blockingUseCase().unblockUser(partnerId),
                       (Consumer<Boolean>)ok -> {
                           trackEvent(UnblockUserEvent.builder()
                                              .partnerId(partnerId)
                                              .status(6));
                           ui().showMessage(R.string.mc_inbox_user_has_been_unblocked);
                       },
                       (Consumer<Throwable>)e -> {
                           trackEvent(UnblockUserEvent.builder()
                                              .partnerId(partnerId)
                                              .status(7));
                           errorResolver().displayError(new UnblockUserException(e), ui());
                       });
    }

    /**
     * Subscribes to the scheduled pending-messages counter only if no live subscription exists, so
     * repeated update() calls keep a single counter stream.
     */
    public void loadUnreadMessagesCounter() {
        if (ObjectsUtils.isNull(counterSubscription) || counterSubscription.isDisposed()) {
            // Each count above zero triggers loadNewestConversations, which its own guard stops
            // from stacking. A count of zero or less is ignored, and errors are only logged at
            // debug level.
            counterSubscription = executeUseCase(ObservableExecutor.Companion.paramBuilder(countUnreadMessages().getScheduledPendingMessages())
                    .onSuccess(unreadCount -> {
                        if (unreadCount > 0) {
                            loadNewestConversations();
                        }
                    })
                    .onError(error -> Timber.d("Error getting counter")));
        }
    }

    /**
     * Returns at once while a previous full load is still live, so a second call neither shows the
     * loader again nor sends a duplicate request.
     */
    public void loadConversations() {
        if(ObjectsUtils.isNonNull(loadConversationsSubscription) && !loadConversationsSubscription.isDisposed()) {
            return;
        }
        // Shows the loading container directly without changing state, so setState later replaces
        // it with success or error.
        ui().showLoadingContainer();

        loadConversationsSubscription =
                executeUseCase(inboxUseCase().getConversations(),
                               (Consumer<DisplayInbox>)inbox -> {
                                   // Every emitted DisplayInbox refreshes hasPreviousPage.
                                   // oldestPageHash is only overwritten when a previous page
                                   // exists, and otherwise the false flag alone stops
                                   // loadMoreConversations.
                                   hasPreviousPage = inbox.hasPrevious();
                                                            if (inbox.hasPrevious()) {
                                                                oldestPageHash = splitParameters()
                                                                        .extractPageHash(inbox.getPreviousParams());
                                                            }
                                                            // The newest cursor comes from the first
                                                            // conversation of the batch. For example, a batch [A
                                                            // with hash h1, B with hash h2] sets newestPageHash
                                                            // to h1 before the batch is prepended.
                                                            saveNewestPageHash(inbox.getConversations());
                                                            ui().prependOrUpdate(inbox.getConversations());
                                                        },
                               (Consumer<Throwable>)e -> {
                                   errorResolver().displayError(new MessagingException(e), ui());
                                   // ErrorResolver decides between STATE_LOGIN_ERROR and
                                   // STATE_ERROR after showing the MessagingException, and
                                   // setState then refreshes the containers.
                                   setState(errorResolver().isLoginError(e) ? STATE_LOGIN_ERROR : STATE_ERROR);
                               },
                               () -> {
                                   // On completion the screen switches to content and the saved
                                   // scroll position is restored before newer conversations are
                                   // requested.
                                   setState(STATE_SUCCESS);
                                   ui().onConversationsLoaded();
                                   ui().setScrollPosition(firstViewIndex);
                                   // The non-empty check keeps an empty inbox from reaching
                                   // loadNewestConversations, which would fall back to yet another
                                   // full load.
                                   if (ObjectsUtils.isNotEmpty(newestPageHash)) {
                                       loadNewestConversations();
                                   }
                               });
    }

    /**
     * An empty list leaves the previous newestPageHash in place, so an empty batch never erases
     * the cursor.
     */
    private void saveNewestPageHash(List<DisplayConversation> conversations) {
        if(conversations.size() > 0) {
            newestPageHash = conversations.get(0).getPageHash();
        }
    }

    /**
     * The scroll position is read before the use case is cleared. If a full load is still live,
     * loadConversations returns at once and that running load delivers the results.
     */
    public void reload() {
        firstViewIndex = ui().getScrollPosition();
        inboxUseCase().clear();
        loadConversations();
    }

    /**
     * Guarded like the other loads. Without a newest cursor it runs a full load. Otherwise it asks
     * for conversations newer than newestPageHash and moves the cursor forward with each batch.
     */
    public void loadNewestConversations() {
        if(loadNewestConversationSubscription != null && !loadNewestConversationSubscription.isDisposed()) {
            return;
        }
        if (ObjectsUtils.isEmpty(newestPageHash)) {
            loadConversations();
        } else {
            // Example: with newestPageHash h1, a batch [C with hash h0, A with hash h1] is
            // prepended or updated in Ui and newestPageHash becomes h0. An empty batch keeps h1.
            loadNewestConversationSubscription = executeUseCase(ObservableExecutor.Companion.paramBuilder(inboxUseCase().getNewestConversations(newestPageHash))
                    .onSuccess(newInbox -> {
                        final List<DisplayConversation> conversations = newInbox.getConversations();
                                                                    ui().prependOrUpdate(conversations);
                                                                    saveNewestPageHash(conversations);
                                                                })
                    .onError(error -> errorResolver().displayError(new MessagingException(error), ui()))
                    .onComplete(() ->  ui().onNewConversationsLoaded()));
        }
    }

    /**
     * Needs three things: a known previous page, no live load-more request and a non-empty
     * oldestPageHash. Otherwise the call does nothing, so scrolling to the bottom can call it
     * freely.
     */
    public void loadMoreConversations() {
        if (hasPreviousPage &&
                (ObjectsUtils.isNull(loadMoreConversationsSubscription) || loadMoreConversationsSubscription.isDisposed()) &&
                !ObjectsUtils.isEmpty(oldestPageHash)) {
            loadMoreConversationsSubscription = executeUseCase(inboxUseCase().getMoreConversations(oldestPageHash),
                                                               (Consumer<DisplayInbox>)inbox -> {
                            // Example: a response without a previous page sets hasPreviousPage to
                            // false, and every later call stops at the first condition until a
                            // full load sets it again.
                            hasPreviousPage = inbox.hasPrevious();
                            if (inbox.hasPrevious()) {
                                oldestPageHash = splitParameters().extractPageHash(inbox.getPreviousParams());
                            }
                            // Older conversations are appended at the end of the list. Failures
                            // are shown through ErrorResolver and leave the state field unchanged.
                            ui().appendOrUpdate(inbox.getConversations());
                        },
                                    (Consumer<Throwable>)e -> errorResolver().displayError(new MessagingException(e), ui()));
        }
    }

    public void loginRequiredClicked() {
        ui().goToLoginScreen();
    }

    /**
     * Ui is told about the deletion before the request, and status 5 is tracked. The Boolean
     * result, any error and completion are handled by the three callbacks built below.
     */
    public void deleteConversation(@NonNull DisplayConversation conversation) {
        ui().willDeleteConversation(conversation);
        trackEvent(DeleteConversationEvent.builder()
                           .conversationId(conversation.getConversationId())
                           .partnerId(conversation.getPartnerId())
                           .status(5));
        executeUseCase(deleteConversationUseCase()
                               .execute(conversation.getConversationId()),
                       onDeletingConversation(conversation),
                       onErrorDeletingConversation(conversation),
                       onConversationDeleted(conversation));

    }

    /**
     * The confirmation dialog gets the current bulk selection size. Conversations with integration
     * contexts are refused with the integration error instead.
     */
    public void checkIfShouldDeleteConversation(@NonNull DisplayConversation conversation) {
        if (conversation.getIntegrationContextList().isEmpty()) {
            ui().showDeleteConversationDialog(conversation, getSizeOfBulkSelection().execute());
        } else {
            ui().showDeleteUserErrorWhenIntegrationOnGoing();
        }
    }

    @NonNull
    private Action onConversationDeleted(@NonNull final DisplayConversation conversation) {
        // Runs only when the deletion stream completes. The success status is tracked in the
        // result consumer, so a false result is never also recorded as a success.
        return () -> { };
    }

    /**
     * Tracks status 7 with the conversation's ids and shows a DeleteConversationException.
     * onDeletingConversation reuses it when the server answers false.
     */
    @NonNull
    private Consumer<Throwable> onErrorDeletingConversation(final DisplayConversation conversation) {
        return (error) -> {
            trackEvent(DeleteConversationEvent.builder()
                               .conversationId(conversation.getConversationId())
                               .partnerId(conversation.getPartnerId())
                               .status(7));
            errorResolver().displayError(new DeleteConversationException(error), ui());
        };
    }

    /**
     * A true result tracks status 6, removes the conversation from Ui and shows a snackbar for one
     * conversation. A false result goes through the error path with a ServerException, so it is
     * tracked as 7.
     */
    @NonNull
    private Consumer<Boolean> onDeletingConversation(@NonNull DisplayConversation conversation) {
        return (ok) -> {
            if (ok) {
                trackEvent(DeleteConversationEvent.builder()
                                   .conversationId(conversation.getConversationId())
                                   .partnerId(conversation.getPartnerId())
                                   .status(6));
                ui().didDeleteConversation(conversation);
                ui().showDeleteConversationSnackBar(1);
            } else {
                onErrorDeletingConversation(conversation)
                        .accept(new ServerException());
            }
        };
    }

    /**
     * ViewPresentedEvent is tracked only when there is no saved state, so a restore from a Bundle
     * is not counted again. RTM registration and the cache check then run on every call.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        if(ObjectsUtils.isNull(savedInstanceState)) {
            trackEvent(ViewPresentedEvent.builder());
        }
        registerToRtmEvents().execute();
        // The cache check has no success handler, and its errors are passed to ObjectsUtils.noOp,
        // so a failure never reaches the Ui.
        executeUseCase(SingleExecutor.paramBuilder(checkCacheConversations().execute())
                               .onError(error -> ObjectsUtils.noOp(error)));

    }

    /**
     * Order matters: the presenter registers for notifications and redraws the current state
     * before starting the guarded loads, then subscribes to bus events and syncs the action bar
     * with the bulk selection state.
     */
    @Override
    public void update() {
        registerToNotificationHandlerPool().register(this);
        updateStateUi();
        loadConversations();
        loadUnreadMessagesCounter();
        subscribeToRtmNewMessagesEvents();
        subscribeToRtmDeleteConversationEvents();
        updateActionBar();
    }

    /**
     * Every RtmNewInMessage triggers loadNewestConversations on the execution context's subscribe
     * scheduler. The registration is added to the composite disposable.
     */
    private void subscribeToRtmNewMessagesEvents() {
    addToCompositeDisposable(rtmMessageBus().register(RtmNewInMessage.class,
                                                                   message -> loadNewestConversations(),
                                                                   executionContext().getSubscribeScheduler()));
    }

    /**
     * An RtmDeleteConversationInMessage removes the conversation from the view by its id, without
     * a request or tracking.
     */
    private void subscribeToRtmDeleteConversationEvents() {
        addToCompositeDisposable(rtmMessageBus().register(RtmDeleteConversationInMessage.class,
                                                                   message -> ui()
                                                                           .removeConversationFromView(message.getConversationId()),
                                                                   executionContext().getSubscribeScheduler()));
    }

    /**
     * Runs the base pause first, then saves the scroll position for the next full load and stops
     * receiving notifications. Each bound item presenter is paused and the list emptied, so items
     * bind again on the next display.
     */
    @Override
    public void pause() {
        BasePresenter$$CC.pause(this);
        firstViewIndex = ui().getScrollPosition();
        registerToNotificationHandlerPool().unregister(this);
        for (BasePresenter presenter : boundPresenters()) {
            presenter.pause();
        }
        boundPresenters().clear();
    }

    /**
     * Every notification leads to a refresh of the newest conversations, whatever its content, and
     * the method returns false in all cases.
     */
    @Override
    public boolean notify(MessagingNotification notification) {
        loadNewestConversations();
        return false;
    }

    /**
     * Stores the new state before redrawing, because updateStateUi reads the field rather than the
     * argument.
     */
    private void setState(int state) {
        this.state = state;
        updateStateUi();
    }

    /**
     * Only loading, error and success change the containers. Any other value falls out of the
     * switch and leaves the Ui as it was.
     */
    private void updateStateUi() {
        switch (state) {
            case STATE_LOADING:
                ui().showLoadingContainer();
                break;
            case STATE_ERROR:
                ui().showErrorPanel();
                break;
            case STATE_SUCCESS:
                ui().showContentContainer();
                break;
        }
    }

    /**
     * No duplicate check: a presenter bound twice is listed twice and paused twice in pause.
     */
    @Override
    public void bind(InboxItemPresenter inboxItemPresenter) {
        boundPresenters().add(inboxItemPresenter);
    }

    /**
     * If bulk selection is not active yet, activateBulkSelection switches only the Ui into bulk
     * mode. The conversation is then added, and the count shown is read after the add.
     */
    @Override
    public void addToBulkSelection(DisplayConversation displayConversation) {
        if (!isActiveBulkSelection().execute()) {
            activateBulkSelection();
        }
        addToBulkSelectionUseCase().execute(displayConversation);
        ui().updateBulkSelection(getSizeOfBulkSelection().execute());
        displayConversation.setSelectedToBulkDeletion(true);
    }

    /**
     * The count is refreshed after removal. Reaching zero does not leave bulk mode; that only
     * happens through the deactivation paths.
     */
    @Override
    public void removeFromBulkSelection(DisplayConversation displayConversation) {
        removeFromBulkSelectionUseCase().execute(displayConversation);
        displayConversation.setSelectedToBulkDeletion(false);
        ui().updateBulkSelection(getSizeOfBulkSelection().execute());
    }

    @Override
    public void removePreviousSelection() {
        ui().removePreviousSelection();
    }

    /**
     * In bulk mode a click toggles the selection and returns true, or shows the integration error
     * and returns false. In normal mode it opens the conversation and returns false.
     */
    @Override
    public boolean onConversationClicked(@NonNull DisplayConversation conversation) {
        if (isActiveBulkSelection().execute()) {
            if (conversation.getIntegrationContextList().isEmpty()) {
                if (conversation.isSelectedToBulkDeletion()) {
                    removeFromBulkSelection(conversation);
                } else {
                    addToBulkSelection(conversation);
                }
                return true;
            } else {
                ui().showDeleteUserErrorWhenIntegrationOnGoing();
                return false;
            }
        } else {
            ui().launchConversationScreen(conversation);
            // This event is built here and sent through the MessagingBaseEvent overload, so it
            // skips the from(1) call that the builder overload adds.
            trackEvent(NavigateFromInboxToConversationEvent.builder()
                               .conversationId(conversation.getConversationId())
                               .partnerId(conversation.getPartnerId())
                               .itemId(conversation.getItemId())
                               .itemType(conversation.getItemType())
                               .build());
        }
        return false;
    }

    /**
     * The menu opening is tracked with the conversation's ids and item data before the click is
     * forwarded to Ui.
     */
    @Override
    public void onMenuItemClick(final View view, final DisplayConversation displayConversation) {
        trackEvent(OpenMenuViewEvent.builder()
                           .conversationId(displayConversation.getConversationId())
                           .itemId(displayConversation.getItemId())
                           .itemType(displayConversation.getItemType())
                           .partnerId(displayConversation.getPartnerId()));
        ui().onMenuItemClick(view, displayConversation);
    }

    @Override
    public void showDeleteUserErrorWhenIntegrationOnGoing() {
        ui().showDeleteUserErrorWhenIntegrationOnGoing();
    }

    /**
     * Activates the use case state, then updateActionBar reads that state back to switch the Ui.
     */
    public void onActivateBulkSelectionClicked() {
        isActiveBulkSelection().activate();
        updateActionBar();
    }

    /**
     * The result tells the caller whether the press was used to leave bulk mode. It is false when
     * bulk mode was not active and nothing changed.
     */
    public boolean onBackButtonPressed() {
        boolean isActiveBulkSelection = (isActiveBulkSelection().execute());
        if (isActiveBulkSelection) {
            onDeactivateBulkSelectionClicked();
        }
        return isActiveBulkSelection;
    }

    /**
     * Deactivation goes through RemoveFromBulkSelection.deactivate, then the action bar is synced
     * with the new state.
     */
    public void onDeactivateBulkSelectionClicked() {
        removeFromBulkSelectionUseCase().deactivate();
        updateActionBar();
    }

    public void onAttemptsToDeleteBulkConversations() {
        ui().showBulkDeletionConfirmationDialog(getSizeOfBulkSelection().execute());
    }

    /**
     * The selection size is read before the request, so the snackbar shows the count as it stood
     * when deletion began. For example, 3 selected conversations give a snackbar for 3 even if one
     * of them fails.
     */
    public void onDeleteBulkConversationAfterVerificationClicked() {
        trackEvent(DeleteConversationEvent.builder()
                           .status(5));
        final int previousSelectionSize = getSizeOfBulkSelection().execute();
        executeUseCase(deleteBulkSelection().execute(),
                       onDeletingBulkConversations(),
                       onErrorDeletingBulkConversations(),
                         () -> {
                            ui().showDeleteConversationSnackBar(previousSelectionSize);
                            // Bulk mode ends after completion only if the selection has become
                            // empty. Otherwise the remaining conversations stay selected for
                            // another attempt.
                            if (getSizeOfBulkSelection().isEmpty()) {
                                removeFromBulkSelectionUseCase().deactivate();
                                updateActionBar();
                            }
                        });
    }

    /**
     * Each pair carries a conversation and its deletion result. A true result tracks status 6 with
     * its ids and removes it from Ui. A false result goes through the shared error consumer with a
     * ServerException.
     */
    @NonNull
    private Consumer<Pair<DisplayConversation, Boolean>> onDeletingBulkConversations() {
        return (conversationOperationSuccessPair -> {
            final DisplayConversation conversation = conversationOperationSuccessPair.first();
            if (conversationOperationSuccessPair.second()) {
                trackEvent(DeleteConversationEvent.builder()
                                   .conversationId(conversation.getConversationId())
                                   .partnerId(conversation.getPartnerId())
                                   .status(6));
                ui().didDeleteConversation(conversation);
            } else {
                onErrorDeletingBulkConversations().accept(new ServerException());
            }
        });
    }

    /**
     * Used for each failed pair and for a stream error. It tracks status 7 without conversation
     * ids and refreshes the selection count shown in Ui.
     */
    @NonNull
    private Consumer<Throwable> onErrorDeletingBulkConversations() {
        return error -> {
            errorResolver().displayError(new DeleteConversationException(error), ui());
            trackEvent(DeleteConversationEvent.builder().status(7));
            ui().updateBulkSelection(getSizeOfBulkSelection().execute());
        };
    }

    /**
     * Every builder passed here is stamped with from(1) before being built. All tracking in this
     * class goes through this overload except the navigation event.
     */
    private void trackEvent(MessagingBaseEventBuilder builder) {
        trackEvent(builder.from(1).build());
    }

    private void trackEvent(MessagingBaseEvent messagingEvent) {
        trackerManager().trackEvent(messagingEvent);
    }

    /**
     * Makes the Ui match the use case: active bulk selection shows bulk mode with its count,
     * anything else shows the normal bar.
     */
    public void updateActionBar() {
        if (isActiveBulkSelection().execute()) {
            activateBulkSelection();
        } else {
            deactivateBulkSelection();
        }
    }

    private void deactivateBulkSelection() {
        ui().deactivateBulkSelection();
    }

    /**
     * Bulk mode is always shown together with the current count, so callers don't need a separate
     * updateBulkSelection call.
     */
    private void activateBulkSelection() {
        ui().activateBulkSelection();
        ui().updateBulkSelection(getSizeOfBulkSelection().execute());
    }

    @Override
    @NonNull
    public abstract Ui ui();

    /**
     * This override and the ones below forward to the static helpers of Presenter$$CC or
     * BasePresenter$$CC, passing this presenter as the first argument.
     */
    @Override
    public void save(Bundle outState) {
        Presenter$$CC.save(this, outState);
    }

    @Override
    public void initialize() {
        Presenter$$CC.initialize(this);
    }

    @Override
    public void addToCompositeDisposable(Disposable disposable) {
        BasePresenter$$CC.addToCompositeDisposable(this, disposable);
    }

    @Override
    public void clearPendingSubscriptions() {
        BasePresenter$$CC.clearPendingSubscriptions(this);
    }

    @Override
    public boolean consumeError(UiError error) {
        return BasePresenter$$CC.consumeError(this, error);
    }

    @Override
    public ErrorFactory errorFactory() {
        return BasePresenter$$CC.errorFactory(this);
    }

    /**
     * The Disposable returned by these overloads is what the guard fields store and test with
     * isDisposed.
     */
    @Override
    public Disposable executeUseCase(ObservableExecutor.Parameters.Builder builder) {
        return BasePresenter$$CC.executeUseCase(this, builder);
    }

    @Override
    public Disposable executeUseCase(SingleExecutor.Parameters.Builder builder) {
        return BasePresenter$$CC.executeUseCase(this, builder);
    }

    @Override
    public Disposable executeUseCase(Flowable flowable, Consumer onNext) {
        return BasePresenter$$CC.executeUseCase(this, flowable, onNext);
    }

    @Override
    public Disposable executeUseCase(Flowable flowable, Consumer onNext, Consumer onError) {
        return BasePresenter$$CC.executeUseCase(this, flowable, onNext, onError);
    }

    @Override
    public Disposable executeUseCase(Maybe maybe, Consumer onSuccess) {
        return BasePresenter$$CC.executeUseCase(this, maybe, onSuccess);
    }

    @Override
    public Disposable executeUseCase(Observable observable) {
        return BasePresenter$$CC.executeUseCase(this, observable);
    }

    @Override
    public Disposable executeUseCase(Observable observable, Consumer onNext) {
        return BasePresenter$$CC.executeUseCase(this, observable, onNext);
    }

    @Override
    public Disposable executeUseCase(Observable observable, Consumer onNext, Consumer onError) {
        return BasePresenter$$CC.executeUseCase(this, observable, onNext, onError);
    }

    @Override
    public Disposable executeUseCase(Observable observable, Consumer onNext, Consumer onError, Action onComplete) {
        return BasePresenter$$CC.executeUseCase(this, observable, onNext, onError, onComplete);
    }

    @Override
    public Disposable executeUseCase(Single single) {
        return BasePresenter$$CC.executeUseCase(this, single);
    }

    @Override
    public Consumer notifyError() {
        return BasePresenter$$CC.notifyError(this);
    }

    @Override
    public ObservableExecutor observableExecutor() {
        return BasePresenter$$CC.observableExecutor(this);
    }

    @Override
    public SingleExecutor singleExecutor() {
        return BasePresenter$$CC.singleExecutor(this);
    }

    @Override
    public void terminate() {
        BasePresenter$$CC.terminate(this);
    }

    /**
     * Callback handed to Ui.showMessage. blockUser passes one that calls unblockUser for the same
     * partner.
     */
    public interface UndoAction {
        void execute();
    }

    /**
     * View contract the presenter drives. Each call is made from the presenter's callbacks, which
     * the execution context schedules.
     */
    public interface Ui extends BasePresenter.Ui {
        /**
         * Receives older conversations from loadMoreConversations, to be placed at the end of the
         * list.
         */
        void appendOrUpdate(List<DisplayConversation> displayInbox);

        /**
         * Receives conversations from full loads and from newest-conversation batches, to be
         * placed at the start of the list.
         */
        void prependOrUpdate(List<DisplayConversation> displayInbox);

        void removeConversationFromView(String conversationId);

        void showDeleteConversationDialog(DisplayConversation conversation, int selectionSize);

        void showMessage(int messageId);

        void showMessage(int messageId, UndoAction undoAction);

        void onConversationsLoaded();

        void showContentContainer();

        void showErrorPanel();

        void showLoadingContainer();

        void onNewConversationsLoaded();

        void showEmptyListPanel();

        void showDeleteUserErrorWhenIntegrationOnGoing();

        void goToLoginScreen();

        void loginRequired();

        void showGenericError(@StringRes int defaultErrorMessage);

        void launchConversationScreen(DisplayConversation displayConversation);

        void willDeleteConversation(DisplayConversation displayConversation);

        void didDeleteConversation(DisplayConversation displayConversation);

        void didUserCheckedIsNotBlocked(String partnerId);

        void didUserCheckedIsBlocked(String partnerId, boolean isBlocked);

        void showBlockUserErrorWhenIntegrationOnGoing();

        void onMenuItemClick(final View view, final DisplayConversation displayConversation);

        void showDeleteConversationSnackBar(int conversationsSelected);

        void  updateBulkSelection(int sizeBulkSelection);

        void activateBulkSelection();

        void deactivateBulkSelection();

        void showBulkDeletionConfirmationDialog(int size);

        void removePreviousSelection();

        /**
         * Paired with getScrollPosition: the presenter stores the value in pause and reload and
         * hands it back after a full load completes.
         */
        void setScrollPosition(int firstViewIndex);

        int getScrollPosition();
    }
}
