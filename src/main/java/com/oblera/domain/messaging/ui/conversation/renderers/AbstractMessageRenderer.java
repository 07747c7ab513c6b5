/*
 * Base view holder for one message row in a conversation list. It looks up the shared child views
 * in its constructor, wires clicks to a presenter, and applies the bubble background, date line,
 * avatar and status line based on the message's direction and its neighbours. A presenter must be
 * attached with bind before render or decorateView run, because every click listener and the
 * avatar step call messagePresenter. The presenter then drives the row through the Ui callbacks
 * such as showMessageStatus, setAvatarUrl and showErrorView. So user input goes from the view to
 * the presenter, and display state comes back the other way. Optional views are null-checked
 * throughout, since the short constructor leaves most of them unset.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.error.ErrorUI$$CC;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface$Ui$$CC;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public abstract class AbstractMessageRenderer<T extends Message> extends RendererViewHolder<T> implements RendererFactory.Renderer<T>, MessagePresenterInterface.Ui {

    /**
     * Supplies the placeholder avatar and attachment icons. It is null when built through the
     * short constructor, which turns avatar display and avatar loading into no-ops.
     */
    @Nullable
    final MessagingImageResourceProvider uiOptions;
    /**
     * Null with the short constructor, so showErrorView and hideErrorView do nothing for such
     * rows.
     */
    @Nullable
    private final View tapToRetryErrorMessage;
    @NonNull
    private final ExpanderAnimationWrapper expanderAnimationWrapper;
    /**
     * Bubble backgrounds used by decorateView: "initial" for the first message of a sender run,
     * "sameGroup" for follow-ups, In or Out by direction. All four are null with the short
     * constructor, so decorateView then leaves the current background alone.
     */
    private final Drawable initialBackgroundIn;
    private final Drawable sameGroupBackgroundIn;
    private final Drawable initialBackgroundOut;
    private final Drawable sameGroupBackgroundOut;
    @NonNull
    protected final RequestManager glideRequestManager;
    /**
     * Assigned by bind after construction, not in any constructor; listeners and decorateView
     * dereference it.
     */
    protected MessagePresenterInterface messagePresenter;
    private final View rootView;
    protected TextView messageContent;

    private ImageView avatar;
    /**
     * removeStatus sets this to null, after which every status method skips its work for this
     * holder.
     */
    private TextView messageStatus;
    private TextView messageDate;

    /**
     * Short form for rows without bubble backgrounds, avatar options or a retry view; it passes a
     * new ExpanderAnimationWrapper to the three-argument constructor.
     */
    AbstractMessageRenderer(View view, @NonNull RequestManager glideRequestManager) {
        this(view, glideRequestManager, new ExpanderAnimationWrapper());
    }

    /**
     * Creates a new DrawableProviderWrapper and ExpanderAnimationWrapper. The longer overloads
     * accept these as parameters so callers can pass their own.
     */
    AbstractMessageRenderer(View view, @DrawableRes int backgroundInRes, @DrawableRes int sameGroupBackgroundInRes, @DrawableRes int backgroundOutRes, @DrawableRes int sameGroupBackgroundOutRes, @NonNull RequestManager glideRequestManager, @NonNull MessagingImageResourceProvider uiOptions) {
        this(view, backgroundInRes, sameGroupBackgroundInRes, backgroundOutRes, sameGroupBackgroundOutRes, glideRequestManager, uiOptions, new DrawableProviderWrapper(), new ExpanderAnimationWrapper());
    }

    AbstractMessageRenderer(View view, @DrawableRes int backgroundInRes, @DrawableRes int sameGroupBackgroundInRes, @DrawableRes int backgroundOutRes, @DrawableRes int sameGroupBackgroundOutRes, @NonNull RequestManager glideRequestManager, @NonNull MessagingImageResourceProvider uiMessagingImageResourceProvider, DrawableProviderWrapper drawableProviderWrapper) {
        this(view, backgroundInRes, sameGroupBackgroundInRes, backgroundOutRes, sameGroupBackgroundOutRes,
            glideRequestManager, uiMessagingImageResourceProvider, drawableProviderWrapper, new ExpanderAnimationWrapper());
    }

    /**
     * Resolves the four background resource ids to drawables once, with the view's context, so
     * decorateView only has to swap references each time it runs.
     */
    AbstractMessageRenderer(View view, @DrawableRes int backgroundInRes, @DrawableRes int sameGroupBackgroundInRes, @DrawableRes int backgroundOutRes, @DrawableRes int sameGroupBackgroundOutRes, @NonNull RequestManager glideRequestManager, @NonNull MessagingImageResourceProvider uiMessagingImageResourceProvider, @NonNull DrawableProviderWrapper drawableProviderWrapper, @NonNull ExpanderAnimationWrapper expanderAnimationWrapper) {
        super(view);
        this.avatar = view.findViewById(R.id.mc_message_view_avatar);
        this.messageStatus = view.findViewById(R.id.mc_message_status);
        this.messageDate = view.findViewById(R.id.mc_message_date);
        this.messageContent = view.findViewById(R.id.mc_message_view_message_content);
        this.tapToRetryErrorMessage = view.findViewById(R.id.mc_message_error_tap_to_retry_text);
        this.glideRequestManager = glideRequestManager;
        this.uiOptions = uiMessagingImageResourceProvider;
        this.rootView = view;
        this.expanderAnimationWrapper = expanderAnimationWrapper;
        final Context context = view.getContext();
        this.initialBackgroundIn = drawableProviderWrapper.getDrawable(context, backgroundInRes);
        this.sameGroupBackgroundIn = drawableProviderWrapper.getDrawable(context, sameGroupBackgroundInRes);
        this.initialBackgroundOut = drawableProviderWrapper.getDrawable(context, backgroundOutRes);
        this.sameGroupBackgroundOut = drawableProviderWrapper.getDrawable(context, sameGroupBackgroundOutRes);

    }

    /**
     * Only messageDate is looked up here. avatar, messageStatus and messageContent stay null, and
     * the background and options fields are set to null, which the null checks in this class allow
     * for.
     */
    AbstractMessageRenderer(View view, @NonNull RequestManager glideRequestManager, @NonNull ExpanderAnimationWrapper expanderAnimationWrapper) {
        super(view);
        this.messageDate = view.findViewById(R.id.mc_message_date);
        this.glideRequestManager = glideRequestManager;
        this.rootView = view;
        this.expanderAnimationWrapper = expanderAnimationWrapper;
        this.initialBackgroundIn = null;
        this.sameGroupBackgroundIn = null;
        this.initialBackgroundOut = null;
        this.sameGroupBackgroundOut = null;
        this.uiOptions = null;
        this.tapToRetryErrorMessage = null;

    }

    public void bind(final MessagePresenterInterface messagePresenterInterface) {
        this.messagePresenter = messagePresenterInterface;
    }

    public MessagePresenterInterface getMessagePresenter() {
        return this.messagePresenter;
    }

    /**
     * Uses the holder's current adapter position as the index key, so the status line can show
     * only on the row at position 0.
     */
    @Override
    public void initialise(final T message) {
        render(message, getAdapterPosition());
    }

    @Override
    public void render(@NonNull final T message, int indexKey) {
        // Status shows only for an outgoing message at index 0, e.g. the newest sent message. An
        // incoming message at 0, or any message at another index, hides it.
        showMessageStatusVisibility(indexKey == 0 && message.isDirectionOut());
        rootView.setOnClickListener(v -> messagePresenter.onContentClick());

        if (ObjectsUtils.isNonNull(messageContent)) {
            // Returning true consumes the long press, so a normal click does not also fire on the
            // content.
            messageContent.setOnLongClickListener(view -> {
                messagePresenter.onContentLongClick();
                return true;
            });
        }
    }

    private void showMessageStatusVisibility(final boolean show) {
        if (ObjectsUtils.isNonNull(messageStatus)) {
            messageStatus.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDateText(final String dateText) {
        // The text is parsed as HTML, so markup from the presenter shows as styled text.
        messageDate.setText(Html.fromHtml(dateText));
    }

    @Override
    public void showMessageStatus(@StringRes int status, final boolean forceVisible) {
        // forceVisible can only force the line visible. With false the current visibility stays as it
        // is, while the text still changes.
        if (forceVisible) {
            showMessageStatusVisibility(true);
        }
        if (ObjectsUtils.isNonNull(messageStatus)) {
            messageStatus.setText(getContext().getString(status));
        }
    }

    @Override
    public boolean toggleMessageDate() {
        // Returns the visibility from before the toggle: true means the date was visible and is
        // now collapsing.
        final boolean messageDateVisibility = this.messageDate.getVisibility() == View.VISIBLE;
        if (messageDateVisibility) {
            expanderAnimationWrapper.collapse(this.messageDate);
        } else {
            expanderAnimationWrapper.expand(this.messageDate);
        }
        return messageDateVisibility;
    }

    @Override
    public void toggleMessageStatus(final boolean shouldHide) {
        if (ObjectsUtils.isNonNull(messageStatus)) {
            // A visible status collapses only when shouldHide is true. A hidden status always
            // expands, whatever shouldHide is. E.g. visible with shouldHide false returns with
            // nothing changed.
            final boolean messageStatusVisibility = messageStatus.getVisibility() == View.VISIBLE;
            if (messageStatusVisibility && !shouldHide) {
                return;
            }
            if (messageStatusVisibility) {
                expanderAnimationWrapper.collapse(messageStatus);
            } else {
                expanderAnimationWrapper.expand(messageStatus);
            }
        }
    }

    @Override
    public void removeStatus() {
        if (ObjectsUtils.isNonNull(messageStatus)) {
            messageStatus.setVisibility(View.GONE);
            // Dropping the reference makes the removal last for this holder: later render,
            // showMessageStatus and toggle calls no longer touch the view.
            messageStatus = null;
        }
    }

    private void showTimeline(final boolean showTimeline) {
        // True hides the date and false shows it, so hasTimeBetweenMessages true from decorateView
        // removes the date line.
        messageDate.setVisibility(showTimeline ? View.GONE : View.VISIBLE);
    }

    public void decorateView(final boolean hasPreviousSender, final @NonNull T message,
                             final boolean hasTimeBetweenMessages, boolean showMessageSentConfirmed, boolean isTheLastOfTheConversationToInfo) {

        Drawable drawable = null;
        // The background comes from two inputs: hasPreviousSender picks the sameGroup variant, and
        // direction picks In or Out. E.g. an outgoing message right after the same sender gets
        // sameGroupBackgroundOut. A message that is neither in nor out gets no new background.
        if (hasPreviousSender && (message.isDirectionIn())) {
            drawable = sameGroupBackgroundIn;
        } else if (hasPreviousSender && (message.isDirectionOut())) {
            drawable = sameGroupBackgroundOut;
        } else if (!hasPreviousSender && (message.isDirectionIn())) {
            drawable = initialBackgroundIn;
        } else if (!hasPreviousSender && (message.isDirectionOut())) {
            drawable = initialBackgroundOut;
        } else if (message.getType().equals("INTEGRATION")) {
            //nothing to do now
        }

        if (ObjectsUtils.isNonNull(drawable)) {
            // setBackground exists from API 16 (Jelly Bean); older devices use
            // setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getDecorateViewContent().setBackground(drawable);
            } else {
                getDecorateViewContent().setBackgroundDrawable(drawable);
            }
        }
        showTimeline(hasTimeBetweenMessages);

        // When the sent confirmation applies, the presenter decides through showAvatar whether the
        // avatar appears; otherwise the row hides it directly.
        if (showMessageSentConfirmed) {
            messagePresenter.showAvatar();
        } else {
            showAvatar(false);
        }

        // Runs last, so it overrides any status visibility that render set earlier for this row.
        showMessageStatusVisibility(isTheLastOfTheConversationToInfo);
    }

    protected Context getContext() {
        return ObjectsUtils.orNull(rootView, View::getContext);
    }

    /**
     * Hook for the view that takes the bubble background. Subclasses can return a container
     * instead of the text view.
     */
    protected View getDecorateViewContent() {
        return messageContent;
    }

    @Override
    public void showAvatar(final boolean show) {
        if (ObjectsUtils.isNonNull(avatar)) {
            // Shown only when uiOptions is present. Hiding uses INVISIBLE, so the avatar keeps its
            // space in the layout.
            if (show && ObjectsUtils.isNonNull(uiOptions)) {
                avatar.setVisibility(View.VISIBLE);
                avatar.setOnClickListener(view -> messagePresenter.onAvatarClick());
            } else {
                avatar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setAvatarUrl(final String imageUrl) {
        if (ObjectsUtils.isNonNull(avatar) && ObjectsUtils.isNonNull(uiOptions)) {
            // Cancels any earlier Glide load on this ImageView first, so a recycled row does not
            // later receive another message's image. An empty URL shows the placeholder directly;
            // otherwise Glide loads the URL and shows the same placeholder while loading.
            glideRequestManager.clear(avatar);
            if (ObjectsUtils.isEmpty(imageUrl)) {
                avatar.setImageResource(uiOptions.getPlaceHolderAvatar());
            } else {
                setAvatarImage(uiOptions.getPlaceHolderAvatar(), imageUrl);
            }

        }
    }

    private void setAvatarImage(@DrawableRes int resId, String image) {
        ObjectsUtils.requireNonNull(avatar);
        // Decoded as a Bitmap and loaded into avatar, with resId shown until the load finishes.
        RequestBuilder<Bitmap> glideRequest = glideRequestManager
                .asBitmap();
        RequestOptions options = new RequestOptions()
                .placeholder(resId);
        glideRequest
                .load(image)
                .apply(options)
                .into(avatar);
    }

    @Override
    public void showErrorView(final boolean status) {
        if (ObjectsUtils.isNonNull(tapToRetryErrorMessage)) {
            // False hides with INVISIBLE, the same state that hideErrorView sets.
            tapToRetryErrorMessage.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (ObjectsUtils.isNonNull(tapToRetryErrorMessage)) {
            tapToRetryErrorMessage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showGenericError(UiError error) {
        // Forwards to the shared ErrorUI handling, with this row as the target.
        ErrorUI$$CC.showGenericError(this, error);
    }

    @Override
    public void showMessageStatus(int status) {
        // The single-argument overload forwards to the shared Ui handling, passing this row.
        MessagePresenterInterface$Ui$$CC.showMessageStatus(this, status);
    }

}
