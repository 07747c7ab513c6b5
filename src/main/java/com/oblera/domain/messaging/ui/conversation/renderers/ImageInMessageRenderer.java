/*
 * Renders a chat message whose attachment is shown as an image, using the inbound image layout;
 * ImageOutMessageRenderer reuses it for outbound messages. create inflates the layout, builds the
 * renderer, asks MessagePresenterFactory for a presenter through CREATOR and binds it, so
 * messagePresenter is set only after create or an equivalent bind. Each render rebinds the click
 * listeners and hands the message to the presenter. The show* methods are the
 * MessageWithFilePresenter.Ui callbacks that switch between spinner, placeholder, image and text
 * states, and decorateView shapes the image corners from message direction, sender grouping and
 * whether the message has text.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.model.AttachmentTypeWrapper;
import com.oblera.domain.messaging.model.MessageWithAttachment;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface;
import com.oblera.domain.messaging.ui.presenters.MessageWithFilePresenter;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class ImageInMessageRenderer extends AbstractMessageRenderer<MessageWithAttachment> implements MessageWithFilePresenter.Ui {

    /**
     * Adapts the factory's creator signature to MessageWithFilePresenter.create. It casts the ui
     * argument to MessageWithFilePresenter.Ui and passes the remaining dependencies in the order
     * create expects, so the cast holds only for renderers that implement that interface, such as
     * this class and its subclass.
     */
    static final MessagePresenterFactory.Creator CREATOR = (ui, messageStatusPrinter, messagePresenterBinder, downloadPriorityManager, downloadFile, permissionResolver, flag, messageClickListener, updateMessageDAO, deleteMessage, updateAttachmentStatus, validateAttachmentStatus, messageClickHandler, getPartnerFromConversationId, isNetworkAvailable) ->
            MessageWithFilePresenter.create(
                    (MessageWithFilePresenter.Ui) ui,
                    permissionResolver,
                    downloadPriorityManager,
                    downloadFile,
                    messagePresenterBinder,
                    messageStatusPrinter,
                    messageClickListener,
                    deleteMessage,
                    updateAttachmentStatus,
                    flag,
                    validateAttachmentStatus,
                    messageClickHandler,
                    getPartnerFromConversationId,
                    isNetworkAvailable);

    private MessageWithAttachment message;
    private SelectableRoundedImageView imageView;
    private View progress;
    private final float roundedCorner;
    private final float noRoundedCorner;

    @NonNull
    private final ContentTypeProvider contentTypeProvider;

    public ImageInMessageRenderer(
            final View itemView,
            @NonNull final ContentTypeProvider contentTypeProvider,
            RequestManager requestManager,
            @NonNull MessagingImageResourceProvider imageResourceProvider) {
        // Two inbound and two outbound image-bubble drawables are passed to the superclass; here
        // each pair uses the same resource.
        super(
                itemView,
                R.drawable.mc_conversation_message_bubble_in_with_image,
                R.drawable.mc_conversation_message_bubble_in_with_image,
                R.drawable.mc_conversation_message_bubble_out_with_image,
                R.drawable.mc_conversation_message_bubble_out_with_image,
                requestManager,
                imageResourceProvider
        );
        // messageContent is declared in the superclass and is only located here, so any layout
        // used with this class must contain this id.
        this.messageContent = itemView.findViewById(R.id.mc_message_view_message_content);
        this.imageView = itemView.findViewById(R.id.mc_message_image);
        this.progress = itemView.findViewById(R.id.mc_progress_wheel);
        this.contentTypeProvider = contentTypeProvider;
        // Both radii are read once from dimension resources, converted from pixels to dp, and
        // reused on every decorateView.
        float density = getContext().getResources().getDisplayMetrics().density;
        roundedCorner = getContext().getResources().getDimension(R.dimen.mc_small_rounded_corner_image) / density;
        noRoundedCorner = getContext().getResources().getDimension(R.dimen.mc_bubble_no_rounded_corner_image) / density;
    }

    public static ImageInMessageRenderer create(
            @NonNull final LayoutInflater inflater,
            ViewGroup parent,
            @NonNull final ContentTypeProvider contentTypeProvider,
            @NonNull RequestManager requestManager,
            MessagePresenterFactory messagePresenterFactory,
            @NonNull MessagingImageResourceProvider imageResourceProvider) {
        View view = inflater.inflate(R.layout.mc_conversation_message_with_image_view_in, parent, false);
        ImageInMessageRenderer renderer = new ImageInMessageRenderer(view, contentTypeProvider, requestManager,
                imageResourceProvider);
        MessagePresenterInterface presenter = messagePresenterFactory.provideMessagePresenter(renderer, CREATOR);
        renderer.bind(presenter);
        return renderer;
    }

    @Override
    public void render(@NonNull MessageWithAttachment message, int position) {
        super.render(message, position);
        // The stored message is replaced only when ObjectsUtils.areEquals says it differs; an
        // equal message keeps the existing instance.
        if (!ObjectsUtils.areEquals(this.message, message)) {
            this.message = message;
        }
        // Listeners are set on every render because the holder is reused for other messages. They
        // call through messagePresenter, which must already be bound.
        imageView.setOnClickListener((view) -> messagePresenter.onAttachmentClick());
        bindViewListeners();
        messagePresenter.render(message);
    }

    /**
     * Both a tap and a long press on the text call onContentClick. The long-press handler returns
     * true, so Android treats that gesture as consumed. Subclasses override this method to add
     * listeners and must call super.
     */
    protected void bindViewListeners() {
        messageContent.setOnClickListener((view) -> messagePresenter.onContentClick());
        messageContent.setOnLongClickListener((view) -> {
            messagePresenter.onContentClick();
            return true;
        });
    }

    @Override
    public void showMessage(String content) {
        messageContent.setText(content);
        // The text view is hidden when ObjectsUtils.isEmpty reports the content as empty, so an
        // image without a caption takes no space for text.
        int visibility = ObjectsUtils.isEmpty(content) ? View.GONE : View.VISIBLE;
        messageContent.setVisibility(visibility);
    }

    @Override
    public void showContent(AttachmentTypeWrapper file) {
        progress.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // The bitmap is loaded only for an image content type whose status is cache or created. In
        // any other case the view is made visible but keeps whatever drawable it already had.
        if (contentTypeProvider.isImage(file.getContentType()) && file.isStatusCacheOrCreated()) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(uiOptions.getPlaceHolderAttachment())
                    .fallback(uiOptions.getFallbackAttachment());
            glideRequestManager.asBitmap()
                    .load(file.getOrGenerateFile())
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @Override
    public void showErrorLoadingFile() {
        progress.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        glideRequestManager.asBitmap()
                .load(uiOptions.getBrokenAttachment())
                .into(imageView);
    }

    @Override
    public void showDownloadingSpinner() {
        progress.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void showSendingSpinner() {
        // Unlike showDownloadingSpinner, this leaves the image view's visibility unchanged.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTapToDownloadImage() {
        glideRequestManager.asBitmap()
                .load(uiOptions.getDownloadAttachment())
                .into(imageView);
        progress.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTextRequestMessage() {
        progress.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Forces the text view visible with a fixed string resource, overriding any content set by
        // showMessage.
        messageContent.setText(R.string.mc_image_without_permission);
        messageContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void decorateView(boolean hasPreviousSender, @NonNull MessageWithAttachment message, boolean hasTimeBetweenMessages, boolean showMessageSentConfirmed, boolean isTheLastOfTheConversationToInfo) {
        super.decorateView(hasPreviousSender, message, hasTimeBetweenMessages, showMessageSentConfirmed, isTheLastOfTheConversationToInfo);
        // withMessage is true when the message text is empty. In that case the two bottom corners
        // get radii; when text is present they are set to 0. Each call passes top-left, top-right,
        // bottom-left and bottom-right in that order. Example: an inbound message following the
        // same sender with empty text gets (noRoundedCorner, roundedCorner, noRoundedCorner,
        // roundedCorner); the same message with text gets (noRoundedCorner, roundedCorner, 0, 0).
        boolean withMessage = message.getText().isEmpty();
        // Only the four combinations of previous sender and in/out direction are handled. A
        // message that reports neither direction keeps the radii from its previous decoration.
        if (hasPreviousSender && message.isDirectionIn()) {
            imageView.setCornerRadiiDP(
                    noRoundedCorner,
                    roundedCorner,
                    withMessage ? noRoundedCorner : 0,
                    withMessage ? roundedCorner : 0);
        } else if (hasPreviousSender && message.isDirectionOut()) {
            imageView.setCornerRadiiDP(
                    roundedCorner,
                    noRoundedCorner,
                    withMessage ? roundedCorner : 0,
                    withMessage ? noRoundedCorner : 0);
        } else if (!hasPreviousSender && message.isDirectionIn()) {
            imageView.setCornerRadiiDP(
                    roundedCorner,
                    roundedCorner,
                    withMessage ? noRoundedCorner : 0,
                    withMessage ? roundedCorner : 0);
        } else if (!hasPreviousSender && message.isDirectionOut()) {
            imageView.setCornerRadiiDP(
                    roundedCorner,
                    roundedCorner,
                    withMessage ? roundedCorner : 0,
                    withMessage ? noRoundedCorner : 0);
        }
    }

    /**
     * No-op for the inbound layout, which has no error view; ImageOutMessageRenderer overrides
     * both error methods.
     */
    @Override
    public void hideErrorView() {
    }

    @Override
    public void showErrorView(boolean show) {
    }
}
