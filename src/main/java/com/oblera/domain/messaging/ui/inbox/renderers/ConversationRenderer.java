/*
 * Binds one inbox conversation row to its views and acts as the presenter's Ui, turning presenter
 * calls into text, typefaces, visibility changes, Glide image loads and selection animations.
 * Builder.build creates the AutoValue instance from the injected collaborators. It then calls
 * init, which finds each child view under rootView, loads the two animator sets and asks
 * MessagingUI's object locator for the row presenter. After that, render passes each conversation
 * to the presenter, which calls back into the show, set and animate methods. onViewRecycled
 * cancels pending image loads and hides the integration badge before the row is reused.
 */
package com.oblera.domain.messaging.ui.inbox.renderers;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.error.ErrorUI$$CC;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenter;
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenterBinder;
import com.oblera.domain.messaging.ui.presenters.InboxPresenterInterface;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingInboxTypefaceProvider;
import com.oblera.domain.messaging.ui.utils.ScreenUtils;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class ConversationRenderer implements InboxItemPresenter.Ui {

    /**
     * View references and animators are plain fields, not AutoValue properties, so they stay out
     * of the generated equals, hashCode and toString; they are null until build runs init.
     */
    private ImageView imageView;
    private TextView txtPartnerName;
    private TextView txtViewTitle;
    private ImageView inboxBadge;

    private ImageView moreOptionsMenuView;
    private LinearLayout linearLayoutItem;
    private TextView counterBubble;
    private TextView lastMessagePreview;
    private ImageView itemSelectorCheck;
    private ImageView avatar;
    private FrameLayout avatarCircleContainer;
    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftIn;

    /**
     * Assigned in init; render and the click listeners call it, so it is only usable once build
     * has returned.
     */
    public InboxPresenterInterface presenter;

    /**
     * Callers set the non-null properties and a binder through this builder; build fails without
     * the binder.
     */
    public static Builder builder() {
        return new AutoValue_ConversationRenderer.Builder();
    }

    @NonNull
    protected abstract RequestManager requestManager();

    @NonNull
    protected abstract MessagingInboxTypefaceProvider typefaceProvider();

    @NonNull
    protected abstract MessagingImageResourceProvider uiOptions();

    @NonNull
    protected abstract MessagingMemCacheSelectedConversation memCacheSelectedConversation();

    @NonNull
    protected abstract ScreenUtils screenUtils();

    @NonNull
    protected abstract String itemNotAvailableTitle();

    @NonNull
    protected abstract View rootView();

    public abstract boolean avatarActive();

    /**
     * Must run after autoBuild, because rootView() and the other accessors only have values on the
     * built instance; views are bound before the presenter is created with this renderer as its
     * Ui.
     */
    private void init(InboxItemPresenterBinder binder) {
        View view = rootView();
        bindViews(view);
        presenter = MessagingUI.getInstance().getObjectLocator().provideInboxItemPresenter(this,
                binder,
                view.getContext());
    }

    private void preparePopupWindow(View view, final DisplayConversation displayConversation) {
        presenter.onMenuItemClick(view, displayConversation);
    }

    private void bindViews(View view) {
        linearLayoutItem = view.findViewById(R.id.mc_item_linear_layout);
        moreOptionsMenuView = view.findViewById(R.id.mc_item_view_expand_more);
        txtViewTitle = view.findViewById(R.id.mc_item_title);
        imageView = view.findViewById(R.id.mc_item_image);
        txtPartnerName = view.findViewById(R.id.mc_conversation_partner_name);
        lastMessagePreview = view.findViewById(R.id.mc_message_preview);
        inboxBadge = view.findViewById(R.id.mc_inbox_badge);
        counterBubble = view.findViewById(R.id.mc_counter_bubble);
        itemSelectorCheck = view.findViewById(R.id.mc_inbox_item_selected);
        avatar = view.findViewById(R.id.mc_image_avatar);
        avatarCircleContainer = view.findViewById(R.id.mc_inbox_item_circle_container);
        // Each row loads its own pair of animator sets, so retargeting them in
        // animateBulkSelectionStatus affects this row only.
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.out_animation);
        mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.in_animation);
    }

    /**
     * Public methods
     */

    public void render(final DisplayConversation displayConversation) {
        // On tablets the selected background is restored from the memory cache on every bind, so a
        // recycled row does not keep the highlight of the conversation it showed before; on phones
        // the state is left untouched.
        if (screenUtils().isTablet(rootView().getContext())) {
            linearLayoutItem.setSelected(memCacheSelectedConversation().isConversationSelected(displayConversation));
        }
        presenter.render(displayConversation);
        // Listeners are set again on each render so the menu lambda captures the conversation now
        // shown rather than one bound earlier to this recycled view.
        rootView().setOnClickListener(view -> presenter.onConversationClicked());
        moreOptionsMenuView.setOnClickListener(view -> preparePopupWindow(view, displayConversation));
        // Returning true consumes the long press, so the normal click listener does not also fire.
        rootView().setOnLongClickListener(view -> {
            presenter.onLongClicked();
            return true;
        });
    }

    /**
     * Presenter methods
     */
    @Override
    public void showItemImage(String imageUrl) {

        // Loads the item image as a bitmap, center-cropped into the view; the ad placeholder shows
        // while loading and, through fallback, when imageUrl is null.
        RequestBuilder<Bitmap> builder = requestManager().asBitmap();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(uiOptions().getPlaceHolderAd())
                .fallback(uiOptions().getPlaceHolderAd());

        builder.load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public void onViewRecycled() {
        // Clearing both targets cancels loads still in flight, so a late result for the previous
        // conversation cannot land in the reused row.
        requestManager().clear(imageView);
        requestManager().clear(avatar);
        hideIntegrationImage();
    }

    @Override
    public void showItemPlaceholder() {
        imageView.setImageResource(uiOptions().getPlaceHolderAd());
    }

    @Override
    public void setTitle(String title) {
        txtViewTitle.setText(title);
    }

    @Override
    public void setPartnerName(String partnerName) {
        txtPartnerName.setText(partnerName);
    }

    @Override
    public void highlightPartnerName(boolean isUnread) {
        // Unread conversations get the highlighted typeface and style; read ones are switched back
        // explicitly, since a reused row may still carry the highlighted style.
        if (isUnread) {
            txtPartnerName.setTypeface(typefaceProvider().getHighlightedPartnerTypeFace(txtPartnerName.getContext()),
                    typefaceProvider().getHighlightedPartnerTextStyle());
        } else {
            txtPartnerName.setTypeface(typefaceProvider().getDefaultPartnerTypeFace(txtPartnerName.getContext()),
                    typefaceProvider().getDefaultPartnerTextStyle());
        }
    }

    @Override
    public void setCounterBubbleText(String text) {
        counterBubble.setText(text);
    }

    @Override
    public void enableCounterBubble(boolean enabled) {
        // GONE rather than INVISIBLE, so a hidden bubble takes no space in the row layout.
        if (enabled) {
            counterBubble.setVisibility(View.VISIBLE);
        } else {
            counterBubble.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItemNotAvailableTitle() {
        txtViewTitle.setText(itemNotAvailableTitle());
    }

    @Override
    public void showIsTyping() {
        // The typing colour set here stays on the view until a preview method calls setTextColor,
        // which restores the normal preview colour.
        lastMessagePreview.setText(R.string.mc_user_typing);
        int color = ContextCompat.getColor(lastMessagePreview.getContext(), R.color.mc_inbox_item_typing_color);
        lastMessagePreview.setTextColor(color);
    }

    @Override
    public void showLastMessagePreview(String time, String preview) {
        // An empty preview, as judged by ObjectsUtils.isEmpty, is replaced by the attachment
        // string resource.
        String previewMessage = ObjectsUtils.isEmpty(preview)
                ? rootView().getContext().getString(R.string.mc_inbox_preview_attachment)
                : preview;

        // time must not be null, because concat is called on it. For example, "10:30" and "Hi"
        // give "10:30 - Hi".
        String finalMessage = time
                .concat(" - ")
                .concat(previewMessage);
        lastMessagePreview.setText(finalMessage);
        setTextColor();
    }

    @Override
    public void showLastMessagePreviewWithAttachments(String time, int numberOfAttachments) {
        // The plural form is chosen by numberOfAttachments and the same number fills the format
        // argument; for time "10:30" and 3 the text is "10:30 - " followed by the plural label for
        // 3. As above, time must not be null.
        String attachmentLabel = rootView().getContext().getResources().getQuantityString(
                R.plurals.mc_inbox_number_of_attachments,
                numberOfAttachments,
                numberOfAttachments);
        String finalMessageWithAttachment = time.concat(" - ").concat(attachmentLabel);
        lastMessagePreview.setText(finalMessageWithAttachment);
        setTextColor();
    }

    @Override
    public void selectItem() {
        // Only ever sets selected, and only on tablets; clearing it happens in render, which reads
        // the cache again.
        if (screenUtils().isTablet(rootView().getContext())) {
            linearLayoutItem.setSelected(true);
        }
    }

    @Override
    public void showRemoteProfileImage(String profileImageUrl) {
        // Unlike the item image, the avatar load has no centerCrop option; it uses the avatar
        // placeholder while loading and for a null URL.
        RequestBuilder<Bitmap> builder = requestManager().asBitmap();
        RequestOptions options = new RequestOptions()
                .placeholder(uiOptions().getPlaceHolderAvatar())
                .fallback(uiOptions().getPlaceHolderAvatar());
        builder.load(profileImageUrl)
                .apply(options)
                .into(avatar);
    }

    @Override
    public void showPlaceHolderAvatar() {
        avatar.setImageResource(uiOptions().getPlaceHolderAvatar());
    }

    @Override
    public void animateBulkSelectionStatus(boolean selected) {
        // Both views are made visible first so the outgoing and incoming animations can each be
        // seen; when selected the avatar animates out and the check in, otherwise the reverse.
        avatar.setVisibility(View.VISIBLE);
        itemSelectorCheck.setVisibility(View.VISIBLE);
        mSetRightOut.setTarget(selected ? avatar : itemSelectorCheck);
        mSetLeftIn.setTarget(selected ? itemSelectorCheck : avatar);
        mSetLeftIn.start();
        mSetRightOut.start();

        // Without an active avatar the circle container follows the selection state, visible only
        // while selected.
        if (!avatarActive()) {
            avatarCircleContainer.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAvatarContainer(boolean active) {
        avatarCircleContainer.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void syncBulkSelection(boolean selected) {
        // Sets the end state directly with no animation: selected rows show only the check, others
        // only the avatar at full opacity.
        if (selected) {
            avatar.setVisibility(View.GONE);
        } else {
            avatar.setVisibility(View.VISIBLE);
            avatar.setAlpha(1);
        }
        itemSelectorCheck.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Private methods
     */
    private void setTextColor() {
        // Resets the preview colour that showIsTyping may have changed on this reused view.
        int color = ContextCompat.getColor(lastMessagePreview.getContext(), R.color.mc_inbox_preview_color);
        lastMessagePreview.setTextColor(color);
    }

    @Override
    public void showIntegrationImage(@Nullable String imageUri,
                                     @Nullable Integer integrationBuildInIcon,
                                     @NonNull String urlPostfix) {
        // A built-in icon wins over a URL; when neither is given nothing changes, so the badge
        // keeps its current state, which is hidden after onViewRecycled.
        if (integrationBuildInIcon != null) {
            inboxBadge.setImageResource(integrationBuildInIcon);
            setIntegrationImageProperties();
        } else if (imageUri != null && !imageUri.isEmpty()) {

            RequestBuilder<Bitmap> builder = requestManager().asBitmap();
            // The remote image is loaded at a fixed square size taken from a dimension resource
            // and fitted inside it, with urlPostfix appended to imageUri as is.
            int size = rootView().getResources().getDimensionPixelSize(R.dimen.mc_inbox_message_preview_drawable_size);
            RequestOptions options = new RequestOptions()
                    .override(size, size)
                    .fitCenter();

            builder.load(imageUri + urlPostfix)
                    .apply(options)
                    .into(inboxBadge);
            setIntegrationImageProperties();
        }
    }

    @Override
    public void hideIntegrationImage() {
        // Clears any pending load and undoes the padding set by setIntegrationImageProperties, so
        // the next showIntegrationImage starts from a plain, hidden badge.
        requestManager().clear(inboxBadge);
        inboxBadge.setPadding(0, 0, 0, 0);
        inboxBadge.setVisibility(View.GONE);
    }

    private void setIntegrationImageProperties() {
        // Adds padding on the right edge only, then tints with SRC_ATOP so the image keeps its
        // transparent areas but takes the integration colour, and finally makes the badge visible.
        inboxBadge.setPadding(0,
                0,
                rootView().getResources().getDimensionPixelSize(R.dimen.mc_inbox_message_preview_padding),
                0);
        inboxBadge.setColorFilter(ContextCompat.getColor(rootView().getContext(), R.color.mc_integration_inbox_image),
                PorterDuff.Mode.SRC_ATOP);
        inboxBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGenericError(UiError error) {
        // Delegates to the shared ErrorUI$$CC.showGenericError, passing this renderer.
        ErrorUI$$CC.showGenericError(this, error);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Kept outside AutoValue's generated properties, so autoBuild does not check it; build
         * checks it instead.
         */
        InboxItemPresenterBinder binder;

        public Builder withBinder(@NonNull InboxItemPresenterBinder binder) {
            this.binder = binder;
            return this;
        }

        public abstract Builder requestManager(@NonNull RequestManager requestManager);

        public abstract Builder typefaceProvider(@NonNull MessagingInboxTypefaceProvider typefaceProvider);

        public abstract Builder uiOptions(@NonNull MessagingImageResourceProvider imageProvider);

        public abstract Builder memCacheSelectedConversation(@NonNull MessagingMemCacheSelectedConversation memCacheSelectedConversation);

        public abstract Builder screenUtils(@NonNull ScreenUtils screenUtils);

        /**
         * When false, the avatar container is only shown while the item is bulk-selected.
         */
        public abstract Builder avatarActive(boolean activeAvatar);

        public abstract Builder itemNotAvailableTitle(@NonNull String itemNotAvailableTitle);

        public abstract Builder rootView(@NonNull View rootView);

        abstract ConversationRenderer autoBuild();

        /**
         * autoBuild checks the required properties first, then the binder check runs, and init is
         * called only on a complete instance.
         */
        public ConversationRenderer build() {
            ConversationRenderer conversationRenderer = autoBuild();
            ObjectsUtils.requireNonNull(binder, "ConversationRenderer requires a InboxItemPresenterBinder to be built.");
            conversationRenderer.init(binder);
            return conversationRenderer;
        }
    }
}
