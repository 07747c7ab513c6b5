/*
 * The concrete value class behind MessageRendererFactory. It holds the renderer set, the fallback
 * renderer and the list of location renderers bound to the lifecycle. The constructor throws on a
 * null for any of the three, so the accessors never return null. Equality and hashing cover all
 * three fields, including the location list that bindToLifeCycle appends to.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.LocationMessageRenderer;

import java.util.List;
import java.util.Set;

final class AutoValue_MessageRendererFactory extends MessageRendererFactory {

  private final Set<RendererFactory> renderers;
  private final RendererFactory defaultRenderer;
  /**
   * Kept by reference; MessageRendererFactory.bindToLifeCycle appends to this same list.
   */
  private final List<LocationMessageRenderer> locationMessageRenderers;

  AutoValue_MessageRendererFactory(
      Set<RendererFactory> renderers,
      RendererFactory defaultRenderer,
      List<LocationMessageRenderer> locationMessageRenderers) {
    // The null checks run in field order, so the first null argument is the one named in the
    // exception message.
    if (renderers == null) {
      throw new NullPointerException("Null renderers");
    }
    this.renderers = renderers;
    if (defaultRenderer == null) {
      throw new NullPointerException("Null defaultRenderer");
    }
    this.defaultRenderer = defaultRenderer;
    if (locationMessageRenderers == null) {
      throw new NullPointerException("Null locationMessageRenderers");
    }
    this.locationMessageRenderers = locationMessageRenderers;
  }

  @NonNull
  @Override
  public Set<RendererFactory> getRenderers() {
    return renderers;
  }

  @NonNull
  @Override
  RendererFactory getDefaultRenderer() {
    return defaultRenderer;
  }

  @NonNull
  @Override
  List<LocationMessageRenderer> getLocationMessageRenderers() {
    return locationMessageRenderers;
  }

  @Override
  public String toString() {
    return "MessageRendererFactory{"
        + "renderers=" + renderers + ", "
        + "defaultRenderer=" + defaultRenderer + ", "
        + "locationMessageRenderers=" + locationMessageRenderers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageRendererFactory) {
      MessageRendererFactory that = (MessageRendererFactory) o;
      return (this.renderers.equals(that.getRenderers()))
           && (this.defaultRenderer.equals(that.getDefaultRenderer()))
           && (this.locationMessageRenderers.equals(that.getLocationMessageRenderers()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the three hashes in field order: multiply by 1000003, then xor the next field's hash.
    int h = 1;
    h *= 1000003;
    h ^= renderers.hashCode();
    h *= 1000003;
    h ^= defaultRenderer.hashCode();
    h *= 1000003;
    h ^= locationMessageRenderers.hashCode();
    return h;
  }
}
