/*
 * Holds one immutable set of message dependencies and turns a Ui into a message presenter on
 * demand. The three provideMessagePresenter overloads all end in the four-argument form, which
 * hands the Ui and every stored dependency to a Creator. A caller may swap the Creator, the click
 * listener or the DeleteMessage for one call, while everything else comes from the factory. The
 * default CREATOR builds a TextMessagePresenter. Nothing is cached, so every call runs the Creator
 * again.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.actions.UpdateAttachmentStatus;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.usecases.DeleteMessage;
import com.oblera.domain.messaging.usecases.DownloadFile;

@AutoValue
public abstract class MessagePresenterFactory {

    /**
     * The default creator receives all fifteen values in Creator order, but it forwards them by
     * position to TextMessagePresenter.create, whose order differs: listener and deleteMessage
     * come before isActiveDisplayMessageStatus. Any change to the argument order here must follow
     * that method's signature.
     */
    private static final Creator CREATOR =
            (
                    ui,
                    messageStatusPrinter,
                    binder,
                    downloadPriorityManager,
                    downloadFile,
                    permissions,
                    isActiveDisplayMessageStatus,
                    listener,
                    updateMessageDAO,
                    deleteMessage,
                    validateAttachmentStatus,
                    updateAttachmentStatus,
                    messageClickHandler,
                    getPartnerFromConversationId,
                    isNetworkAvailable
            ) ->
                    TextMessagePresenter.create(ui, messageStatusPrinter, binder, listener, deleteMessage, isActiveDisplayMessageStatus, messageClickHandler, getPartnerFromConversationId, isNetworkAvailable);

    public static MessagePresenterFactory create(
            MessagePresenterBinder binder,
            MessageClickListener listener,
            DownloadPriorityManager downloadPriorityManager,
            DownloadFile downloadFile,
            PermissionResolver permissionResolver,
            UpdateMessageDAO updateMessageDAO,
            boolean isActiveDisplayMessageStatus,
            Context context,
            DeleteMessage deleteMessage,
            MessageStatusPrinter messageStatusPrinter,
            ValidateAttachmentStatus validateAttachmentStatus,
            UpdateAttachmentStatus updateAttachmentStatus,
            MessageClickHandler messageClickHandler,
            GetPartnerFromConversationId getPartnerFromConversationId,
            IsNetworkAvailable isNetworkAvailable)
    {
        // AutoValue's generated constructor rejects null for every non-primitive property not
        // marked @Nullable. A null dependency therefore fails here with NullPointerException
        // instead of later inside a presenter.
        return new AutoValue_MessagePresenterFactory(
                binder,
                listener,
                downloadPriorityManager,
                downloadFile,
                permissionResolver,
                updateMessageDAO,
                isActiveDisplayMessageStatus,
                context,
                deleteMessage,
                messageStatusPrinter,
                validateAttachmentStatus,
                updateAttachmentStatus,
                messageClickHandler,
                getPartnerFromConversationId,
                isNetworkAvailable
        );
    }

    @NonNull
    abstract MessagePresenterBinder messagePresenterBinder();

    @NonNull
    abstract MessageClickListener messageClickListener();

    @NonNull
    abstract DownloadPriorityManager downloadPriorityManager();

    @NonNull
    abstract DownloadFile downloadFile();

    @NonNull
    abstract UpdateMessageDAO updateMessageDAO();

    /**
     * A primitive boolean, so it is the only property with no null check. The same flag reaches
     * every presenter this factory creates.
     */
    abstract boolean isActiveDisplayMessageStatus();

    @NonNull
    abstract Context context();

    @NonNull
    abstract DeleteMessage deleteMessage();

    @NonNull
    abstract MessageStatusPrinter messageStatusPrinter();

    @NonNull
    abstract ValidateAttachmentStatus validateAttachmentStatus();

    @NonNull
    abstract UpdateAttachmentStatus updateAttachmentStatus();

    @NonNull
    abstract PermissionResolver permissionResolver();
    @NonNull
    abstract MessageClickHandler messageClickHandler();

    @NonNull
    abstract GetPartnerFromConversationId getPartnerFromConversationId();

    @NonNull
    abstract IsNetworkAvailable isNetworkAvailable();

    /**
     * Default path: it uses the stored listener, the built-in CREATOR and the stored
     * DeleteMessage, so the result is whatever TextMessagePresenter.create returns for this Ui.
     */
    public MessagePresenterInterface provideMessagePresenter(@NonNull MessagePresenterInterface.Ui ui) {
        return provideMessagePresenter(ui, messageClickListener(), CREATOR, deleteMessage());
    }

    /**
     * Same as the one-argument form but with a Creator from the caller, for example one that
     * builds a different presenter type from the same dependencies.
     */
    public MessagePresenterInterface provideMessagePresenter(
            @NonNull MessagePresenterInterface.Ui ui,
            @NonNull Creator customCreator
    ) {
        return provideMessagePresenter(ui, messageClickListener(), customCreator, deleteMessage());
    }

    public MessagePresenterInterface provideMessagePresenter(
            @NonNull MessagePresenterInterface.Ui ui,
            @NonNull MessageClickListener customListener,
            @NonNull Creator customCreator,
            DeleteMessage customDeleteMessage
    ) {
        return customCreator.execute(
                ui,
                messageStatusPrinter(),
                messagePresenterBinder(),
                downloadPriorityManager(),
                downloadFile(),
                permissionResolver(),
                isActiveDisplayMessageStatus(),
                customListener,
                updateMessageDAO(),
                customDeleteMessage,
                validateAttachmentStatus(),
                updateAttachmentStatus(),
                messageClickHandler(),
                getPartnerFromConversationId(),
                isNetworkAvailable()
        );
    }

    /**
     * It has one abstract method, so a lambda can implement it, as CREATOR does. Arguments are
     * matched by position only, so adding or reordering a parameter means updating CREATOR, the
     * four-argument provideMessagePresenter and any custom creators together.
     */
    public interface Creator {
        @NonNull
        MessagePresenterInterface execute(@NonNull MessagePresenterInterface.Ui ui,
                                          MessageStatusPrinter messageStatusPrinter,
                                          MessagePresenterBinder messagePresenterBinder,
                                          DownloadPriorityManager downloadPriorityManager,
                                          DownloadFile downloadFile,
                                          PermissionResolver permissionResolver,
                                          boolean isActiveDisplayMessageStatus,
                                          MessageClickListener messageClickListener,
                                          UpdateMessageDAO updateMessageDAO,
                                          DeleteMessage deleteMessage,
                                          ValidateAttachmentStatus validateAttachmentStatus,
                                          UpdateAttachmentStatus updateAttachmentStatus,
                                          MessageClickHandler messageClickHandler,
                                          GetPartnerFromConversationId getPartnerFromConversationId,
                                          IsNetworkAvailable isNetworkAvailable
        );
    }
}
