/*
 * Row renderer for messages that carry a file attachment. It is used for incoming rows and as the
 * base of the outgoing variant. create inflates the layout, builds the renderer, asks the factory
 * for a MessageWithFilePresenter through CREATOR, and binds it. render sets the file-type label
 * and click handling, then hands the message to the presenter. The presenter calls back
 * showContent, showDownloadingSpinner, showTapToDownloadImage or showErrorLoadingFile to move the
 * file icon between spinner, icon and error states. decorateView puts a second background on the
 * file icon, on top of the bubble the base class puts on the container.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.model.AttachmentTypeWrapper;
import com.oblera.domain.messaging.model.MessageWithAttachment;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface;
import com.oblera.domain.messaging.ui.presenters.MessageWithFilePresenter;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class FileInMessageRenderer extends AbstractMessageRenderer<MessageWithAttachment> implements MessageWithFilePresenter.Ui {

    /**
     * Adapts the factory's generic creator signature to MessageWithFilePresenter.create by
     * reordering the arguments. The cast on ui holds because this class implements
     * MessageWithFilePresenter.Ui.
     */
    static final MessagePresenterFactory.Creator CREATOR = (ui, statusPrinter, presenterBinder, downloadPriorityManager, downloadFile, permissionResolver, flag, messageClickListener, updateMessageDAO, deleteMessage, updateAttachmentStatus, validateAttachmentStatus, messageClickHandler, getPartnerFromConversationId, isNetworkAvailable) ->
        MessageWithFilePresenter.create((MessageWithFilePresenter.Ui) ui, permissionResolver, downloadPriorityManager, downloadFile, presenterBinder, statusPrinter, messageClickListener, deleteMessage, updateAttachmentStatus, flag, validateAttachmentStatus, messageClickHandler, getPartnerFromConversationId, isNetworkAvailable);

    /**
     * Backgrounds for the file icon, chosen in decorateView by the same sender-run and direction
     * rules as the bubble backgrounds.
     */
    private final Drawable attachmentIn;
    private final Drawable attachmentOut;
    private final Drawable sameGroupAttachmentIn;
    private final Drawable sameGroupAttachmentOut;
    private final ContentTypeProvider contentTypeProvider;
    private ImageView fileView;
    private View progress;
    private TextView documentType;
    private TextView tapToDownload;
    private View downloadingError;
    private View messageContainer;

    /**
     * Set at the start of render so displayFile can read the direction when the presenter calls
     * back.
     */
    private MessageWithAttachment message;

    FileInMessageRenderer(View view, ContentTypeProvider contentTypeProvider, RequestManager glideRequestManager, @NonNull MessagingImageResourceProvider uiMessagingImageResourceProvider, DrawableProviderWrapper drawableProviderWrapper) {
        super(view, R.drawable.mc_conversation_message_bubble_in_with_file, R.drawable.mc_conversation_message_bubble_in_with_file_same_group, R.drawable.mc_conversation_message_bubble_out_with_file, R.drawable.mc_conversation_message_bubble_out_with_file_same_group, glideRequestManager, uiMessagingImageResourceProvider, drawableProviderWrapper);
        this.fileView = view.findViewById(R.id.mc_message_file);
        this.progress = view.findViewById(R.id.mc_progress_wheel);
        this.documentType = view.findViewById(R.id.mc_message_document_title);
        this.tapToDownload = view.findViewById(R.id.mc_message_document_tap_to_open);
        this.downloadingError = view.findViewById(R.id.mc_attachment_downloading_error);
        this.messageContainer = view.findViewById(R.id.mc_message_container);
        // getContext works here because the base constructor has already stored the root view.
        this.attachmentIn = drawableProviderWrapper.getDrawable(getContext(), R.drawable.mc_message_in_file_background);
        this.sameGroupAttachmentIn = drawableProviderWrapper.getDrawable(getContext(), R.drawable.mc_message_in_file_background_same_group);
        this.attachmentOut = drawableProviderWrapper.getDrawable(getContext(), R.drawable.mc_message_out_file_background);
        this.sameGroupAttachmentOut = drawableProviderWrapper.getDrawable(getContext(), R.drawable.mc_message_out_file_background_same_group);
        this.contentTypeProvider = contentTypeProvider;
    }

    public static FileInMessageRenderer create(LayoutInflater layoutInflater, ViewGroup parent, ContentTypeProvider contentTypeProvider, RequestManager glideRequestManager, MessagePresenterFactory messagePresenterFactory, @NonNull MessagingImageResourceProvider uiMessagingImageResourceProvider, DrawableProviderWrapper drawableProviderWrapper) {
        View view = layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_in, parent, false);
        FileInMessageRenderer renderer = new FileInMessageRenderer(view, contentTypeProvider, glideRequestManager, uiMessagingImageResourceProvider, drawableProviderWrapper);
        // Binding must follow construction, since the factory needs the finished renderer as its
        // Ui.
        MessagePresenterInterface presenterInterface = messagePresenterFactory.provideMessagePresenter(renderer, CREATOR);
        renderer.bind(presenterInterface);
        return renderer;
    }


    @Override
    public void render(@NonNull final MessageWithAttachment message, int indexKey) {
        // Stored before both super.render and messagePresenter.render, because presenter callbacks
        // such as showContent reach displayFile, which reads this field.
        this.message = message;
        super.render(message, indexKey);
        // The extension taken from the attachment's MIME type is formatted into the
        // mc_message_file_text string.
        String documentTypeText = String.format(getContext().getString(R.string.mc_message_file_text), contentTypeProvider.getExtensionFromMimeType(this.message.getAttachment().getContentType()));
        documentType.setText(documentTypeText);
        messageContainer.setOnClickListener(v -> messagePresenter.onAttachmentClick());
        // Overridable hook; the outgoing subclass adds the trash button here.
        bindViewListeners();
        // Runs last, so every listener is in place before the presenter starts pushing state into
        // the row.
        messagePresenter.render(this.message);
    }

    protected void bindViewListeners() {
        messageContent.setOnClickListener(v -> messagePresenter.onContentClick());
    }

    @Override
    public void showMessage(String text) {
        messageContent.setText(text);
        // Empty text sets the caption to GONE, so a file without text takes up no space.
        if (ObjectsUtils.isEmpty(text)) {
            messageContent.setVisibility(View.GONE);
        } else {
            messageContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSendingSpinner() {

    }

    @Override
    public void showTextRequestMessage() {

    }

    @Override
    public void showContent(AttachmentTypeWrapper fileUrl) {
        // Shows the direction-specific attachment icon and changes the label to tap-to-open.
        displayFile();
        tapToDownload.setText(R.string.mc_message_tap_to_open);
    }

    private void displayFile() {
        progress.setVisibility(View.GONE);
        fileView.setVisibility(View.VISIBLE);
        // Without uiOptions the icon keeps whatever image it already had.
        if (ObjectsUtils.isNonNull(uiOptions)) {
            if (message.isDirectionIn()) {
                fileView.setImageResource(uiOptions.getAttachmentIn());
            } else {
                fileView.setImageResource(uiOptions.getAttachmentOut());
            }
        }
    }

    @Override
    public void showErrorView(boolean status) {
        super.showErrorView(status);
        // downloadingError becomes visible for both values of status; only the base retry text
        // depends on status.
        downloadingError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        // Does not call super, so the base tap-to-retry text keeps its current visibility.
        downloadingError.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLoadingFile() {
        progress.setVisibility(View.GONE);
        fileView.setVisibility(View.VISIBLE);
        if (ObjectsUtils.isNonNull(uiOptions)) {
            // In this error state the file icon shows the user-blocked image from uiOptions.
            fileView.setImageResource(uiOptions.getUserBlockedImage());
        }
        downloadingError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDownloadingSpinner() {
        // The spinner replaces the icon (GONE, not INVISIBLE), and any earlier download error is
        // cleared.
        progress.setVisibility(View.VISIBLE);
        fileView.setVisibility(View.GONE);
        downloadingError.setVisibility(View.GONE);
    }

    @Override
    public void showTapToDownloadImage() {
        progress.setVisibility(View.GONE);
        fileView.setVisibility(View.VISIBLE);
        // Only the label changes; the icon keeps its current image.
        tapToDownload.setText(R.string.mc_message_file_tap_to_download);
    }

    @Override
    public void decorateView(final boolean hasPreviousSender, final @NonNull MessageWithAttachment message,
                             final boolean hasTimeBetweenMessages, boolean showMessageSentConfirmed, boolean isTheLastOfTheConversationToInfo) {
        // The base runs first and puts the bubble on messageContainer through
        // getDecorateViewContent. Then the icon background is chosen by the same rules, e.g. an
        // incoming message after the same sender gets sameGroupAttachmentIn.
        super.decorateView(hasPreviousSender, message, hasTimeBetweenMessages, showMessageSentConfirmed, isTheLastOfTheConversationToInfo);
        Drawable drawable = null;
        if (hasPreviousSender && (message.isDirectionIn())) {
            drawable = sameGroupAttachmentIn;
        } else if (hasPreviousSender && (message.isDirectionOut())) {
            drawable = sameGroupAttachmentOut;
        } else if (!hasPreviousSender && (message.isDirectionIn())) {
            drawable = attachmentIn;
        } else if (!hasPreviousSender && (message.isDirectionOut())) {
            drawable = attachmentOut;
        }

        if (ObjectsUtils.isNonNull(drawable)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fileView.setBackground(drawable);
            } else {
                fileView.setBackgroundDrawable(drawable);
            }
        }

    }

    /**
     * The bubble background goes on the whole container, not on the caption text.
     */
    @Override
    protected View getDecorateViewContent() {
        return messageContainer;
    }
}
