package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.actions.GetConfiguration;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.model.Configuration;
import com.oblera.domain.messaging.model.Integration;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.actions.GetIconForIntegration;
import com.oblera.domain.messaging.ui.actions.GetIntegrationByName;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * Presenter for one inbox row. It keeps the conversation on show and the database subscription for
 * it. Both are replaced when render gets a different conversation.
 */
@AutoValue
public abstract class InboxItemPresenter implements InboxPresenterInterface {
    private DisplayConversation conversation;
    private Disposable subscription;

    /**
     * Binds the new presenter to the binder before returning it, so the binder holds it from
     * creation on.
     */
    static InboxItemPresenter create(@NonNull ExecutionContext executionContext,
                                     @NonNull CompositeDisposable compositeDisposable, @NonNull Ui ui, @NonNull InboxItemPresenterBinder inboxPresenter,
                                     @NonNull MessagingMemCacheSelectedConversation selectedConversation,
                                     @NonNull MessagingElapsedTimeDisplay messagingElapsedTimeDisplay,
                                     @NonNull LoadConversationFromDatabase messageBus,
                                     @NonNull GetConfiguration getConfiguration,
                                     @NonNull GetIconForIntegration getIconForIntegration,
                                     @NonNull GetIntegrationByName getIntegrationByName,
                                     @NonNull String integrationIconUrlExtension,
                                     boolean isAvatarActive,
                                     @NonNull LoadPartnerFromDatabase loadPartnerFromDatabase) {
        InboxItemPresenter presenter = new AutoValue_InboxItemPresenter(executionContext, compositeDisposable, ui, inboxPresenter,
                selectedConversation, messagingElapsedTimeDisplay, messageBus, getConfiguration, getIconForIntegration, getIntegrationByName,
                integrationIconUrlExtension, isAvatarActive, loadPartnerFromDatabase);
        inboxPresenter.bind(presenter);
        return presenter;
    }

    /**
     * Uses the IO-to-main-thread execution context and a fresh CompositeDisposable.
     */
    public static InboxItemPresenter create(@NonNull Ui ui, @NonNull InboxItemPresenterBinder inboxPresenter,
                                            @NonNull MessagingMemCacheSelectedConversation selectedConversation, @NonNull MessagingElapsedTimeDisplay messagingElapsedTimeDisplay,
                                            boolean isAvatarActive, @NonNull LoadConversationFromDatabase messageBus, @NonNull GetConfiguration getConfiguration,
                                            @NonNull GetIconForIntegration getIconForIntegration, @NonNull GetIntegrationByName getIntegrationByName,
                                            @NonNull String integrationIconUrlExtension,
                                            @NonNull LoadPartnerFromDatabase loadPartnerFromDatabase) {
        return create(ExecutionContext.createIoMainThread(), new CompositeDisposable(), ui, inboxPresenter, selectedConversation,
                messagingElapsedTimeDisplay, messageBus, getConfiguration, getIconForIntegration, getIntegrationByName, integrationIconUrlExtension,
                isAvatarActive, loadPartnerFromDatabase);
    }

    @NonNull
    abstract InboxItemPresenterBinder inboxPresenter();

    @NonNull
    abstract MessagingMemCacheSelectedConversation memCacheSelectedConversation();

    @NonNull
    abstract MessagingElapsedTimeDisplay elapsedTimeDisplay();

    @NonNull
    abstract GetConfiguration getConfiguration();

    @NonNull
    abstract GetIconForIntegration getIconForIntegration();

    @NonNull
    abstract String integrationIconUrlExtension();

    abstract boolean isAvatarActive();

    @NonNull
    abstract GetIntegrationByName getIntegrationByName();

    @NonNull
    abstract LoadPartnerFromDatabase loadPartnerFromDatabase();

    @NonNull
    abstract LoadConversationFromDatabase messageBus();

    /**
     * Redraws every part of the row from the current conversation. Every step reads that field, so
     * render must set it first.
     */
    @Override
    public void update() {
        setTitle();
        setPartnerName();
        highlightPartnerName();
        showLastMessagePreview();
        displayCountersBubble();
        setAvatarImage();
        setAdImageViewSource();
        syncBulkSelection();
        showOrHideIntegrationImage();
    }

    /**
     * With the avatar turned off, the avatar container is visible only while the conversation is
     * selected for bulk deletion.
     */
    private void syncBulkSelection() {
        boolean selectedToBulkDeletion = conversation.isSelectedToBulkDeletion();
        if (!isAvatarActive()) {
            ui().showAvatarContainer(selectedToBulkDeletion);
        }

        ui().syncBulkSelection(selectedToBulkDeletion);
    }

    @Override
    public synchronized void render(@NonNull DisplayConversation conversation) {
        // Must run before the field is replaced. It compares the incoming conversation with the
        // previous one to decide whether to reload.
        loadFromDatabase(conversation);

        this.conversation = conversation;
        update();
    }

    private void loadFromDatabase(@NonNull final DisplayConversation conversation) {
        // An equal conversation keeps the existing subscription. Otherwise the old one is
        // disposed, so results for the previous conversation no longer reach this row.
        if (ObjectsUtils.nonEquals(conversation, this.conversation)) {
            if (ObjectsUtils.isNonNull(subscription)) {
                subscription.dispose();
            }

            ConversationRequest request = ConversationRequest.create(conversation.getConversationId());
            subscription =
                    executeUseCase(messageBus().execute(request)
                                    .subscribeOn(executionContext().getSubscribeScheduler())
                                    .observeOn(executionContext().getObserveScheduler()),
                            (Consumer<Optional<ConversationModel>>) conversationModelOptional -> conversationModelOptional.ifPresent(conversationModel -> {
                                // An empty result changes nothing. Typing shows the indicator.
                                // Otherwise the preview is redrawn from whichever conversation the
                                // field holds when the result arrives, replacing the typing
                                // indicator.
                                if (conversationModel.isTyping()) {
                                    ui().showIsTyping();
                                } else {
                                    showLastMessagePreview();
                                }
                            }));
        }
    }

    /**
     * Conversations with an integration context cannot be bulk-selected; the binder shows an error
     * instead. The animation reads the flag after the binder call.
     */
    public void onLongClicked() {
        if (conversation.getIntegrationContextList().isEmpty()) {
            if (conversation.isSelectedToBulkDeletion()) {
                inboxPresenter().removeFromBulkSelection(conversation);
            } else {
                inboxPresenter().addToBulkSelection(conversation);
            }
            ui().animateBulkSelectionStatus(conversation.isSelectedToBulkDeletion());
        } else {
            inboxPresenter().showDeleteUserErrorWhenIntegrationOnGoing();
        }
    }

    @Override
    public void onConversationClicked() {
        // On true the row only animates its bulk-selection state. On false the previous selection
        // is cleared before this conversation is cached as selected.
        if (inboxPresenter().onConversationClicked(conversation)) {
            ui().animateBulkSelectionStatus(conversation.isSelectedToBulkDeletion());
        } else {
            inboxPresenter().removePreviousSelection();
            memCacheSelectedConversation().setConversationSelected(conversation);
            ui().selectItem();
        }
    }

    public void onMenuItemClick(View view, DisplayConversation conversationModel) {
        inboxPresenter().onMenuItemClick(view, conversationModel);
    }

    /**
     * Text is set only while the bubble is enabled, so a disabled bubble keeps its old text.
     */
    private void displayCountersBubble() {
        boolean hasUnseenCounter = conversation.hasUnseenCounter();
        ui().enableCounterBubble(hasUnseenCounter);
        if (hasUnseenCounter) {
            ui().setCounterBubbleText(String.valueOf(conversation.getUnseenCounter()));
        }
    }

    /**
     * Show last message preview with the desired time
     */
    private void showLastMessagePreview() {
        String time = extractTimeToShow();
        String lastMessagePreview = conversation.getLastMessagePreview();
        int lastMessageAttachmentsCount = conversation.getLastMessageAttachmentsCount();

        // Uses the attachment summary only when there is no text and at least one attachment.
        // Empty text with zero attachments still goes to the plain preview.
        if (ObjectsUtils.isEmpty(lastMessagePreview) && lastMessageAttachmentsCount > 0) {
            ui().showLastMessagePreviewWithAttachments(time, lastMessageAttachmentsCount);
        } else {
            ui().showLastMessagePreview(time, lastMessagePreview);
        }
    }

    private String extractTimeToShow() {
        Date lastMessageDate = conversation.getLastMessageDate();
        return elapsedTimeDisplay().elapsedTimeToString(lastMessageDate);
    }

    private void highlightPartnerName() {
        if (conversation.hasUnseenCounter()) {
            ui().highlightPartnerName(true);
        } else {
            ui().highlightPartnerName(false);
        }
    }

    private void setPartnerName() {
        ui().setPartnerName(conversation.getPartnerName());
    }

    private void setTitle() {
        if (conversation.hasItemTitle()) {
            ui().setTitle(conversation.getItemTitle());
        } else {
            ui().showItemNotAvailableTitle();
        }
    }

    private void setAvatarImage() {
        if (ObjectsUtils.isEmpty(conversation.getPartnerProfilePictureUrl())) {
            ui().showPlaceHolderAvatar();
        } else {
            ui().showRemoteProfileImage(conversation.getPartnerProfilePictureUrl());
        }
    }

    private void setAdImageViewSource() {
        if (conversation.hasAdImage()) {
            ui().showItemImage(conversation.getItemImage());
        } else {
            ui().showItemPlaceholder();
        }
    }

    private void showOrHideIntegrationImage() {
        // Without a partner id the integration image is neither shown nor hidden, so it keeps its
        // previous state. Each update starts a new partner load that the subscription field does
        // not track.
        if (ObjectsUtils.isNonNull(conversation.getPartnerId())) {
            executeUseCase(loadPartnerFromDatabase().execute(conversation.getPartnerId()),
                    (Consumer<Optional<PartnerModel>>) partnerModelOptional -> partnerModelOptional.ifPresent(this::partnerLoadedFromDatabase));
        }
    }

    private void partnerLoadedFromDatabase(PartnerModel partnerModel) {
        // When isUnblock is false or there is no integration context, the image is hidden. Only
        // the first integration context is used.
        if (partnerModel.isUnblock() && ObjectsUtils.isNotEmpty(conversation.getIntegrationContextList())) {
            String integrationName = conversation.getIntegrationContextList().get(0).getIntegrationName();

            executeUseCase(getConfiguration().execute(),
                    (Consumer<Configuration>) configuration -> {
                        @Nullable String integrationIconUrl;
                        Integration integration = getIntegrationByName().execute(integrationName, configuration.getIntegrations());

                        // An integration missing from the configuration still shows the image. It
                        // passes a null URL alongside whatever resource getIconForIntegration
                        // returns.
                        if (integration != null) {
                            integrationIconUrl = integration.getIconUrl();
                        } else {
                            integrationIconUrl = null;
                        }

                        Integer integrationIcon = getIconForIntegration().execute(integrationName);

                        ui().showIntegrationImage(integrationIconUrl, integrationIcon, integrationIconUrlExtension());
                    });
        } else {
            ui().hideIntegrationImage();
        }
    }

    public interface Ui extends BasePresenter.Ui {
        void selectItem();

        void setTitle(String title);

        void showItemNotAvailableTitle();

        void enableCounterBubble(boolean isVisible);

        void setCounterBubbleText(String text);

        void highlightPartnerName(boolean highlight);

        void setPartnerName(String name);

        void showPlaceHolderAvatar();

        void showRemoteProfileImage(String imageName);

        /**
         * Set an ad image url as image view source.
         *
         * @param itemImageViewSource, the image source url
         */
        void showItemImage(String itemImageViewSource);

        void showItemPlaceholder();

        void showLastMessagePreview(String time, String lastMessagePreview);

        void showLastMessagePreviewWithAttachments(String time, int lastMessageAttachmentsCount);

        void showIsTyping();

        void animateBulkSelectionStatus(boolean selectedToBulkDeletion);

        void syncBulkSelection(boolean selectedToBulkDeletion);

        /**
         * The URL and the resource may each be null; the extension is always passed.
         */
        void showIntegrationImage(@Nullable String integrationIcon, @Nullable Integer integrationIconResource,
                                  @NonNull String integrationIconUrlExtension);

        void hideIntegrationImage();

        void showAvatarContainer(boolean isVisible);
    }
}
