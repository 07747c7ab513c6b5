/*
 * Supplies RequestParamsBuilderMapper to Dagger. Since the mapper has no dependencies, one shared
 * factory instance serves every caller, though each get() still returns a new mapper.
 */
package com.oblera.android.rocket.ads;

import dagger.internal.Factory;

public final class RequestParamsBuilderMapper_Factory implements Factory<RequestParamsBuilderMapper> {
  private static final RequestParamsBuilderMapper_Factory INSTANCE = new RequestParamsBuilderMapper_Factory();

  @Override
  public RequestParamsBuilderMapper get() {
    return new RequestParamsBuilderMapper();
  }

  public static Factory<RequestParamsBuilderMapper> create() {
    return INSTANCE;
  }

  public static RequestParamsBuilderMapper newRequestParamsBuilderMapper() {
    return new RequestParamsBuilderMapper();
  }
}
