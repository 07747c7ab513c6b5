/*
 * Immutable holder for the three collaborators of IntegrationAuthAgent: a repository, a mapper and
 * an AuthenticatedAgent. Instances come only from the nested Builder. The Builder checks each
 * value as it is set and again at build time, so every field is non-null once an instance exists.
 * Equality and hashing are by value over all three fields, in the same order in both methods.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.model.IntegrationAuthMapper;
import com.oblera.domain.messaging.repositories.repository.IntegrationAuthRepository;

final class AutoValue_IntegrationAuthAgent extends IntegrationAuthAgent {

  private final IntegrationAuthRepository integrationAuthRepository;
  private final IntegrationAuthMapper integrationAuthMapper;
  private final AuthenticatedAgent authenticatedAgent;

  /**
   * Private and called only from Builder.build after its checks, so no null test is repeated here.
   */
  private AutoValue_IntegrationAuthAgent(
      IntegrationAuthRepository integrationAuthRepository,
      IntegrationAuthMapper integrationAuthMapper,
      AuthenticatedAgent authenticatedAgent) {
    this.integrationAuthRepository = integrationAuthRepository;
    this.integrationAuthMapper = integrationAuthMapper;
    this.authenticatedAgent = authenticatedAgent;
  }

  @NonNull
  @Override
  IntegrationAuthRepository integrationAuthRepository() {
    return integrationAuthRepository;
  }

  @NonNull
  @Override
  IntegrationAuthMapper integrationAuthMapper() {
    return integrationAuthMapper;
  }

  @NonNull
  @Override
  AuthenticatedAgent authenticatedAgent() {
    return authenticatedAgent;
  }

  /**
   * Prints each property through its own toString, in the form
   * IntegrationAuthAgent{integrationAuthRepository=..., integrationAuthMapper=...,
   * authenticatedAgent=...}.
   */
  @Override
  public String toString() {
    return "IntegrationAuthAgent{"
        + "integrationAuthRepository=" + integrationAuthRepository + ", "
        + "integrationAuthMapper=" + integrationAuthMapper + ", "
        + "authenticatedAgent=" + authenticatedAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract type and reading the other side through its accessors makes any
    // IntegrationAuthAgent subclass equal when all three properties are equal. Objects of another
    // type, and null, fall through to false.
    if (o instanceof IntegrationAuthAgent) {
      IntegrationAuthAgent that = (IntegrationAuthAgent) o;
      return (this.integrationAuthRepository.equals(that.integrationAuthRepository()))
           && (this.integrationAuthMapper.equals(that.integrationAuthMapper()))
           && (this.authenticatedAgent.equals(that.authenticatedAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
    // field order affects the result; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= integrationAuthRepository.hashCode();
    h$ *= 1000003;
    h$ ^= integrationAuthMapper.hashCode();
    h$ *= 1000003;
    h$ ^= authenticatedAgent.hashCode();
    return h$;
  }

  static final class Builder extends IntegrationAuthAgent.Builder {
    private IntegrationAuthRepository integrationAuthRepository;
    private IntegrationAuthMapper integrationAuthMapper;
    private AuthenticatedAgent authenticatedAgent;
    /**
     * Each setter rejects null at once with an exception naming the property, may be called again
     * to replace an earlier value, and returns the builder for chaining.
     */
    @Override
    public IntegrationAuthAgent.Builder integrationAuthRepository(
        IntegrationAuthRepository integrationAuthRepository) {
      if (integrationAuthRepository == null) {
        throw new NullPointerException("Null integrationAuthRepository");
      }
      this.integrationAuthRepository = integrationAuthRepository;
      return this;
    }
    @Override
    public IntegrationAuthAgent.Builder integrationAuthMapper(
        IntegrationAuthMapper integrationAuthMapper) {
      if (integrationAuthMapper == null) {
        throw new NullPointerException("Null integrationAuthMapper");
      }
      this.integrationAuthMapper = integrationAuthMapper;
      return this;
    }
    @Override
    public IntegrationAuthAgent.Builder authenticatedAgent(
        AuthenticatedAgent authenticatedAgent) {
      if (authenticatedAgent == null) {
        throw new NullPointerException("Null authenticatedAgent");
      }
      this.authenticatedAgent = authenticatedAgent;
      return this;
    }
    @Override
    public IntegrationAuthAgent build() {
      // Collects the name of every property still unset, each with a leading space. With the
      // mapper and agent missing, the message reads "Missing required properties:
      // integrationAuthMapper authenticatedAgent".
      String missing = "";
      if (this.integrationAuthRepository == null) {
        missing += " integrationAuthRepository";
      }
      if (this.integrationAuthMapper == null) {
        missing += " integrationAuthMapper";
      }
      if (this.authenticatedAgent == null) {
        missing += " authenticatedAgent";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder's fields are left as set, so calling build again yields a separate instance
      // equal to this one.
      return new AutoValue_IntegrationAuthAgent(
          this.integrationAuthRepository,
          this.integrationAuthMapper,
          this.authenticatedAgent);
    }
  }

}
