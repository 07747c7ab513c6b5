/*
 * Renders an outgoing text message. It inherits the incoming renderer's presenter wiring, bubbles
 * and render flow, and adds a remove button and an error view taken from the outgoing layout. The
 * remove button is wired on every render through the overridden bindViewListeners. The error view
 * follows the presenter's show and hide calls after the base class has handled its own part.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

public class TextOutMessageRenderer extends TextInMessageRenderer {
    
    private ImageButton removeMessage;

    private View errorMessage;

    public static TextOutMessageRenderer create(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                RequestManager requestManager,
                                                MessagePresenterFactory messagePresenterFactory,
                                                @NonNull MessagingImageResourceProvider uiOptions) {
        View view = inflater.inflate(R.layout.mc_conversation_message_view_out, parent, false);
        TextOutMessageRenderer renderer = new TextOutMessageRenderer(view, requestManager, uiOptions);

        // Reuses the inherited CREATOR, so outgoing rows get the same TextMessagePresenter setup
        // as incoming ones.
        renderer.bind(messagePresenterFactory.provideMessagePresenter(renderer, CREATOR));

        return renderer;
    }

    public TextOutMessageRenderer(View view, RequestManager requestManager,
                                  @NonNull MessagingImageResourceProvider uiOptions) {
        super(view, requestManager, uiOptions);
        // These fields are assigned only after super returns. That is fine because
        // bindViewListeners runs from render, not from a constructor.
        this.errorMessage = view.findViewById(R.id.mc_reply_error_view);
        this.removeMessage = view.findViewById(R.id.mc_conversation_remove_message_button);
    }

    @Override
    protected void bindViewListeners() {
        super.bindViewListeners();
        // Trash clicks are passed to the presenter.
        removeMessage.setOnClickListener(view -> messagePresenter.onTrashClick());
    }

    @Override
    public void showErrorView(boolean invalidAttachment) {
        // Base handling runs first, then the outgoing error view is shown whatever the value of
        // invalidAttachment.
        super.showErrorView(invalidAttachment);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        // super hides the tap-to-retry text; GONE rather than INVISIBLE, so the row takes no space
        // for the error when there is none.
        super.hideErrorView();
        errorMessage.setVisibility(View.GONE);
    }
}
