/*
 * Supplies the Handler from an AppModule instance; each get call invokes provideHandler again, and
 * both get and proxyProvideHandler pass the result through Preconditions.checkNotNull, which
 * throws a NullPointerException with the given message if the module returns null.
 */
package com.oblera.pulse.tracker.internal;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public AppModule_ProvideHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideHandlerFactory create(AppModule module) {
    return new AppModule_ProvideHandlerFactory(module);
  }

  public static Handler proxyProvideHandler(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
