/*
 * Immutable pair of a PartnerRepository and an ExecutionContext, made directly through its
 * package-private constructor rather than a builder. The constructor checks each argument for
 * null, in parameter order, before storing it. As a result, the accessors, equals and hashCode
 * never see a null field.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.repositories.repository.PartnerRepository;

final class AutoValue_PartnerAgent extends PartnerAgent {

  private final PartnerRepository partnerRepository;
  private final ExecutionContext executionContext;

  AutoValue_PartnerAgent(
      PartnerRepository partnerRepository,
      ExecutionContext executionContext) {
    if (partnerRepository == null) {
      throw new NullPointerException("Null partnerRepository");
    }
    this.partnerRepository = partnerRepository;
    // If both arguments are null, the exception names partnerRepository, since that one is checked
    // first.
    if (executionContext == null) {
      throw new NullPointerException("Null executionContext");
    }
    this.executionContext = executionContext;
  }

  @NonNull
  @Override
  PartnerRepository partnerRepository() {
    return partnerRepository;
  }

  @NonNull
  @Override
  ExecutionContext executionContext() {
    return executionContext;
  }

  @Override
  public String toString() {
    return "PartnerAgent{"
        + "partnerRepository=" + partnerRepository + ", "
        + "executionContext=" + executionContext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any PartnerAgent whose repository and execution context are both equal to these.
    if (o instanceof PartnerAgent) {
      PartnerAgent that = (PartnerAgent) o;
      return (this.partnerRepository.equals(that.partnerRepository()))
           && (this.executionContext.equals(that.executionContext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= partnerRepository.hashCode();
    h$ *= 1000003;
    h$ ^= executionContext.hashCode();
    return h$;
  }

}
