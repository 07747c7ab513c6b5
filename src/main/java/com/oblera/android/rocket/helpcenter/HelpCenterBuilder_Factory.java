/*
 * Constructs a new HelpCenterBuilder on every get, while create always hands back the one shared,
 * stateless factory instance.
 */
package com.oblera.android.rocket.helpcenter;

import dagger.internal.Factory;

public final class HelpCenterBuilder_Factory implements Factory<HelpCenterBuilder> {
  private static final HelpCenterBuilder_Factory INSTANCE = new HelpCenterBuilder_Factory();

  @Override
  public HelpCenterBuilder get() {
    return new HelpCenterBuilder();
  }

  public static Factory<HelpCenterBuilder> create() {
    return INSTANCE;
  }
}
