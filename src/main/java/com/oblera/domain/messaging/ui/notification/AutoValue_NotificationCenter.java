/*
 * Holds the four collaborators a NotificationCenter works with: a handler pool, a default handler,
 * a session provider and a schedulers transformer. Callers get an instance through the nested
 * Builder. Its setters reject null at once, and its build refuses to proceed until all four have
 * been set. Because every field is therefore non-null, equals and hashCode call the fields' own
 * methods without null checks, and equality depends on how each collaborator defines equals.
 */
package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.base.session.SessionProvider;

/**
 * Final and package-private, so other code sees it only as a NotificationCenter.
 */
final class AutoValue_NotificationCenter extends NotificationCenter {

  private final NotificationHandlerPool notificationHandlerPool;
  private final NotificationHandler defaultNotificationHandler;
  private final SessionProvider sessionProvider;
  private final SchedulersTransformer transformer;

  /**
   * Private and unchecked: Builder.build is the only caller, and it has already made sure every
   * argument is non-null.
   */
  private AutoValue_NotificationCenter(
      @NonNull NotificationHandlerPool notificationHandlerPool,
      @NonNull NotificationHandler defaultNotificationHandler,
      @NonNull SessionProvider sessionProvider,
      @NonNull SchedulersTransformer transformer) {
    this.notificationHandlerPool = notificationHandlerPool;
    this.defaultNotificationHandler = defaultNotificationHandler;
    this.sessionProvider = sessionProvider;
    this.transformer = transformer;
  }

  @NonNull
  @Override
  NotificationHandlerPool notificationHandlerPool() {
    return notificationHandlerPool;
  }

  @NonNull
  @Override
  NotificationHandler defaultNotificationHandler() {
    return defaultNotificationHandler;
  }

  @NonNull
  @Override
  SessionProvider sessionProvider() {
    return sessionProvider;
  }

  @NonNull
  @Override
  SchedulersTransformer transformer() {
    return transformer;
  }

  @Override
  public String toString() {
    return "NotificationCenter{"
        + "notificationHandlerPool=" + notificationHandlerPool + ", "
        + "defaultNotificationHandler=" + defaultNotificationHandler + ", "
        + "sessionProvider=" + sessionProvider + ", "
        + "transformer=" + transformer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any NotificationCenter through its accessors, so the result rests on each
    // collaborator's own equals.
    if (o instanceof NotificationCenter) {
      NotificationCenter that = (NotificationCenter) o;
      return (this.notificationHandlerPool.equals(that.notificationHandlerPool()))
          && (this.defaultNotificationHandler.equals(that.defaultNotificationHandler()))
          && (this.sessionProvider.equals(that.sessionProvider()))
          && (this.transformer.equals(that.transformer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as the resource provider, applied to the four
    // collaborators in declaration order.
    int h = 1;
    h *= 1000003;
    h ^= notificationHandlerPool.hashCode();
    h *= 1000003;
    h ^= defaultNotificationHandler.hashCode();
    h *= 1000003;
    h ^= sessionProvider.hashCode();
    h *= 1000003;
    h ^= transformer.hashCode();
    return h;
  }

  static final class Builder extends NotificationCenter.Builder {
    private NotificationHandlerPool notificationHandlerPool;
    private NotificationHandler defaultNotificationHandler;
    private SessionProvider sessionProvider;
    private SchedulersTransformer transformer;
    Builder() {
    }
    @Override
    public NotificationCenter.Builder notificationHandlerPool(NotificationHandlerPool notificationHandlerPool) {
      // Null is rejected here rather than left for build, so the exception points at the setter
      // that received it.
      if (notificationHandlerPool == null) {
        throw new NullPointerException("Null notificationHandlerPool");
      }
      this.notificationHandlerPool = notificationHandlerPool;
      return this;
    }
    @Override
    public NotificationCenter.Builder defaultNotificationHandler(NotificationHandler defaultNotificationHandler) {
      if (defaultNotificationHandler == null) {
        throw new NullPointerException("Null defaultNotificationHandler");
      }
      this.defaultNotificationHandler = defaultNotificationHandler;
      return this;
    }
    @Override
    public NotificationCenter.Builder sessionProvider(SessionProvider sessionProvider) {
      if (sessionProvider == null) {
        throw new NullPointerException("Null sessionProvider");
      }
      this.sessionProvider = sessionProvider;
      return this;
    }
    @Override
    public NotificationCenter.Builder transformer(SchedulersTransformer transformer) {
      if (transformer == null) {
        throw new NullPointerException("Null transformer");
      }
      this.transformer = transformer;
      return this;
    }
    @Override
    public NotificationCenter build() {
      // Still needed for setters that were never called. For example, skipping only transformer
      // gives "Missing required properties: transformer".
      String missing = "";
      if (this.notificationHandlerPool == null) {
        missing += " notificationHandlerPool";
      }
      if (this.defaultNotificationHandler == null) {
        missing += " defaultNotificationHandler";
      }
      if (this.sessionProvider == null) {
        missing += " sessionProvider";
      }
      if (this.transformer == null) {
        missing += " transformer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NotificationCenter(
          this.notificationHandlerPool,
          this.defaultNotificationHandler,
          this.sessionProvider,
          this.transformer);
    }
  }

}
