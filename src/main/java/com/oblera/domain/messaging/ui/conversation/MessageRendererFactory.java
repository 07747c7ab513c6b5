/*
 * Chooses the renderer for each message and forwards host lifecycle events to location renderers.
 * getRendererType returns the type of the first registered factory that accepts the model.
 * getRenderer maps a type back to its factory, and both fall back to the default renderer.
 * Location renderers register through bindToLifeCycle, and each lifecycle method then calls the
 * same method on every renderer in registration order. The host therefore has to forward its own
 * callbacks here.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.LocationMessageRenderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@AutoValue
public abstract class MessageRendererFactory implements RendererFactory.RendererLifeCycleBinder {

    public abstract @NonNull
    Set<RendererFactory> getRenderers();

    public static MessageRendererFactory create(Set<RendererFactory> renderers,
                                                @NonNull RendererFactory defaultRenderer) {
        // A null renderer set becomes an empty set, which sends every model to the default
        // renderer. The location list starts empty and grows through bindToLifeCycle.
        return new AutoValue_MessageRendererFactory(
                renderers != null ? renderers : new HashSet<>(),
                defaultRenderer,
                new ArrayList<>()
        );
    }

    public int getRendererType(@NonNull MessageModel model) {
        // The first factory whose isValid accepts the model decides. If several accept it, the
        // set's iteration order picks the winner.
        for (RendererFactory rendererFactory : getRenderers()) {
            if (rendererFactory.isValid(model)) return rendererFactory.getRenderType(model);
        }
        return getDefaultRenderer().getRenderType(model);
    }

    /**
     * Reverse of getRendererType: a type that no registered factory claims maps to the default
     * renderer.
     */
    public RendererFactory getRenderer(int type) {
        for (RendererFactory rendererFactory : getRenderers()) {
            if (rendererFactory.isFactoryType(type)) return rendererFactory;
        }
        return getDefaultRenderer();
    }


    abstract @NonNull
    RendererFactory getDefaultRenderer();

    @Override
    public void bindToLifeCycle(@NonNull LocationMessageRenderer renderer) {
        // Renderers are never removed, and a renderer bound twice receives every event twice.
        getLocationMessageRenderers().add(renderer);
    }

    abstract @NonNull
    List<LocationMessageRenderer> getLocationMessageRenderers();


    public void onStart() {
        for (LocationMessageRenderer locationMessageRenderer : getLocationMessageRenderers()) {
            locationMessageRenderer.onStart();
        }
    }

    public void onResume() {
        for (LocationMessageRenderer locationMessageRenderer : getLocationMessageRenderers()) {
            locationMessageRenderer.onResume();
        }
    }

    public void onPause() {
        for (LocationMessageRenderer locationMessageRenderer : getLocationMessageRenderers()) {
            locationMessageRenderer.onPause();
        }
    }

    public void onStop() {
        for (LocationMessageRenderer locationMessageRenderer : getLocationMessageRenderers()) {
            locationMessageRenderer.onStop();
        }
    }

    public void onDestroy() {
        for (LocationMessageRenderer locationMessageRenderer : getLocationMessageRenderers()) {
            locationMessageRenderer.onDestroy();
        }
    }

    public void onLowMemory() {
        for (LocationMessageRenderer locationMessageRenderer : getLocationMessageRenderers()) {
            locationMessageRenderer.onLowMemory();
        }
    }

    /**
     * Every renderer writes into the same bundle.
     */
    public void onSaveInstanceState(Bundle bundle) {
        for (LocationMessageRenderer locationMessageRenderer : getLocationMessageRenderers()) {
            locationMessageRenderer.onSaveInstanceState(bundle);
        }
    }
}
