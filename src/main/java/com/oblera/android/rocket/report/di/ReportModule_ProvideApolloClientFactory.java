/*
 * Supplies the module's ApolloClient on each get; the component wraps this factory in DoubleCheck,
 * so the module is asked only once.
 */
package com.oblera.android.rocket.report.di;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final ReportModule module;

  public ReportModule_ProvideApolloClientFactory(ReportModule module) {  
    this.module = module;
  }

  @Override
  public ApolloClient get() {  
    // A null client from the module ends in a NullPointerException carrying this message, never a
    // null handed to consumers.
    return Preconditions.checkNotNull(module.provideApolloClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApolloClient> create(ReportModule module) {  
    return new ReportModule_ProvideApolloClientFactory(module);
  }
}
