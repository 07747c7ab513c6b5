/*
 * Sets the contract for factories that build message renderers. getRenderType maps a Message to a
 * type code, isValid says whether the factory handles a message, and isFactoryType says whether it
 * owns a code. createRenderer then builds the renderer from an inflater, a parent, that code, a
 * lifecycle binder, a presenter factory and an integration click handler.
 */
package com.oblera.domain.messaging.ui.base.renderers;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.conversation.renderers.LocationMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;

public interface RendererFactory<R extends RendererFactory.Renderer> {

  /**
   * Given to createRenderer so that location renderers can be tied to a lifecycle.
   */
  interface RendererLifeCycleBinder {
    void bindToLifeCycle(@NonNull LocationMessageRenderer renderer);
  }

  R createRenderer(
      @NonNull LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      @RendererFactoryType int rendererType,
      @NonNull RendererLifeCycleBinder rendererLifeCycleBinder,
      MessagePresenterFactory messagePresenterFactory,
      @NonNull IntegrationClickUi integrationClickUi);

  @RendererFactoryType
  int getRenderType(@NonNull final Message message);

  boolean isValid(@NonNull final Message message);

  boolean isFactoryType(@RendererFactoryType int rendererFactoryType);

  /**
   * Draws one message of type M at its adapter position.
   */
  interface Renderer<M extends Message> {
    void render(@NonNull M message, int position);
  }

}
