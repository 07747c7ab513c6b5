/*
 * Builds renderers for messages whose type is "TEXT": render type 0 for incoming and 1 for
 * outgoing, each made with the stored Glide request manager and image resource provider. Unlike
 * the file and image factories, no content type provider is needed.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.TextInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.TextOutMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

@AutoValue
public abstract class TextRendererFactory implements RendererFactory<TextInMessageRenderer> {
    public static TextRendererFactory create(
            @NonNull RequestManager glideRequestManager,
            @NonNull MessagingImageResourceProvider messagingImageResourceProvider) {
        // Both properties are non-null, so the generated AutoValue constructor throws on a null
        // argument.
        return new AutoValue_TextRendererFactory(
                glideRequestManager,
                messagingImageResourceProvider
        );
    }

    @Override
    public boolean isValid(@NonNull Message message) {
        // Calling equals on the literal keeps a null type from throwing; it simply fails the
        // check.
        return "TEXT".equals(message.getType());
    }

    @Override
    public int getRenderType(@NonNull Message message) {
        // For example, an incoming message gets 0, which createRenderer maps to
        // TextInMessageRenderer; an outgoing one gets 1.
        return message.isDirectionIn() ? 0 : 1;
    }

    @Override
    public TextInMessageRenderer createRenderer(@NonNull LayoutInflater inflater,
                                                ViewGroup viewGroup,
                                                int type,
                                                @NonNull RendererLifeCycleBinder binder,
                                                MessagePresenterFactory messagePresenterFactory,
                                                @NonNull IntegrationClickUi clickListener) {
        // Any type other than 0 produces TextOutMessageRenderer, which must be a subtype of
        // TextInMessageRenderer to satisfy the declared return type.
        return type == 0 ?
                TextInMessageRenderer.create(
                        inflater,
                        viewGroup,
                        getGlideRequestManager(),
                        messagePresenterFactory,
                        getMessagingImageResourceProvider()
                ) : TextOutMessageRenderer.create(
                        inflater,
                        viewGroup,
                        getGlideRequestManager(),
                        messagePresenterFactory,
                        getMessagingImageResourceProvider()
                );
    }

    @Override
    public boolean isFactoryType(int type) {
        // True only for 0 and 1, the two values getRenderType returns.
        return (type == 0 ||
                type == 1);
    }

    @NonNull
    abstract RequestManager getGlideRequestManager();

    @NonNull
    abstract MessagingImageResourceProvider getMessagingImageResourceProvider();
}
