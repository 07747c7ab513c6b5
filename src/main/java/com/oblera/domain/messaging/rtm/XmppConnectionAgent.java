/*
 * Connects the app to an XMPP real-time messaging service and keeps that connection in step with
 * login state and app foreground or background state. onLogin fetches credentials through the
 * authenticated session and connects with nested retries. After an error close, reconnect tries a
 * resume first and then falls back to a full login. loginSubscription is shared between the login
 * and reconnect paths, so only one attempt runs at a time and logout or background can cancel it.
 * Incoming packets update the repositories and are then forwarded on the event bus, and typing
 * events are sent only for conversations whose item id and JID are known.
 */
package com.oblera.domain.messaging.rtm;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.RtmAgent;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.model.Conversation;
import com.oblera.domain.messaging.model.RealTimeStatusRepository;
import com.oblera.domain.messaging.model.rtm.ErrorMessage;
import com.oblera.domain.messaging.model.rtm.RtmMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmBlockedUserInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmConnectedInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmDeleteConversationInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmPartnerReceivedInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmReconnectingMessage;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.repositories.repository.BlockRepository;
import com.oblera.domain.messaging.repositories.repository.ConversationRepository;
import com.oblera.domain.messaging.repositories.repository.InboxRepository;
import com.oblera.domain.messaging.repositories.repository.MessagesRepository;
import com.oblera.domain.messaging.repositories.repository.PartnerRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.rtm.repository.XmppCredentialsRepository;
import com.oblera.domain.messaging.rtm.source.XmppConnection;
import com.oblera.domain.messaging.rtm.source.XmppConnectionListener;
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDTO;
import com.oblera.domain.messaging.rtm.utils.ForegroundChecker;
import com.oblera.domain.messaging.rtm.utils.ForegroundListener;
import com.oblera.domain.messaging.rtm.utils.RetryPolicy;
import com.oblera.domain.messaging.usecases.CloseSession;
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

@AutoValue
public abstract class XmppConnectionAgent
        implements RtmAgent, XmppConnectionListener, ForegroundListener, CloseSession {

    /**
     * Built with this agent as its listener, so connection callbacks and packets come back here
     * unless Builder.build swaps in another connection.
     */
    private @NonNull XmppConnection xmppConnection = new XmppConnection(this);
    /**
     * Holds the running login or reconnect chain, and a non-disposed value is what isConnecting
     * treats as "in progress".
     */
    private @Nullable Disposable loginSubscription;
    /**
     * Set by onLogin and cleared only by onLogout, so a move to the background keeps it true and
     * foreground can reconnect.
     */
    private boolean loggedIn;
    /**
     * Set on the first successful connect and not cleared anywhere in this class, so foreground
     * then chooses reconnect(false) over a full onLogin.
     */
    private boolean wasConnected;

    @NonNull
    abstract AuthenticatedAgent authenticatedAgent();

    @NonNull
    abstract BlockRepository blockRepository();

    @NonNull
    abstract ConversationRepository conversationRepository();

    @NonNull
    abstract InboxRepository inboxRepository();

    @NonNull
    abstract MessagesRepository messagesRepository();

    @NonNull
    abstract PartnerRepository partnerRepository();

    @NonNull
    abstract XmppCredentialsRepository credentialsRepository();

    @NonNull
    abstract ForegroundChecker foregroundChecker();

    @NonNull
    abstract RealTimeStatusRepository realTimeStatusRepository();

    @NonNull
    abstract RegisterToRtmEvents registerToRtmEvents();

    @NonNull
    abstract RetryPolicy retryPolicy();

    @NonNull
    abstract RtmMessageBus xmppEventBus();

    @NonNull
    abstract ObservableExecutor observableExecutor();

    public static Builder builder() {
        return new AutoValue_XmppConnectionAgent.Builder();
    }

    @Override
    public synchronized void onLogin() {
        // Set before the early returns, so a login requested while in the background is remembered
        // and carried out by foreground().
        loggedIn = true;

        if (xmppConnection.isAuthenticated() || !foregroundChecker().isForeground()) {
            return;
        }

        // A login already in flight is cancelled and replaced, so a repeated onLogin restarts the
        // attempt rather than running two in parallel.
        if (isConnecting()) {
            loginSubscription.dispose();
        }

        registerToRtmEvents().execute();
        // The retry counter is reset so the new attempt starts with the full retry budget, not one
        // used up by earlier failures.
        retryPolicy().cleanCounter();
        loginSubscription = observableExecutor()
                .execute(ObservableExecutor.Companion.paramBuilder(internalLogin())
                        .onSuccess(onLoginSucceed())
                        .onError(onLoginFailed()));

    }

    /**
     * The inner retryWhen wraps connect in defer, so each retry calls connect again with the same
     * credentials. The outer retryWhen resubscribes the whole chain, so credentials are fetched
     * again from the repository each time.
     */
    private Observable<Boolean> internalLogin() {
        return getCredentials()
                .filter(noDelayRequired())
                .flatMap(dto -> Observable.defer(() -> xmppConnection.connect(dto))
                        .retryWhen(retryPolicy().getXmppRetryPolicy()))
                .retryWhen(retryPolicy().getMcRetryPolicy())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @NonNull
    private Predicate<XmppCredentialsDTO> noDelayRequired() {
        // Credentials that ask for a delay or report no conversations are dropped, so no connect
        // attempt is made for them.
        return dto -> !dto.isDelay() && dto.hasConversations();
    }

    private boolean isConnecting() {
        return loginSubscription != null && !loginSubscription.isDisposed();
    }

    @Override
    public Observable<Boolean> onLogout() {
        // The flag is cleared and credentials wiped before disconnecting, so a later foreground()
        // does not try to log back in.
        loggedIn = false;
        credentialsRepository().clear();
        return internalLogout();
    }

    private Observable<Boolean> internalLogout() {
        // An in-flight login or reconnect is disposed first, so it cannot finish and reconnect
        // after the disconnect has been requested.
        if (isConnecting()) {
            loginSubscription.dispose();
        }
        return xmppConnection.disconnect();
    }

    private Consumer<Throwable> onLoginFailed() {
        return e -> {
            Timber.e(e, "RTM onError");
            // The failure is posted on the event bus so listeners learn of it, and the counter is
            // reset for the next attempt.
            xmppEventBus().post(ErrorMessage.create(e));
            retryPolicy().cleanCounter();
        };
    }

    private Consumer<Boolean> onLoginSucceed() {
        return b -> {
            Timber.d("RTM Connected");
            wasConnected = true;
            // The status is updated and the bus notified on both the login path and the reconnect
            // path, since both subscribe with this consumer.
            realTimeStatusRepository().populateInternalStatus("connected");
            xmppEventBus().post(new RtmConnectedInMessage());
            retryPolicy().cleanCounter();
        };
    }

    private Observable<XmppCredentialsDTO> getCredentials() {
        // The credentials request runs inside the authenticated session and is keyed by that
        // session's id.
        return authenticatedAgent().executeWithSession(messaging ->
                credentialsRepository().getCredentials(messaging.getId())
        );
    }

    @Override
    public void connected(XmppConnection connection) {

    }

    @Override
    public void authenticated(XmppConnection connection, boolean resumed) {

    }

    @Override
    public void connectionClosed() {

    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // Passes true, whereas foreground() passes false, so the retry policy can tell an error
        // close from a return to the foreground.
        reconnect(true);
    }

    /**
     * Returns without action while another login or reconnect is running. The new chain is stored
     * in loginSubscription, so logout and background can dispose it as well.
     */
    synchronized void reconnect(boolean firstAttempt) {
        if (isConnecting()) {
            return;
        }
        xmppEventBus().post(new RtmReconnectingMessage());
        realTimeStatusRepository().populateInternalStatus("reconnecting");

        // Falls back to a full login if the reconnection attempt fails
        loginSubscription = retryPolicy()
                .reconnect(firstAttempt, () -> xmppConnection.reconnect())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(retryPolicy().executeAfterDelay(() -> internalLogin()))
                .subscribe(onLoginSucceed(), onLoginFailed());
    }

    @Override
    public void reconnectingIn(int seconds) {

    }

    @Override
    public void reconnectionSuccessful() {

    }

    @Override
    public void reconnectionFailed(Exception e) {

    }

    @Override
    public void pingFailed() {

    }

    @Override
    public void processPacket(RtmMessage message) {
        // Repositories are updated before the message is posted, and each packet goes on the bus
        // whatever its type.
        internalProcess(message);
        xmppEventBus().post(message);
    }

    private void internalProcess(RtmMessage message) {
        // The type checks are independent ifs, not else-ifs. A packet matches at most the branches
        // for its types, and populateEvent at the end runs for every message.
        if (message instanceof RtmPartnerReceivedInMessage) {
            RtmPartnerReceivedInMessage partnerReceivedInMessage = (RtmPartnerReceivedInMessage) message;
            messagesRepository().populateAsRead(partnerReceivedInMessage.getMessageUri());
        }
        if (message instanceof RtmDeleteConversationInMessage) {
            RtmDeleteConversationInMessage deleteConversationInMessage = (RtmDeleteConversationInMessage) message;
            inboxRepository().populateRemovedConversation(deleteConversationInMessage.getRtmInMessage().getToUserId(),
                    deleteConversationInMessage.getConversationId());
        }
        if (message instanceof RtmBlockedUserInMessage) {
            RtmBlockedUserInMessage blockedUserInMessage = (RtmBlockedUserInMessage) message;
            BlockUserDTO dto = BlockUserDTO.create(blockedUserInMessage.getBlockedUserId(), blockedUserInMessage.isBlocked());
            blockRepository().populateUser(dto);
        }
        realTimeStatusRepository().populateEvent(message);
    }

    @Override
    public Single<Boolean> sendStartTyping(ConversationRequest request) {
        return sendEvent(request, true);
    }

    @Override
    public Single<Boolean> sendStopTyping(ConversationRequest request) {
        return sendEvent(request, false);
    }

    private Single<Boolean> sendEvent(ConversationRequest request, boolean typing) {
        // When the conversation lacks the needed info, the result is false and nothing is sent.
        return requestEventInfo(request).flatMap(optional ->
                optional.flatMapIfPresent(
                        Single.just(false),
                        dto -> xmppConnection.sendComposing(dto.userJid(), dto.itemId(), typing)));
    }

    /**
     * Yields an empty Optional unless the stored conversation exists and has both an item id and a
     * JID.
     */
    private Single<Optional<InfoDTO>> requestEventInfo(@NonNull ConversationRequest request) {
        return conversationRepository()
                .getConversationSingleFromDatabase(request)
                .map(optional -> optional
                        .filter(Conversation::hasItemId)
                        .filter(Conversation::hasJid)
                        .map(model -> InfoDTO.create(model.getItemId(), model.getJid())));
    }

    @Override
    public void foreground() {
        Timber.d("App in foreground...");
        // Acts only for a logged-in user whose connection is down. A user who has logged out, or
        // one already connected, is left alone.
        if (loggedIn && !xmppConnection.isConnected()) {
            Timber.d("Reconnecting...");
            retryPolicy().cleanCounter();

            if (this.wasConnected) {
                reconnect(false);
            } else {
                // onLogin checks isForeground and isAuthenticated again, so it still returns early
                // if the app is not in the foreground.
                onLogin();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void background() {
        Timber.d("App in background...");
        Timber.d("Disconnecting...");
        // Disconnects without clearing loggedIn or credentials, unlike onLogout, so foreground()
        // can restore the session.
        observableExecutor().execute(ObservableExecutor.Companion.paramBuilder(internalLogout())
                .onSuccess(b -> Timber.d("Disconnected"))
                .onError(e -> Timber.e(e, "Error disconnecting"))
        );
    }

    @Override
    public void closeSession() {
        observableExecutor().clear();
    }

    @AutoValue
    abstract static class InfoDTO {

        @NonNull
        abstract String itemId();

        @NonNull
        abstract String userJid();

        public static InfoDTO create(String itemId, String userJid) {
            return new AutoValue_XmppConnectionAgent_InfoDTO(itemId, userJid);
        }
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Kept outside the AutoValue properties because the agent's connection field is not an
         * abstract property, so build() sets it after construction.
         */
        private XmppConnection xmppConnection;

        abstract XmppConnectionAgent autoBuild();

        public abstract Builder authenticatedAgent(AuthenticatedAgent authenticatedAgent);

        public abstract Builder blockRepository(BlockRepository blockRepository);

        public abstract Builder messagesRepository(MessagesRepository messagesRepository);

        public abstract Builder conversationRepository(ConversationRepository conversationRepository);

        public abstract Builder inboxRepository(InboxRepository inboxRepository);

        public abstract Builder partnerRepository(PartnerRepository partnerRepository);

        public abstract Builder credentialsRepository(XmppCredentialsRepository credentialsRepository);

        public abstract Builder foregroundChecker(ForegroundChecker foregroundChecker);

        public abstract Builder registerToRtmEvents(RegisterToRtmEvents registerToRtmEvents);

        public abstract Builder realTimeStatusRepository(RealTimeStatusRepository realTimeStatusRepository);

        public abstract Builder xmppEventBus(RtmMessageBus rtmMessageBus);

        public abstract Builder retryPolicy(RetryPolicy retryPolicy);

        public abstract Builder observableExecutor(ObservableExecutor observableExecutor);

        public Builder xmppConnection(XmppConnection xmppConnection) {
            this.xmppConnection = xmppConnection;
            return this;
        }

        public XmppConnectionAgent build() {
            XmppConnectionAgent agent = autoBuild();
            // A supplied connection replaces the default one
            if (ObjectsUtils.isNonNull(xmppConnection)) {
                agent.xmppConnection = xmppConnection;
            }
            // Every built agent is registered for foreground and background callbacks right after
            // construction.
            agent.foregroundChecker().addListener(agent);
            return agent;
        }
    }
}
