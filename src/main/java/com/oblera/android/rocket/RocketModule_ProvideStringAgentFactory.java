/*
 * Provides StringsAgent via RocketModule.provideStringAgent with no injected inputs. Every get()
 * calls the module method again and turns a null return into NullPointerException.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.utils.StringsAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideStringAgentFactory implements Factory<StringsAgent> {
  private final RocketModule module;

  public RocketModule_ProvideStringAgentFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public StringsAgent get() {
    return Preconditions.checkNotNull(
        module.provideStringAgent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<StringsAgent> create(RocketModule module) {
    return new RocketModule_ProvideStringAgentFactory(module);
  }
}
