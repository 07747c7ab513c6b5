/*
 * Builds view renderers for messages whose type is "IMAGE", with an incoming variant for render
 * type 2 and an outgoing one for 3. getRenderType derives the type from the message direction,
 * isFactoryType recognises the same pair, and createRenderer picks the renderer class from it.
 * Every renderer receives the same content type provider, Glide request manager and image resource
 * provider stored at creation.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.ImageInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.ImageOutMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

@AutoValue
public abstract class ImageRendererFactory implements RendererFactory<ImageInMessageRenderer> {
    public static ImageRendererFactory create(
            @NonNull ContentTypeProvider contentTypeProvider,
            @NonNull RequestManager glideRequestManager,
            @NonNull MessagingImageResourceProvider messagingImageResourceProvider
    ) {
        // The generated AutoValue constructor stores the three values in parameter order and
        // throws on null, since none of the properties is nullable.
        return new AutoValue_ImageRendererFactory(
                contentTypeProvider,
                glideRequestManager,
                messagingImageResourceProvider
        );
    }

    @Override
    public boolean isValid(@NonNull Message message) {
        // Null-safe exact match: a null type yields false and any spelling other than "IMAGE" is
        // rejected.
        return "IMAGE".equals(message.getType());
    }

    @Override
    public int getRenderType(@NonNull Message message) {
        // Direction in gives 2, out gives 3; createRenderer treats 2 as incoming.
        return message.isDirectionIn() ?
                2 :
                3;
    }

    @Override
    public ImageInMessageRenderer createRenderer(@NonNull LayoutInflater inflater,
                                                 ViewGroup viewGroup,
                                                 int type,
                                                 @NonNull RendererLifeCycleBinder binder,
                                                 MessagePresenterFactory messagePresenterFactory,
                                                 @NonNull IntegrationClickUi clickListener) {
        // Unlike the file factory, no drawable provider is passed. Only type 2 selects
        // ImageInMessageRenderer; every other value, including one isFactoryType would reject,
        // falls to ImageOutMessageRenderer, which the return type requires to be a subtype of
        // ImageInMessageRenderer.
        return type == 2 ?
                ImageInMessageRenderer.create(
                        inflater,
                        viewGroup,
                        getContentTypeProvider(),
                        getGlideRequestManager(),
                        messagePresenterFactory,
                        getMessagingImageResourceProvider()
                ) : ImageOutMessageRenderer.create(
                        inflater,
                        viewGroup,
                        getContentTypeProvider(),
                        getGlideRequestManager(),
                        messagePresenterFactory,
                        getMessagingImageResourceProvider()
                );
    }

    @Override
    public boolean isFactoryType(int type) {
        // Accepts exactly the pair getRenderType produces.
        return type == 2 ||
                type == 3;
    }

    @NonNull
    abstract ContentTypeProvider getContentTypeProvider();

    @NonNull
    abstract RequestManager getGlideRequestManager();

    @NonNull
    abstract MessagingImageResourceProvider getMessagingImageResourceProvider();
}
