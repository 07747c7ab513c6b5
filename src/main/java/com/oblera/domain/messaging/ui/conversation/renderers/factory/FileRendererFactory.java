/*
 * Builds the view renderers for messages whose type is "FILE", with an incoming or outgoing
 * variant chosen by the message direction. isValid accepts the message, getRenderType turns its
 * direction into render type 4 or 5, isFactoryType recognises those two numbers, and
 * createRenderer turns a type number into a renderer. The content type provider, Glide request
 * manager and image resource provider are fixed at creation and handed to every renderer this
 * factory makes.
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
import com.oblera.domain.messaging.ui.conversation.renderers.DrawableProviderWrapper;
import com.oblera.domain.messaging.ui.conversation.renderers.FileInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.FileOutMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

/**
 * AutoValue generates the concrete subclass that stores the three abstract properties; none of
 * them is marked nullable, so the generated constructor throws on a null argument.
 */
@AutoValue
public abstract class FileRendererFactory implements RendererFactory<FileInMessageRenderer> {
    public static FileRendererFactory create(
            @NonNull ContentTypeProvider contentTypeProvider,
            @NonNull RequestManager glideRequestManager,
            @NonNull MessagingImageResourceProvider messagingImageResourceProvider
    ) {
        return new AutoValue_FileRendererFactory(
                contentTypeProvider,
                glideRequestManager,
                messagingImageResourceProvider
        );
    }

    @Override
    public boolean isValid(@NonNull Message message) {
        // The string literal is the receiver, so a message with a null type gives false instead of
        // throwing; the match is exact and case-sensitive, so "file" is rejected.
        return "FILE".equals(message.getType());
    }

    @Override
    public int getRenderType(@NonNull Message message) {
        // Incoming messages get 4 and outgoing ones 5; createRenderer treats only 4 as incoming.
        return message.isDirectionIn() ?
                4 :
                5;
    }

    @Override
    public FileInMessageRenderer createRenderer(@NonNull LayoutInflater inflater,
                                                ViewGroup viewGroup,
                                                int type,
                                                @NonNull RendererLifeCycleBinder binder,
                                                MessagePresenterFactory messagePresenterFactory,
                                                @NonNull IntegrationClickUi clickListener) {
        // Delegates to the overload below with a new DrawableProviderWrapper for each renderer
        // created.
        return createRenderer(inflater, viewGroup, type, messagePresenterFactory,
                new DrawableProviderWrapper());
    }

    /**
     * Public overload that takes the DrawableProviderWrapper from the caller instead of creating
     * one; the type selection is the same.
     */
    public FileInMessageRenderer createRenderer(@NonNull LayoutInflater inflater,
                                                ViewGroup viewGroup,
                                                int type,
                                                MessagePresenterFactory messagePresenterFactory,
                                                DrawableProviderWrapper drawableProvider
                                                ) {
        // Only type 4 yields the incoming renderer; any other number, 5 or not, yields
        // FileOutMessageRenderer, which must be assignable to FileInMessageRenderer for this
        // return to compile.
        return type == 4 ?
                FileInMessageRenderer.create(
                        inflater,
                        viewGroup,
                        getContentTypeProvider(),
                        getGlideRequestManager(),
                        messagePresenterFactory,
                        getMessagingImageResourceProvider(),
                        drawableProvider
                ) : FileOutMessageRenderer.create(
                        inflater,
                        viewGroup,
                        getContentTypeProvider(),
                        getGlideRequestManager(),
                        messagePresenterFactory,
                        getMessagingImageResourceProvider(),
                        drawableProvider
                );
    }


    @Override
    public boolean isFactoryType(int type) {
        // Matches exactly the two values getRenderType can return; the other factories in this
        // package use 0 to 3 and 6 to 8, so no type number is claimed twice.
        return type == 4 ||
                type == 5;
    }

    @NonNull
    abstract ContentTypeProvider getContentTypeProvider();

    @NonNull
    abstract RequestManager getGlideRequestManager();

    @NonNull
    abstract MessagingImageResourceProvider getMessagingImageResourceProvider();
}
