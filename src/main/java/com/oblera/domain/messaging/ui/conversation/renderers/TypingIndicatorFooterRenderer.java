/*
 * Shows the conversation footer as a typing indicator next to an avatar. The constructor obtains a
 * FooterPresenter from the given factory, passing this holder as its Ui. On API 24 and later it
 * also starts the indicator animation and keeps it looping. initialise makes the whole row forward
 * clicks to the message click listener and passes the footer model to the presenter. The
 * presenter's Ui callbacks implemented here are setAvatarUrl and showGenericError.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.oblera.domain.messaging.base.Function;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.error.ErrorUI$$CC;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.model.ConversationFooterModel;
import com.oblera.domain.messaging.ui.presenters.FooterPresenter;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

import static com.oblera.domain.messaging.utils.ObjectsUtils.isEmpty;
import static com.oblera.domain.messaging.utils.ObjectsUtils.orNull;

public class TypingIndicatorFooterRenderer extends RendererViewHolder<ConversationFooterModel>
        implements FooterPresenter.Ui {

    @NonNull
    private final MessagingImageResourceProvider uiOptions;

    @NonNull
    private final RequestManager requestManager;

    @NonNull
    private final MessageClickListener messageClickListener;

    private final ImageView avatar;

    private final View rootView;

    @NonNull
    private final FooterPresenter footerPresenter;

    public TypingIndicatorFooterRenderer(View itemView, @NonNull MessagingImageResourceProvider uiOptions,
                                         @NonNull RequestManager requestManager,
                                         @NonNull MessageClickListener messageClickListener,
                                         Function<FooterPresenter.Ui, FooterPresenter> footerPresenterFactory) {
        super(itemView);

        this.rootView = itemView;

        this.avatar = itemView.findViewById(R.id.mc_typing_view_avatar);
        this.uiOptions = uiOptions;
        this.requestManager = requestManager;
        this.messageClickListener = messageClickListener;
        // The presenter receives this as its Ui, so every field it may use is assigned before this
        // line.
        this.footerPresenter = footerPresenterFactory.apply(this);

        // Animatable2 exists only from API 24, so on older versions the indicator is not started
        // here. The cast requires the layout's drawable to implement Animatable2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ImageView imageView = itemView.findViewById(R.id.mc_typing_indicator_view);
            Animatable2 animation = (Animatable2) imageView.getDrawable();

            animation.start();

            animation.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    // Posting runs start on a later pass of the message queue rather than inside
                    // the end callback. Because the callback is never unregistered, the animation
                    // repeats for as long as the view exists.
                    itemView.post(animation::start);
                }
            });
        }
    }

    @Override
    public void initialise(final ConversationFooterModel sender) {
        // Set on every initialise, replacing any earlier listener.
        rootView.setOnClickListener(view -> messageClickListener.onMessageClicked());
        footerPresenter.render(sender);
    }

    @NonNull
    public FooterPresenter getFooterPresenter() {
        return footerPresenter;
    }

    /**
     * Loads the image as a bitmap, showing the placeholder until it arrives.
     */
    private void setRemoteAvatar(@DrawableRes int defaultAvatarId, String url) {
        requestManager.asBitmap()
                .load(url)
                .apply(new RequestOptions().placeholder(defaultAvatarId))
                .into(avatar);
    }


    @Nullable
    protected Context getContext() {
        // Null when rootView is null; otherwise the context of the row.
        return orNull(rootView, View::getContext);
    }

    @Override
    public void setAvatarUrl(String url) {
        // Clearing first cancels any load still running for a reused row, so a late bitmap cannot
        // overwrite the new avatar.
        requestManager.clear(avatar);
        // An empty URL shows the placeholder directly, with no request.
        if (isEmpty(url)) {
            avatar.setImageResource(uiOptions.getPlaceHolderAvatar());
        } else {
            setRemoteAvatar(uiOptions.getPlaceHolderAvatar(), url);
        }
    }

    @Override
    public void showGenericError(UiError genericError) {
        // Delegates to the shared error display routine, passing this holder as the UI.
        ErrorUI$$CC.showGenericError(this, genericError);
    }
}
