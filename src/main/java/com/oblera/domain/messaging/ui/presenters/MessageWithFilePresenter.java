/*
 * Presents a chat message that carries a file attachment and keeps its view in step with the
 * attachment's state. render stores the message and calls update. update sets up the network and
 * partner-avatar subscriptions, prints the status, marks qualifying messages read, and asks
 * ValidateAttachmentStatus for a fresh model. That model's attachment status then picks which Ui
 * state to show. Click handlers read the same message field to request permission, retry, open the
 * file or start a download, so render is expected to run before them.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.actions.UpdateAttachmentStatus;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.AttachmentTypeWrapper;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.model.MessageWithAttachment;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.ui.utils.RequestCodes;
import com.oblera.domain.messaging.usecases.DeleteMessage;
import com.oblera.domain.messaging.usecases.DownloadFile;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNonNull;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNull;
import static com.oblera.domain.messaging.utils.ObjectsUtils.requireNonNull;
import static java.util.Collections.singletonList;
import static java.util.Collections.unmodifiableList;

@AutoValue
public abstract class MessageWithFilePresenter implements MessagePresenterInterface<MessageWithFilePresenter.Ui> {

    /**
     * View operations this presenter drives for the attachment area, in addition to those
     * inherited from MessagePresenterInterface.Ui.
     */
    public interface Ui extends MessagePresenterInterface.Ui {

        void showContent(AttachmentTypeWrapper attachmentTypeWrapper);

        void showDownloadingSpinner();

        void showSendingSpinner();

        void showTextRequestMessage();

        void showTapToDownloadImage();

        void showErrorLoadingFile();
    }

    @NonNull
    abstract PermissionResolver permissionResolver();

    @NonNull
    abstract DownloadPriorityManager downloadPriorityManager();

    @NonNull
    abstract DownloadFile downloadFile();

    @NonNull
    abstract MessagePresenterBinder messagePresenterBinder();

    @NonNull
    abstract MessageStatusPrinter messageStatusPrinter();

    @NonNull
    abstract ValidateAttachmentStatus validateAttachmentStatus();

    /**
     * May be null; onContentClick then skips straight to its own handling.
     */
    @Nullable
    abstract MessageClickListener messageClickListener();

    @NonNull
    abstract DeleteMessage deleteMessage();

    /**
     * Filled by create with a one-item unmodifiable list holding WRITE_EXTERNAL_STORAGE, and
     * turned into the array for the runtime permission request.
     */
    @NonNull
    abstract List<String> writeExternalStorage();

    /**
     * Used to flag a message's attachment as failed for lack of storage permission.
     */
    @NonNull
    abstract UpdateAttachmentStatus errorPermission();

    @NonNull
    abstract MessageClickHandler messageClickHandler();

    @NonNull
    abstract GetPartnerFromConversationId getPartnerFromConversationId();

    @NonNull
    abstract IsNetworkAvailable isNetworkAvailable();

    /**
     * Starts as true, so status printing treats the network as up until the listener in initialize
     * delivers its first value.
     */
    private boolean isNetworkAvailable = true;

    /**
     * Set by render and then replaced by the model returned from attachment validation, so later
     * handlers see the validated copy.
     */
    @Nullable
    private MessageWithAttachment message;

    /**
     * Kept so initialize can tell whether the network listener is already running.
     */
    @Nullable
    private Disposable isNetworkAvailableDisposable;

    /**
     * Kept so initialize can tell whether the partner lookup is already running.
     */
    @Nullable
    private Disposable partnerDisposable;

    static MessageWithFilePresenter create(final ExecutionContext executionContext,
                                           final Ui ui,
                                           final PermissionResolver permissionResolver,
                                           final DownloadPriorityManager downloadPriorityManager,
                                           final DownloadFile downloadFile,
                                           final MessagePresenterBinder binder,
                                           final MessageStatusPrinter statusPrinter,
                                           final MessageClickListener messageClickListener,
                                           final ValidateAttachmentStatus validateAttachmentStatus,
                                           final DeleteMessage deleteMessage,
                                           final boolean isConversationRemoved,
                                           final UpdateAttachmentStatus errorPermission,
                                           final MessageClickHandler messageClickHandler,
                                           final GetPartnerFromConversationId getPartnerFromConversationId,
                                           final IsNetworkAvailable isNetworkAvailable) {

        // AutoValue's generated constructor takes its arguments in property declaration order, so
        // this argument list must follow that order.
        final MessageWithFilePresenter presenter = new AutoValue_MessageWithFilePresenter(
                executionContext,
                new CompositeDisposable(),
                ui,
                permissionResolver,
                downloadPriorityManager,
                downloadFile,
                binder,
                statusPrinter,
                validateAttachmentStatus,
                messageClickListener,
                deleteMessage,
                unmodifiableList(singletonList(WRITE_EXTERNAL_STORAGE)),
                errorPermission,
                messageClickHandler,
                getPartnerFromConversationId,
                isNetworkAvailable
        );

        // The status view is removed only when the conversation has not been removed.
        if (!isConversationRemoved) {
            presenter.ui().removeStatus();
        }

        return presenter;
    }

    /**
     * Same as the package-private factory but fixes the execution context to createIoMainThread.
     */
    public static MessageWithFilePresenter create(final Ui ui,
                                                  final PermissionResolver permissionResolver,
                                                  final DownloadPriorityManager downloadPriorityManager,
                                                  final DownloadFile downloadFile,
                                                  final MessagePresenterBinder binder,
                                                  final MessageStatusPrinter statusPrinter,
                                                  final MessageClickListener messageClickListener,
                                                  final DeleteMessage deleteMessage,
                                                  final ValidateAttachmentStatus validateAttachmentStatus,
                                                  final boolean isConversationRemoved,
                                                  final UpdateAttachmentStatus errorPermission,
                                                  final MessageClickHandler messageClickHandler,
                                                  final GetPartnerFromConversationId getPartnerFromConversationId,
                                                  final IsNetworkAvailable isNetworkAvailable) {
        return create(ExecutionContext.createIoMainThread(),
                ui,
                permissionResolver,
                downloadPriorityManager,
                downloadFile,
                binder,
                statusPrinter,
                messageClickListener,
                validateAttachmentStatus,
                deleteMessage,
                isConversationRemoved,
                errorPermission,
                messageClickHandler,
                getPartnerFromConversationId,
                isNetworkAvailable);
    }

    /**
     * Each subscription starts only when none exists or the earlier one was disposed, so repeated
     * calls do not stack listeners. The partner lookup needs the conversation from the message, so
     * it waits until a message has been rendered. Both subscriptions ignore errors through noOp.
     */
    @Override
    public void initialize(@Nullable final Bundle savedInstanceState) {
        if (isNull(isNetworkAvailableDisposable) || isNetworkAvailableDisposable.isDisposed()) {
            isNetworkAvailableDisposable = executeUseCase(isNetworkAvailable().listen(),
                    b -> isNetworkAvailable = b,
                    ObjectsUtils::noOp);
        }

        if (isNull(partnerDisposable) || partnerDisposable.isDisposed()) {
            if (isNonNull(message)) {
                // An empty Optional leaves the avatar unchanged; only a present partner model
                // supplies its profile picture URL.
                partnerDisposable = executeUseCase(getPartnerFromConversationId().execute(message.getConversation()),
                        optional -> optional.ifPresent(partnerModel -> ui().setAvatarUrl(partnerModel.getProfilePictureUrl())),
                        ObjectsUtils::noOp);
            }
        }
    }

    @Override
    public void update() {

        // Runs initialization on every update so the partner lookup can start once render has
        // supplied a message.
        initialize();

        if (isNonNull(message)) {
            // Status printing uses the last known network flag, which may still be the default of
            // true.
            messageStatusPrinter().showStatus(message, ui(), isNetworkAvailable);
            markAsRead();
            showAttachment();
        }
    }

    @Override
    public void showAvatar() {
        if (isNonNull(message)) {
            ui().showAvatar(true);
        } else {
            Timber.e("Attempt to show avatar of null message");
        }
    }

    /**
     * Only called from update after the null check; requires an unread, incoming message that
     * already has a server id.
     */
    private void markAsRead() {
        if (message.isNonRead() && message.isDirectionIn() && message.hasServerId()) {
            messagePresenterBinder().doMarkMessageAsRead(message);
        }
    }

    /**
     * The cast needs the stored message to be a MessageModel at runtime, otherwise it throws
     * ClassCastException. The validated result arrives asynchronously in
     * onAttachmentStatusUpdated, and failures are only logged.
     */
    private void showAttachment() {
        executeUseCase(SingleExecutor.paramBuilder(validateAttachmentStatus().execute((MessageModel) message))
                        .onSuccess(this::onAttachmentStatusUpdated)
                        .onError(e -> Timber.e(e," Error"))
        );
    }

    /**
     * An empty Optional changes nothing. Otherwise the returned model replaces the stored message
     * before the switch, so the getId call in the default branch uses the new copy.
     */
    private void onAttachmentStatusUpdated(final Optional<MessageModel> updatedMessage) {
        updatedMessage.ifPresent(messageModel -> {
            this.message = (MessageWithAttachment) messageModel;

            final AttachmentTypeWrapper attachment = this.message.getAttachment();
            // Each status code maps to a fixed Ui call. For example, status 4 shows the content
            // and the sending spinner, while 2 and 7 show the content alone.
            switch (attachment.getStatus()) {
                case 1:
                    ui().showDownloadingSpinner();
                    break;
                case 4:
                    ui().showContent(attachment);
                    ui().showSendingSpinner();
                    break;
                case 2:
                case 7:
                    ui().showContent(attachment);
                    break;
                case 6:
                    ui().showTextRequestMessage();
                    break;
                case 3:
                    ui().showErrorLoadingFile();
                    break;
                // Any other code triggers the automatic path. With storage permission granted, a
                // download starts at the priority from forceToDownload and the tap-to-download
                // image is shown. Without it, the attachment is marked with a permission error and
                // the request text is shown.
                default:
                    if (permissionResolver().isPermissionGranted(WRITE_EXTERNAL_STORAGE)) {
                        downloadAttachment(downloadPriorityManager().forceToDownload());
                        ui().showTapToDownloadImage();
                    } else {
                        executeUseCase(errorPermission().markAsErrorPermission(message.getId()));
                        ui().showTextRequestMessage();
                    }
                    break;
            }
        });
    }

    /**
     * The flag is passed straight to DownloadFile and is true or false as DownloadPriorityManager
     * decides.
     */
    private void downloadAttachment(boolean isForeground) {
        executeUseCase(downloadFile().execute(message, isForeground));
    }

    /**
     * Checks run in a fixed order, so a permission error wins over a retry of a failed outgoing
     * message, and both win over opening a cached or created file. A message that matches none of
     * these and is not on the server is ignored.
     */
    @Override
    public void onAttachmentClick() {
        if (isNonNull(message) && isNonNull(message.getAttachment())) {
            final AttachmentTypeWrapper attachment = message.getAttachment();
            if (attachment.isStatusErrorPermission()) {
                    // The request code lets the permission result be matched back to this storage
                    // request.
                    String permissions[] = writeExternalStorage().toArray(new String[writeExternalStorage().size()]);
                    messagePresenterBinder().requestRuntimePermission(permissions, RequestCodes.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else if (message.isStatusFailed() && message.isDirectionOut()) {
                messagePresenterBinder().onRetry(message);
            } else if (attachment.isStatusCacheOrCreated()) {
                messagePresenterBinder().onOpenImage(attachment.getOrGenerateFile(), attachment.getContentType());
            } else if (message.isInServer()) {
                // Unlike the automatic path, a user tap always shows the downloading spinner
                // rather than the tap-to-download image.
                downloadAttachment(downloadPriorityManager().forceToDownload());
                ui().showDownloadingSpinner();
            }
        }
    }

    /**
     * A message that is not a MessageWithAttachment fails the cast with ClassCastException. A null
     * message is rejected by requireNonNull before the cast.
     */
    @Override
    public void render(@NonNull final Message message) {
        requireNonNull(message, "Attempt to set a null message");
        this.message = (MessageWithAttachment) message;
        update();
    }

    @Override
    public void onContentLongClick() {
        // Passes the stored message as it is, which is null until render has run.
        messagePresenterBinder().onContentLongPressed(message);
    }

    /**
     * The optional listener gets the first chance. If it returns true, the presenter does nothing
     * more.
     */
    @Override
    public void onContentClick() {
        final MessageClickListener messageClickListener = messageClickListener();
        if (isNull(messageClickListener) || !messageClickListener.onMessageClicked()) {
            final Ui ui = ui();
            ui.hideErrorView();
            // A failed message is retried here whatever its direction, whereas onAttachmentClick
            // retries only outgoing ones.
            if (message.isStatusFailed()) {
                messagePresenterBinder().onRetry(message);
            } else {
                messageClickHandler().execute(ui, message);
            }
        }
    }

    /**
     * Deletes by the id of the stored message. Without a message it only logs an error.
     */
    @Override
    public void onTrashClick() {
        if (isNonNull(message)) {
            executeUseCase(deleteMessage().execute(message.getId()));
        } else {
            Timber.e("Attempt to delete a null message");
        }
    }

    @Override
    public void onAvatarClick() {
        messagePresenterBinder().avatarClicked();
    }

}
