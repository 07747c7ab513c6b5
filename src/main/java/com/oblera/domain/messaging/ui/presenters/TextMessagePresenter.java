/*
 * Presents one text message in a conversation row and turns user taps into actions. The factory
 * builds the value object, and render stores a message and refreshes the row through update.
 * initialize subscribes once to the network-state stream and once to a partner lookup for the
 * message's conversation; the disposables keep repeated calls from subscribing twice. The network
 * flag it caches is read later when the status is printed. Clicks, long clicks, trash and avatar
 * taps go to the binder, the click handler or the delete use case, depending on message state.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.usecases.DeleteMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

@AutoValue
public abstract class TextMessagePresenter implements MessagePresenterInterface<MessagePresenterInterface.Ui> {
    /**
     * Stays null until render is called; handlers that check it log an error instead of acting on
     * a missing message.
     */
    @Nullable
    private Message message;
    /**
     * Starts as true so a status printed before the first network event assumes connectivity; the
     * network subscription overwrites it on each emitted value.
     */
    private boolean isNetworkAvailable = true;
    /**
     * Kept so initialize subscribes again only when there is no subscription yet or the old one
     * was disposed.
     */
    @Nullable
    private Disposable isNetworkAvailableDisposable;
    /**
     * Same guard as the network subscription, for the partner lookup of the current message's
     * conversation.
     */
    @Nullable
    private Disposable partnerDisposable;


    @NonNull
    abstract MessagePresenterBinder messagePresenterBinder();

    @NonNull
    abstract IsNetworkAvailable isNetworkAvailable();

    @NonNull
    abstract DeleteMessage deleteMessage();

    @NonNull
    abstract MessageClickHandler clickHandler();

    @NonNull
    abstract MessageStatusPrinter messageStatusPrinter();

    @NonNull
    abstract GetPartnerFromConversationId getPartnerFromConversationId();

    @Nullable
    abstract MessageClickListener messageClickListener();


    static TextMessagePresenter create(ExecutionContext executionContext, Ui ui, MessageStatusPrinter messageStatusPrinter,
                                       MessagePresenterBinder messagePresenterBinder,
                                       MessageClickListener messageClickListener,
                                       DeleteMessage deleteMessage,
                                       boolean showMessageStatus, MessageClickHandler clickHandler,
                                       GetPartnerFromConversationId getPartnerFromConversationId,
                                       IsNetworkAvailable isNetworkAvailable) {
        // The arguments follow the order of the value class constructor, with a fresh
        // CompositeDisposable between the execution context and the ui.
        final TextMessagePresenter textMessagePresenter = new AutoValue_TextMessagePresenter(
                executionContext,
                new CompositeDisposable(),
                ui,
                messageStatusPrinter,
                messagePresenterBinder,
                messageClickListener,
                deleteMessage,
                clickHandler,
                getPartnerFromConversationId,
                isNetworkAvailable);

        // Hiding the status is done once at creation, so a presenter built with showMessageStatus
        // false never shows a status view.
        if (!showMessageStatus) {
            textMessagePresenter.ui().removeStatus();
        }
        return textMessagePresenter;
    }

    public static TextMessagePresenter create(Ui ui, MessageStatusPrinter messageStatusPrinter,
                                              MessagePresenterBinder messagePresenterBinder,
                                              MessageClickListener messageClickListener,
                                              DeleteMessage deleteMessage,
                                              boolean showMessageStatus, MessageClickHandler clickHandler,
                                              GetPartnerFromConversationId getPartnerFromConversationId,
                                              IsNetworkAvailable isNetworkAvailable) {
        // Supplies the execution context from ExecutionContext.createIoMainThread() and passes the
        // other arguments through unchanged.
        return create(ExecutionContext.createIoMainThread(),
                ui, messageStatusPrinter, messagePresenterBinder,
                messageClickListener, deleteMessage, showMessageStatus, clickHandler,
                getPartnerFromConversationId, isNetworkAvailable);
    }

    @Override
    public void initialize(Bundle savedState) {

        // Each network value only updates the cached flag and does not redraw; the new value shows
        // up on the next update. Errors are swallowed with noOp.
        if (ObjectsUtils.isNull(isNetworkAvailableDisposable) || isNetworkAvailableDisposable.isDisposed()) {
            isNetworkAvailableDisposable = executeUseCase(isNetworkAvailable().listen(),
                    isNetworkAvailable -> this.isNetworkAvailable = isNetworkAvailable,
                    error -> ObjectsUtils.noOp(error));
        }

        // A call made before render has no message, so the partner lookup is skipped here and
        // tried again on a later call once a message is set.
        if ((ObjectsUtils.isNull(partnerDisposable) || partnerDisposable.isDisposed())
                && ObjectsUtils.isNonNull(message)) {
            // An empty Optional leaves the avatar untouched; a present partner sets the avatar
            // from its profile picture URL.
            partnerDisposable = executeUseCase(getPartnerFromConversationId().execute(message.getConversation()),
                    optionalPartner -> optionalPartner.ifPresent(partner ->
                                    ui().setAvatarUrl(partner.getProfilePictureUrl())
                            )
                    ,
                    error -> ObjectsUtils.noOp(error));
        }
    }

    @Override
    public void render(@NonNull Message message) {
        ObjectsUtils.requireNonNull(message, "Attempt to set a null message");
        // The message is stored before update runs, because update reads the field.
        this.message = message;
        update();
    }

    @Override
    public void update() {
        // initialize runs before each status refresh, so a presenter reused for a new message can
        // start the subscriptions it still lacks.
        initialize();
        if (ObjectsUtils.isNonNull(message)) {
            // The status uses the cached network flag, which is true until the stream reports
            // otherwise.
            messageStatusPrinter().showStatus(this.message, ui(), isNetworkAvailable);
            markAsRead();
        } else {
            Timber.e("Attempt to update of null message");
        }
    }

    @Override
    public void showAvatar() {
        if (ObjectsUtils.isNonNull(message)) {
            ui().showAvatar(true);
        } else {
            Timber.e("Attempt to show avatar of null message");
        }
    }

    private void markAsRead() {
        // All three must hold: for example, an unread incoming message with a server id is
        // reported to the binder, while an outgoing one or one not yet known to the server is not.
        if (message.isNonRead() && message.isDirectionIn() && message.hasServerId()) {
            messagePresenterBinder().doMarkMessageAsRead(message);
        }
    }

    @Override
    public void onContentLongClick() {
        messagePresenterBinder().onContentLongPressed(this.message);
    }

    @Override
    public void onContentClick() {
        MessageClickListener messageClickListener = messageClickListener();
        // The external listener gets the click first; when it returns true the click is consumed
        // and nothing below runs.
        if (ObjectsUtils.isNull(messageClickListener) || !messageClickListener.onMessageClicked()) {
            ui().hideErrorView();
            // A failed message is retried through the binder instead of going to the normal click
            // handler.
            if (message.isStatusFailed()) {
                messagePresenterBinder().onRetry(this.message);
            } else {
                clickHandler().execute(ui(), message);
            }
        }
    }

    @Override
    public void onTrashClick() {
        if (ObjectsUtils.isNonNull(message)) {
            // Deletes by message id through the single-argument executeUseCase, which passes no
            // result or error callback.
            executeUseCase(deleteMessage().execute(message.getId()));
        } else {
            Timber.e("Attempt to delete a null message");
        }
    }

    @Override
    public void onAvatarClick() {
        messagePresenterBinder().avatarClicked();
    }

    @Override
    public void onAttachmentClick() {

    }
}
