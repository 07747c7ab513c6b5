/*
 * Binds a ConversationHeaderModel into a data-bound conversation header and handles clicks on it.
 * initialise pushes the model and the renderer itself into the binding, and hides each of the
 * title, content and show-more text when it is empty. onHeaderClicked first lets
 * messageClickListener claim the click. Only if it does not does the header build an
 * InfoAreaClickedEvent from the header texts plus the conversation, partner and optional item ids,
 * send it to trackerManager, and then pass the click on to conversationHeaderProvider.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.support.annotation.NonNull;
import android.view.View;

import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.InfoAreaClickedEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEventBuilder;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.databinding.McConversationHeaderBinding;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class HeaderRenderer extends RendererViewHolder<ConversationHeaderModel> {

    private final McConversationHeaderBinding uiBinding;

    @NonNull
    private final ConversationHeaderProvider conversationHeaderProvider;

    @NonNull
    private final MessageClickListener messageClickListener;

    @NonNull
    private final TrackerManager trackerManager;

    public HeaderRenderer(McConversationHeaderBinding uiBinding,
                          @NonNull ConversationHeaderProvider conversationHeaderProvider,
                          @NonNull MessageClickListener messageClickListener,
                          @NonNull TrackerManager trackerManager) {
        super(uiBinding.getRoot());
        this.uiBinding = uiBinding;
        this.conversationHeaderProvider = conversationHeaderProvider;
        this.messageClickListener = messageClickListener;
        this.trackerManager = trackerManager;
    }

    /**
     * When onMessageClicked returns true, the click is neither tracked nor forwarded. Tracking
     * runs before the provider is called, so the event is recorded even if the provider's handler
     * throws.
     */
    public void onHeaderClicked(View view, ConversationHeaderModel conversationHeaderModel) {
        if (!messageClickListener.onMessageClicked()) {
            buildAndTrackEvent(InfoAreaClickedEvent.builder()
                    .infoAreaTitle(conversationHeaderModel.getTitle())
                    .infoAreaContent(conversationHeaderModel.getContent())
                    .infoAreaShowMoreText(conversationHeaderModel.getShowMoreText()), conversationHeaderModel);
            this.conversationHeaderProvider.onHeaderClicked(view, conversationHeaderModel);
        }
    }

    /**
     * Completes any MessagingBaseEventBuilder with the header's identifiers and returns the same
     * builder for chaining. Item type and id are set only when the model has a conversation item;
     * otherwise they keep whatever the builder holds by default. Conversation id, partner id and
     * from(0) are set in every case.
     */
    private MessagingBaseEventBuilder buildEvent(MessagingBaseEventBuilder eventBuilder, ConversationHeaderModel conversationHeaderModel) {
        if (ObjectsUtils.isNonNull(conversationHeaderModel.getConversationItem())) {
            eventBuilder
                    .itemType(conversationHeaderModel.getConversationItem().type())
                    .itemId(conversationHeaderModel.getConversationItem().id());
        }
        return eventBuilder
                .conversationId(conversationHeaderModel.getConversationId())
                .partnerId(conversationHeaderModel.getPartnerId())
                .from(0);
    }

    private void buildAndTrackEvent(MessagingBaseEventBuilder eventBuilder, ConversationHeaderModel headerModel) {
        MessagingBaseEvent event = buildEvent(eventBuilder, headerModel).build();
        trackBuiltEvent(event);
    }

    private void trackBuiltEvent(MessagingBaseEvent event) {
        this.trackerManager.trackEvent(event);
    }

    @Override
    public void initialise(ConversationHeaderModel headerModel) {
        uiBinding.setHeaderModel(headerModel);
        // Passing this renderer to the binding gives the layout access to onHeaderClicked. Model
        // and renderer are set on every initialise because the holder may still carry an earlier
        // model.
        uiBinding.setHeaderRenderer(this);
        uiBinding.mcConversationHeaderContent.setVisibility(ObjectsUtils.isEmpty(headerModel.getContent()) ? View.GONE : View.VISIBLE);
        uiBinding.mcConversationHeaderShowMore.setVisibility(ObjectsUtils.isEmpty(headerModel.getShowMoreText()) ? View.GONE : View.VISIBLE);
        uiBinding.mcConversationHeaderTitle.setVisibility(ObjectsUtils.isEmpty(headerModel.getTitle()) ? View.GONE : View.VISIBLE);
    }

}
