/*
 * Renders outbound image messages by reusing ImageInMessageRenderer with the outbound image
 * layout, adding a reply error view and a remove-message button. create follows the same inflate,
 * construct, presenter-through-CREATOR and bind sequence as the inbound renderer. The remove
 * button's listener is attached in bindViewListeners, which render calls each time.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

public class ImageOutMessageRenderer extends ImageInMessageRenderer {

    private View errorMessage;
    private ImageButton removeMessage;

    public ImageOutMessageRenderer(
            final View itemView,
            ContentTypeProvider contentTypeProvider,
            RequestManager requestManager,
            @NonNull MessagingImageResourceProvider imageResourceProvider) {
        super(itemView, contentTypeProvider, requestManager,
                imageResourceProvider);
        // Both views are looked up by id, so the outbound layout must contain them; otherwise they
        // are null, and the error and listener methods would fail.
        this.errorMessage = itemView.findViewById(R.id.mc_reply_error_view);
        this.removeMessage = itemView.findViewById(R.id.mc_conversation_remove_message_button);
    }

    public static ImageOutMessageRenderer create(@NonNull final LayoutInflater inflater, ViewGroup parent,
                                                 @NonNull final ContentTypeProvider contentTypeProvider,
                                                 @NonNull RequestManager requestManager,
                                                 MessagePresenterFactory messagePresenterFactory,
                                                 @NonNull MessagingImageResourceProvider imageResourceProvider) {

        View view = inflater.inflate(R.layout.mc_conversation_message_with_image_view_out, parent, false);
        ImageOutMessageRenderer renderer = new ImageOutMessageRenderer(view, contentTypeProvider,
                requestManager, imageResourceProvider);
        MessagePresenterInterface presenter = messagePresenterFactory.provideMessagePresenter(renderer, CREATOR);
        renderer.bind(presenter);
        return renderer;
    }

    @Override
    protected void bindViewListeners() {
        super.bindViewListeners();
        // Forwards trash clicks to the presenter's onTrashClick. Calling super first keeps the
        // inherited text listeners.
        removeMessage.setOnClickListener(v -> messagePresenter.onTrashClick());
    }

    @Override
    public void showErrorView(boolean show) {
        super.showErrorView(show);
        // The error view is made visible whenever this is called; hideErrorView is the only path
        // that hides it again.
        this.errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        this.errorMessage.setVisibility(View.GONE);
    }

}
