/*
 * Turns a list of MessageModel into RecyclerView rows, with an optional conversation header and a
 * typing-indicator footer. Each item row is built by the renderer that MessageRendererFactory
 * picks for its view type, and every holder is bound by passing its model to initialise.
 * Presenters from item rows and the footer are gathered in messagesPresenters, so onStop pauses
 * them and onDestroy terminates them. The host screen must forward its lifecycle calls here,
 * because this class is the only route by which the renderer factory receives them. After each
 * prepend or update, the adapter may scroll back to the first position.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.base.Function;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.conversation.renderers.AbstractMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.HeaderRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.TypingIndicatorFooterRenderer;
import com.oblera.domain.messaging.ui.databinding.McConversationHeaderBinding;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.model.ConversationFooterModel;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;
import com.oblera.domain.messaging.ui.presenters.FooterPresenter;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;
import com.oblera.domain.messaging.ui.utils.HeaderFooterRecyclerViewAdapter;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends HeaderFooterRecyclerViewAdapter<RendererViewHolder, MessageModel, ConversationHeaderModel, ConversationFooterModel> {

    /**
     * Gets one entry for each item or footer holder that is created. Nothing in this class removes
     * entries, so presenters of holders that were created earlier stay in the list until onStop
     * and onDestroy walk it.
     */
    @NonNull
    private final List<BasePresenter> messagesPresenters = new ArrayList<>();

    @NonNull
    private final ConversationHeaderProvider conversationHeaderProvider;
    /**
     * Used only for the footer renderer. Item renderers get their dependencies from the two
     * factories instead.
     */
    private final RequestManager glideRequestManager;
    @NonNull
    private final MessageClickListener messageClickListener;
    @NonNull
    private final MessageRendererFactory messageRendererFactory;
    @NonNull
    private final MessagePresenterFactory messagePresenterFactory;
    @NonNull
    private final TrackerManager trackerManager;
    @NonNull
    private final Function<FooterPresenter.Ui, FooterPresenter> footerPresenterFactory;
    @NonNull
    private final IntegrationClickUi integrationClickUi;

    /**
     * The message list goes to the base class, which owns it from then on, and conversationHeader
     * may be null. The other collaborators are only stored here and are first used when holders
     * are created or lifecycle calls arrive.
     */
    public MessagesAdapter(List<MessageModel> messages,
                           @Nullable ConversationHeaderModel conversationHeader,
                           @NonNull ConversationHeaderProvider conversationHeaderProvider,
                           LinearLayoutManager layoutManager,
                           RequestManager requestManager,
                           @NonNull MessageClickListener messageClickListener,
                           @NonNull MessageRendererFactory messageRendererFactory,
                           @NonNull MessagePresenterFactory messagePresenterFactory,
                           @NonNull TrackerManager trackerManager,
                           @NonNull Function<FooterPresenter.Ui, FooterPresenter> footerPresenterFactory,
                           @NonNull IntegrationClickUi integrationClickUi) {
        super(messages, conversationHeader, layoutManager);
        this.conversationHeaderProvider = conversationHeaderProvider;
        this.glideRequestManager = requestManager;
        this.messageClickListener = messageClickListener;
        this.messageRendererFactory = messageRendererFactory;
        this.messagePresenterFactory = messagePresenterFactory;
        this.trackerManager = trackerManager;
        this.footerPresenterFactory = footerPresenterFactory;
        this.integrationClickUi = integrationClickUi;
    }

    /**
     * Package-private variant that starts from a new empty list, so messages can arrive later
     * through prependOrUpdate. It delegates every other argument unchanged to the public
     * constructor.
     */
    MessagesAdapter(@Nullable ConversationHeaderModel conversationHeaderModel,
                           @NonNull ConversationHeaderProvider conversationHeaderProvider,
                           LinearLayoutManager layoutManager,
                           RequestManager requestManager,
                           @NonNull MessageClickListener messageClickListener,
                           @NonNull MessageRendererFactory messageRendererFactory,
                           @NonNull MessagePresenterFactory messagePresenterFactory,
                    TrackerManager trackerManager,
                           Function<FooterPresenter.Ui, FooterPresenter> footerPresterFactory,
                           @NonNull IntegrationClickUi integrationClickUi) {
        this(new ArrayList<MessageModel>(), conversationHeaderModel, conversationHeaderProvider, layoutManager, requestManager, messageClickListener, messageRendererFactory, messagePresenterFactory, trackerManager, footerPresterFactory, integrationClickUi);
    }


    @Override
    public RendererViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The cast requires every renderer the factory builds for an item view type to be an
        // AbstractMessageRenderer; any other type throws ClassCastException here. Its presenter is
        // registered so that onStop and onDestroy reach it.
        AbstractMessageRenderer abstractMessageRenderer = (AbstractMessageRenderer) messageRendererFactory.getRenderer(viewType).createRenderer(LayoutInflater.from(parent.getContext()), parent, viewType, messageRendererFactory, messagePresenterFactory, integrationClickUi);
        messagesPresenters.add(abstractMessageRenderer.getMessagePresenter());
        return abstractMessageRenderer;
    }

    @Override
    public RendererViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header renderer is not added to messagesPresenters, so this adapter never pauses or
        // terminates anything for it.
        return new HeaderRenderer(McConversationHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), conversationHeaderProvider, messageClickListener, trackerManager);
    }

    @Override
    public RendererViewHolder onCreateFooterViewHolder(ViewGroup group) {
        TypingIndicatorFooterRenderer renderer = new TypingIndicatorFooterRenderer(LayoutInflater.from(group.getContext()).inflate(R.layout.mc_conversation_typing_indicator_footer, group, false), MessagingUI.getInstance().getImageResourceProvider(), this.glideRequestManager, this.messageClickListener, footerPresenterFactory);
        // The footer presenter is registered like the item presenters, so it is paused in onStop
        // and terminated in onDestroy.
        messagesPresenters.add(renderer.getFooterPresenter());
        return renderer;
    }

    /**
     * The type returned here is the viewType that onCreateItemViewHolder later passes to
     * getRenderer. The factory must therefore map every type it hands out back to a renderer.
     */
    @Override
    public int getInternalItemViewType(int position) {
        MessageModel message = get(position);
        return messageRendererFactory.getRendererType(message);
    }

    /**
     * The footer is checked before the header. Either one uses its model's hashCode as a stable
     * id, and message rows use the message's own id. A header or footer position whose model is
     * null is rejected by requireNonNull rather than given an id.
     */
    @Override
    public long getItemId(int position) {
        if (this.isFooterPositionAndHasFooter(position)) {
            return ObjectsUtils.requireNonNull(this.getFooter()).hashCode();
        } else if (this.isHeaderPositionAndHasHeader(position)) {
            return ObjectsUtils.requireNonNull(this.getHeader()).hashCode();
        } else {
            return get(position).getId();
        }
    }

    @Override
    public void onBindItemViewHolder(@NonNull RendererViewHolder holder, int position) {
        // The holder receives the whole model and decides for itself how to show it. This adapter
        // does no per-field binding.
        holder.initialise(get(position));
    }

    @Override
    protected void onBindHeaderViewHolder(@NonNull RendererViewHolder holder) {
        holder.initialise(getHeader());
    }

    @Override
    protected void onBindFooterViewHolder(@NonNull RendererViewHolder holder) {
        holder.initialise(getFooter());
    }

    @Override
    public void prependOrUpdate(List<MessageModel> items) {
        // The base class merges the items first. The scroll check then runs against the updated
        // list, so when the first row was already on screen the newest content stays in view.
        super.prependOrUpdate(items);
        scrollToFirstPositionIfFirstItemIsVisible();
    }

    @Override
    public void prependOrUpdate(MessageModel item) {
        // Same order as the list overload: merge first, then keep the first position in view if it
        // was visible.
        super.prependOrUpdate(item);
        scrollToFirstPositionIfFirstItemIsVisible();
    }

    /**
     * onStart, onResume and onPause reach only the renderer factory. Registered presenters are
     * first told anything in onStop.
     */
    public void onStart() {
        messageRendererFactory.onStart();
    }

    public void onResume() {
        messageRendererFactory.onResume();
    }

    public void onPause() {
        messageRendererFactory.onPause();
    }

    /**
     * The factory is stopped first, then every registered presenter is paused in the order it was
     * created.
     */
    public void onStop() {
        messageRendererFactory.onStop();
        for (BasePresenter presenter : messagesPresenters) {
            presenter.pause();
        }


    }

    /**
     * The factory is destroyed before the presenters are terminated. The list is not cleared here,
     * so a second call terminates the same presenters again.
     */
    public void onDestroy() {
        messageRendererFactory.onDestroy();
        for (BasePresenter presenter : messagesPresenters) {
            presenter.terminate();
        }

    }

    /**
     * Low memory is passed only to the renderer factory (the map views). The presenters are not
     * terminated, since visible rows still use them; onDestroy ends them.
     */
    public void onLowMemory() {
        messageRendererFactory.onLowMemory();
    }

    /**
     * Only the renderer factory writes into outState. The presenters and the message list are not
     * saved by this adapter.
     */
    public void onSaveInstanceState(Bundle outState) {
        messageRendererFactory.onSaveInstanceState(outState);
    }

}
