/*
 * Renders an incoming text message as a chat bubble backed by a TextMessagePresenter. create
 * inflates the layout, builds the renderer and binds a presenter obtained from the factory through
 * CREATOR. render lets the base class style the bubble, attaches the content click listener and
 * asks the presenter to render. showMessage writes the text into the content view.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.TextMessagePresenter;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

public class TextInMessageRenderer extends AbstractMessageRenderer<Message> {

    /**
     * Adapts the factory's fifteen-argument callback to TextMessagePresenter.create by passing
     * nine of the arguments and dropping the rest. The order changes along the way: clickListener
     * is passed before deleteMessage and flag. It is package-private so the outgoing renderer can
     * reuse it.
     */
    static final MessagePresenterFactory.Creator CREATOR =
            (ui, msgStatusPrinter,
             presenterBinder,
             priorityManager,
             downloadFile,
             permissionResolver,
             flag,
             clickListener,
             updateMessageDAO, deleteMessage,
             updateAttachmentStatus, validateAttachmentStatus,
             clickHandler,
             getPartnerFromConversationId, isNetworkAvailable) -> TextMessagePresenter.create(
                    ui, msgStatusPrinter,
                    presenterBinder,
                    clickListener,
                    deleteMessage, flag, clickHandler,
                    getPartnerFromConversationId, isNetworkAvailable);

    public static TextInMessageRenderer create(@NonNull LayoutInflater inflater,
                                               ViewGroup parent,
                                               RequestManager requestManager,
                                               MessagePresenterFactory pluginFactories,
                                               @NonNull MessagingImageResourceProvider uiOptions) {
        // Inflated without attaching to parent, which only supplies the layout parameters; the
        // caller is responsible for adding the row.
        View view = inflater.inflate(R.layout.mc_conversation_message_view_in, parent, false);
        TextInMessageRenderer renderer = new TextInMessageRenderer(view, requestManager, uiOptions);

        renderer.bind(pluginFactories.provideMessagePresenter(renderer, CREATOR));

        return renderer;
    }

    public TextInMessageRenderer(View view, RequestManager requestManager,
                                 @NonNull MessagingImageResourceProvider uiOptions) {
        // The four bubbles cover incoming and outgoing messages, each shown either alone or within
        // the same group.
        super(view, R.drawable.mc_conversation_message_bubble_in,
                R.drawable.mc_conversation_message_bubble_in_same_group,
                R.drawable.mc_conversation_message_bubble_out,
                R.drawable.mc_conversation_message_bubble_out_same_group,
                requestManager,
                uiOptions);
    }

    @Override
    public void render(@NonNull Message message, int density) {
        super.render(message, density);
        bindViewListeners();
        messagePresenter.render(message);
    }

    /**
     * Protected so subclasses can add their own listeners; an override must call super to keep the
     * content click.
     */
    protected void bindViewListeners() {
        messageContent.setOnClickListener(view -> messagePresenter.onContentClick());
    }

    @Override
    public void showMessage(String text) {
        messageContent.setText(text);
    }
}
