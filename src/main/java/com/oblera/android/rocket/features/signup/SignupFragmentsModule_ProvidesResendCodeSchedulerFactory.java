/*
 * Dagger factory that supplies the unqualified Scheduler binding by calling the module, which
 * returns RxJava's io scheduler.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SignupFragmentsModule_ProvidesResendCodeSchedulerFactory
    implements Factory<Scheduler> {
  private final SignupFragmentsModule module;

  public SignupFragmentsModule_ProvidesResendCodeSchedulerFactory(
      SignupFragmentsModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // A null from the module throws with this message; otherwise the module's Schedulers.io()
    // result is returned.
    return Preconditions.checkNotNull(
        module.providesResendCodeScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(SignupFragmentsModule module) {
    return new SignupFragmentsModule_ProvidesResendCodeSchedulerFactory(module);
  }

  /**
   * Calls the module with no null check.
   */
  public static Scheduler proxyProvidesResendCodeScheduler(SignupFragmentsModule instance) {
    return instance.providesResendCodeScheduler();
  }
}
