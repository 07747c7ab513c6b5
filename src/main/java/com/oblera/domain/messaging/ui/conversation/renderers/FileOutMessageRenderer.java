/*
 * Outgoing variant of the file row. It inflates the outgoing layout and adds a remove button and a
 * reply error view on top of the incoming file behaviour. create uses the same construct-then-bind
 * order and the same CREATOR, so it gets the same kind of presenter.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

public class FileOutMessageRenderer extends FileInMessageRenderer {

    /**
     * Reply error view, shown and hidden together with the parent's download error.
     */
    private View errorMessage;
    private View removeMessage;

    public FileOutMessageRenderer(View view, ContentTypeProvider contentTypeProvider, RequestManager glideRequestManager, @NonNull MessagingImageResourceProvider uiMessagingImageResourceProvider, DrawableProviderWrapper drawableProviderWrapper) {
        super(view, contentTypeProvider, glideRequestManager, uiMessagingImageResourceProvider, drawableProviderWrapper);
        this.errorMessage = view.findViewById(R.id.mc_reply_error_view);
        this.removeMessage = view.findViewById(R.id.mc_conversation_remove_message_button);
    }

    public static FileOutMessageRenderer create(LayoutInflater layoutInflater, ViewGroup parent, ContentTypeProvider contentTypeProvider, RequestManager glideRequestManager, MessagePresenterFactory messagePresenterFactory, @NonNull MessagingImageResourceProvider uiMessagingImageResourceProvider, DrawableProviderWrapper drawableProviderWrapper) {
        View view = layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_out, parent, false);
        FileOutMessageRenderer renderer = new FileOutMessageRenderer(view, contentTypeProvider, glideRequestManager, uiMessagingImageResourceProvider, drawableProviderWrapper);
        MessagePresenterInterface presenterInterface = messagePresenterFactory.provideMessagePresenter(renderer, CREATOR);
        renderer.bind(presenterInterface);
        return renderer;
    }

    @Override
    protected void bindViewListeners() {
        // Keeps the parent's caption click, then connects the remove button to the presenter's
        // onTrashClick.
        super.bindViewListeners();
        removeMessage.setOnClickListener(v -> messagePresenter.onTrashClick());
    }

    @Override
    public void showErrorView(boolean status) {
        super.showErrorView(status);
        // errorMessage becomes visible for both values of status, after the parent's handling.
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        // Unlike the parent, this calls super, so downloadingError and errorMessage are both
        // hidden.
        super.hideErrorView();
        errorMessage.setVisibility(View.GONE);
    }
}
