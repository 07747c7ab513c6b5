/*
 * Renders an integration message whose texts, image, sub-text and link are supplied by
 * IntegrationMessagePresenter through data binding. create inflates the binding, and the
 * constructor attaches the IntegrationClickUi. bind then stores the presenter and hands it to the
 * binding; it must run before render, which passes the message first to the inherited
 * messagePresenter and then to the integration presenter. The presenter's Ui callbacks write
 * values into the binding, except setMessageImage, which loads a bitmap with Glide and draws it,
 * tinted, to the left of the header text.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.databinding.McIntegrationMessageBinding;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter;

public class IntegrationMessageRenderer extends AbstractMessageRenderer<Message> implements IntegrationMessagePresenter.Ui {

    private final McIntegrationMessageBinding binding;
    private IntegrationMessagePresenter integrationMessagePresenter;

    /**
     * Holds the same RequestManager that is passed to the superclass constructor; it is used here
     * for header image loads.
     */
    @NonNull
    protected final RequestManager glideRequestManager;

    private SimpleTarget<Bitmap> headerImageTarget;

    private IntegrationMessageRenderer(@NonNull McIntegrationMessageBinding binding,
                                       @NonNull RequestManager requestManager,
                                       @NonNull IntegrationClickUi integrationClickUi) {
        super(binding.getRoot(), requestManager);
        this.binding = binding;
        this.glideRequestManager = requestManager;
        this.binding.setIntegrationUi(integrationClickUi);
    }

    public static IntegrationMessageRenderer create(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            RequestManager requestManager,
            @NonNull IntegrationClickUi integrationClickUi) {
        return new IntegrationMessageRenderer((McIntegrationMessageBinding) DataBindingUtil.inflate(inflater, R.layout.mc_integration_message, parent, false),
                requestManager, integrationClickUi);
    }

    public void bind(IntegrationMessagePresenter messagePresenter) {
        this.integrationMessagePresenter = messagePresenter;
        this.binding.setIntegrationMessagePresenter(integrationMessagePresenter);
    }

    @Override
    public void render(@NonNull Message message, int i) {
        // integrationMessagePresenter is dereferenced without a check, so render throws if bind
        // was never called.
        super.render(message, i);
        messagePresenter.render(message);
        this.integrationMessagePresenter.render(message);
    }

    @Override
    public void setMessageHeader(@NonNull String messageHeader) {
        binding.setMessageHeader(messageHeader);
    }

    @Override
    public void setMessageText(@NonNull String messageText) {
        this.binding.setMessageText(messageText);
    }

    @Override
    public void setMessageSubText(String messageSubText, boolean visibility) {
        // The text and its visibility flag are set separately; the presenter decides visibility,
        // not the renderer.
        this.binding.setMessageSubText(messageSubText);
        this.binding.setMessageSubTextVisibility(visibility);

    }

    // ATTENTION - This method depends on Glide library. The functionality might not work with other image loading library
    @Override
    public void setMessageImage(@NonNull String url) {
        RequestBuilder<Bitmap> requestBuilder = glideRequestManager.asBitmap();
        int imageSize = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.mc_conversation_integration_message_header_image_size);
        // The bitmap is resized to fit a square whose side is the header image dimension in
        // pixels.
        RequestOptions requestOptions = new RequestOptions().override(imageSize, imageSize).fitCenter();
        // Clearing the previous target cancels a load still running for an earlier message, so a
        // reused holder does not receive a stale bitmap after a newer request.
        if (headerImageTarget != null) {
            glideRequestManager.clear(headerImageTarget);
        }
        headerImageTarget = requestBuilder.load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Replaces the header's left compound drawable, which also clears any top,
                        // right or bottom drawables. It then tints the image with the integration
                        // image colour using SRC_ATOP, so only the image's drawn pixels take the
                        // colour.
                        binding.mcMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getContext().getResources(), resource), null, null, null);
                        Drawable[] drawables = binding.mcMessageViewHeader.getCompoundDrawables();
                        if (drawables[0] != null) {
                            drawables[0].setColorFilter(ContextCompat.getColor(getContext(), R.color.mc_integration_message_image_color), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                });
    }

    @Override
    public void setMessageLink(String messageLink, boolean visibility) {
        this.binding.setMessageLink(messageLink);
        this.binding.setMessageLinkVisibility(visibility);
    }

    /**
     * The error and plain-message callbacks are no-ops; this layout shows its content only through
     * the binding setters above.
     */
    @Override
    public void hideErrorView() {
    }

    @Override
    public void showErrorView(boolean show) {
    }

    @Override
    public void showMessage(String content) {
    }
}
