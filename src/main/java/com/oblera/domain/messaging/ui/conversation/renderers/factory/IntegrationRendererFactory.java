/*
 * Builds the renderer for messages whose type is "INTEGRATION" and wires its presenters. Every
 * such message maps to render type 8 whatever its direction, so one renderer class serves both
 * directions. createRenderer creates the renderer with the click listener, asks
 * IntegrationMessagePresenterFactory for a presenter that uses the renderer as its Ui, and binds
 * that presenter and a generic message presenter to it.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.IntegrationMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;

@AutoValue
public abstract class IntegrationRendererFactory implements RendererFactory<IntegrationMessageRenderer> {

    public static IntegrationRendererFactory create(
            @NonNull RequestManager glideRequestManager,
            @NonNull IntegrationMessagePresenterFactory integrationMessagePresenterFactory) {
        // The generated constructor throws on a null argument, since both properties are marked
        // non-null.
        return new AutoValue_IntegrationRendererFactory(
                glideRequestManager,
                integrationMessagePresenterFactory
        );
    }


    @Override
    public boolean isValid(@NonNull Message message) {
        return "INTEGRATION".equals(message.getType());
    }

    @Override
    public int getRenderType(@NonNull Message message) {
        // Direction is not consulted, unlike in the text, image, file and location factories.
        return 8;
    }

    @Override
    public boolean isFactoryType(int type) {
        return 8 == type;
    }

    @Override
    public IntegrationMessageRenderer createRenderer(
            @NonNull LayoutInflater inflater,
            ViewGroup viewGroup,
            int type,
            @NonNull RendererLifeCycleBinder binder,
            MessagePresenterFactory messagePresenterFactory,
            @NonNull IntegrationClickUi clickListener) {
        // The renderer is created first because both presenters below take it as their Ui.
        final IntegrationMessageRenderer renderer = IntegrationMessageRenderer.create(
                inflater,
                viewGroup,
                getGlideRequestManager(),
                clickListener
        );
        IntegrationMessagePresenter integrationMessagePresenter =
                getIntegrationMessagePresenterFactory().createPresenter(renderer);
        // Two bind calls attach the integration presenter and then the generic message presenter
        // from messagePresenterFactory, which must not be null here since it is dereferenced.
        renderer.bind(integrationMessagePresenter);
        renderer.bind(messagePresenterFactory.provideMessagePresenter(renderer));
        return renderer;
    }

    @NonNull
    abstract RequestManager getGlideRequestManager();

    @NonNull
    abstract IntegrationMessagePresenterFactory getIntegrationMessagePresenterFactory();


}
