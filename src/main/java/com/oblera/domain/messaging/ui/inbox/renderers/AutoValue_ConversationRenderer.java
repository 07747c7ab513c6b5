/*
 * Immutable value implementation of ConversationRenderer that holds the eight inputs the renderer
 * needs. Instances come only from the nested Builder: each setter rejects null at once, and
 * autoBuild checks that every property was set before it calls the private constructor. equals,
 * hashCode and toString cover all eight properties, so two renderers built from the same objects
 * compare equal and hash alike.
 */
package com.oblera.domain.messaging.ui.inbox.renderers;

import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingInboxTypefaceProvider;
import com.oblera.domain.messaging.ui.utils.ScreenUtils;

final class AutoValue_ConversationRenderer extends ConversationRenderer {

  /**
   * Fields are final and set once in the constructor; the accessors return them as they are.
   */
  private final String itemNotAvailableTitle;
  private final MessagingInboxTypefaceProvider typefaceProvider;
  private final MessagingMemCacheSelectedConversation memCacheSelectedConversation;
  private final MessagingImageResourceProvider uiOptions;
  private final View rootView;
  private final RequestManager requestManager;
  private final ScreenUtils screenUtils;
  /**
   * This is a primitive because autoBuild has already rejected an unset value before construction.
   */
  private final boolean avatarActive;

  private AutoValue_ConversationRenderer(
      String itemNotAvailableTitle,
      MessagingInboxTypefaceProvider typefaceProvider,
      MessagingMemCacheSelectedConversation memCacheSelectedConversation,
      MessagingImageResourceProvider uiOptions,
      View rootView,
      RequestManager requestManager,
      ScreenUtils screenUtils,
      boolean avatarActive) {
    this.itemNotAvailableTitle = itemNotAvailableTitle;
    this.typefaceProvider = typefaceProvider;
    this.memCacheSelectedConversation = memCacheSelectedConversation;
    this.uiOptions = uiOptions;
    this.rootView = rootView;
    this.requestManager = requestManager;
    this.screenUtils = screenUtils;
    this.avatarActive = avatarActive;
  }

  @NonNull
  @Override
  protected String itemNotAvailableTitle() {
    return itemNotAvailableTitle;
  }

  @NonNull
  @Override
  protected MessagingInboxTypefaceProvider typefaceProvider() {
    return typefaceProvider;
  }

  @NonNull
  @Override
  protected MessagingMemCacheSelectedConversation memCacheSelectedConversation() {
    return memCacheSelectedConversation;
  }

  @NonNull
  @Override
  protected MessagingImageResourceProvider uiOptions() {
    return uiOptions;
  }

  @NonNull
  @Override
  protected View rootView() {
    return rootView;
  }

  @NonNull
  @Override
  protected RequestManager requestManager() {
    return requestManager;
  }

  @NonNull
  @Override
  protected ScreenUtils screenUtils() {
    return screenUtils;
  }

  @Override
  public boolean avatarActive() {
    return avatarActive;
  }

  @Override
  public String toString() {
    // Lists every property in declaration order.
    return "ConversationRenderer{"
        + "itemNotAvailableTitle=" + itemNotAvailableTitle + ", "
        + "typefaceProvider=" + typefaceProvider + ", "
        + "memCacheSelectedConversation=" + memCacheSelectedConversation + ", "
        + "uiOptions=" + uiOptions + ", "
        + "rootView=" + rootView + ", "
        + "requestManager=" + requestManager + ", "
        + "screenUtils=" + screenUtils + ", "
        + "avatarActive=" + avatarActive
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ConversationRenderer, not just this class, and reads the other side through its
    // accessors, so another implementation is compared by the same properties.
    if (o instanceof ConversationRenderer) {
      ConversationRenderer that = (ConversationRenderer) o;
      // The fields are dereferenced without null checks because autoBuild guarantees all of them
      // are non-null. avatarActive is compared with == because it is a primitive.
      return ((this.itemNotAvailableTitle.equals(that.itemNotAvailableTitle()))
           && (this.typefaceProvider.equals(that.typefaceProvider()))
           && (this.memCacheSelectedConversation.equals(that.memCacheSelectedConversation()))
           && (this.uiOptions.equals(that.uiOptions()))
           && (this.rootView.equals(that.rootView()))
           && (this.requestManager.equals(that.requestManager()))
           && (this.screenUtils.equals(that.screenUtils()))
           && (this.avatarActive == that.avatarActive()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each property in turn: multiply by 1000003, then XOR in the property's hash. The
    // first step turns 1 into 1000003 and XORs in the itemNotAvailableTitle hash; int overflow
    // simply wraps around.
    int h = 1;
    h *= 1000003;
    h ^= this.itemNotAvailableTitle.hashCode();
    h *= 1000003;
    h ^= this.typefaceProvider.hashCode();
    h *= 1000003;
    h ^= this.memCacheSelectedConversation.hashCode();
    h *= 1000003;
    h ^= this.uiOptions.hashCode();
    h *= 1000003;
    h ^= this.rootView.hashCode();
    h *= 1000003;
    h ^= this.requestManager.hashCode();
    h *= 1000003;
    h ^= this.screenUtils.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the boolean term
    // matches the boxed type.
    h ^= this.avatarActive ? 1231 : 1237;
    return h;
  }

  /**
   * Mutable accumulator for the eight properties. Setters return this for chaining and can be
   * called again to overwrite a value before autoBuild.
   */
  static final class Builder extends ConversationRenderer.Builder {
    private String itemNotAvailableTitle;
    private MessagingInboxTypefaceProvider typefaceProvider;
    private MessagingMemCacheSelectedConversation memCacheSelectedConversation;
    private MessagingImageResourceProvider uiOptions;
    private View rootView;
    private RequestManager requestManager;
    private ScreenUtils screenUtils;
    /**
     * Boxed so that a property that was never set stays null and can be told apart from false;
     * autoBuild reports it as missing.
     */
    private Boolean avatarActive;
    /**
     * Starts with every property unset (null).
     */
    Builder() {
    }
    @Override
    public ConversationRenderer.Builder itemNotAvailableTitle(String itemNotAvailableTitle) {
      // Null is rejected at the setter, with the property name in the message, so the failure
      // points at the caller that passed it.
      if (itemNotAvailableTitle == null) {
        throw new NullPointerException("Null itemNotAvailableTitle");
      }
      this.itemNotAvailableTitle = itemNotAvailableTitle;
      return this;
    }
    @Override
    public ConversationRenderer.Builder typefaceProvider(MessagingInboxTypefaceProvider typefaceProvider) {
      if (typefaceProvider == null) {
        throw new NullPointerException("Null typefaceProvider");
      }
      this.typefaceProvider = typefaceProvider;
      return this;
    }
    @Override
    public ConversationRenderer.Builder memCacheSelectedConversation(MessagingMemCacheSelectedConversation memCacheSelectedConversation) {
      if (memCacheSelectedConversation == null) {
        throw new NullPointerException("Null memCacheSelectedConversation");
      }
      this.memCacheSelectedConversation = memCacheSelectedConversation;
      return this;
    }
    @Override
    public ConversationRenderer.Builder uiOptions(MessagingImageResourceProvider uiOptions) {
      if (uiOptions == null) {
        throw new NullPointerException("Null uiOptions");
      }
      this.uiOptions = uiOptions;
      return this;
    }
    @Override
    public ConversationRenderer.Builder rootView(View rootView) {
      if (rootView == null) {
        throw new NullPointerException("Null rootView");
      }
      this.rootView = rootView;
      return this;
    }
    @Override
    public ConversationRenderer.Builder requestManager(RequestManager requestManager) {
      if (requestManager == null) {
        throw new NullPointerException("Null requestManager");
      }
      this.requestManager = requestManager;
      return this;
    }
    @Override
    public ConversationRenderer.Builder screenUtils(ScreenUtils screenUtils) {
      if (screenUtils == null) {
        throw new NullPointerException("Null screenUtils");
      }
      this.screenUtils = screenUtils;
      return this;
    }
    @Override
    public ConversationRenderer.Builder avatarActive(boolean avatarActive) {
      // Takes a primitive, so null cannot be passed here; the value is autoboxed into the Boolean
      // field.
      this.avatarActive = avatarActive;
      return this;
    }
    @Override
    ConversationRenderer autoBuild() {
      // Collects every unset property instead of stopping at the first. With only rootView and
      // avatarActive unset, the message is "Missing required properties: rootView avatarActive".
      String missing = "";
      if (this.itemNotAvailableTitle == null) {
        missing += " itemNotAvailableTitle";
      }
      if (this.typefaceProvider == null) {
        missing += " typefaceProvider";
      }
      if (this.memCacheSelectedConversation == null) {
        missing += " memCacheSelectedConversation";
      }
      if (this.uiOptions == null) {
        missing += " uiOptions";
      }
      if (this.rootView == null) {
        missing += " rootView";
      }
      if (this.requestManager == null) {
        missing += " requestManager";
      }
      if (this.screenUtils == null) {
        missing += " screenUtils";
      }
      if (this.avatarActive == null) {
        missing += " avatarActive";
      }
      // An empty missing string means all eight properties were set; only then is the instance
      // created, with avatarActive unboxed.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ConversationRenderer(
          this.itemNotAvailableTitle,
          this.typefaceProvider,
          this.memCacheSelectedConversation,
          this.uiOptions,
          this.rootView,
          this.requestManager,
          this.screenUtils,
          this.avatarActive);
    }
  }

}
