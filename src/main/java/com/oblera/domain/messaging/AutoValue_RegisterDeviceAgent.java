/*
 * Immutable holder for the register and unregister device repositories plus an AuthenticatedAgent.
 * It is made through a package-private constructor that null-checks each argument before storing
 * it. The three values define toString, equals and hashCode, each over the same fields in the same
 * order.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.repositories.repository.RegisterDeviceRepository;
import com.oblera.domain.messaging.repositories.repository.UnregisterDeviceRepository;

final class AutoValue_RegisterDeviceAgent extends RegisterDeviceAgent {

  private final RegisterDeviceRepository registerDeviceRepository;
  private final UnregisterDeviceRepository unregisterDeviceRepository;
  private final AuthenticatedAgent authenticatedAgent;

  AutoValue_RegisterDeviceAgent(
      RegisterDeviceRepository registerDeviceRepository,
      UnregisterDeviceRepository unregisterDeviceRepository,
      AuthenticatedAgent authenticatedAgent) {
    // Checks run in parameter order, so with several nulls the exception names the first, for
    // example registerDeviceRepository when all three are null.
    if (registerDeviceRepository == null) {
      throw new NullPointerException("Null registerDeviceRepository");
    }
    this.registerDeviceRepository = registerDeviceRepository;
    if (unregisterDeviceRepository == null) {
      throw new NullPointerException("Null unregisterDeviceRepository");
    }
    this.unregisterDeviceRepository = unregisterDeviceRepository;
    if (authenticatedAgent == null) {
      throw new NullPointerException("Null authenticatedAgent");
    }
    this.authenticatedAgent = authenticatedAgent;
  }

  @NonNull
  @Override
  RegisterDeviceRepository registerDeviceRepository() {
    return registerDeviceRepository;
  }

  @NonNull
  @Override
  UnregisterDeviceRepository unregisterDeviceRepository() {
    return unregisterDeviceRepository;
  }

  @NonNull
  @Override
  AuthenticatedAgent authenticatedAgent() {
    return authenticatedAgent;
  }

  @Override
  public String toString() {
    return "RegisterDeviceAgent{"
        + "registerDeviceRepository=" + registerDeviceRepository + ", "
        + "unregisterDeviceRepository=" + unregisterDeviceRepository + ", "
        + "authenticatedAgent=" + authenticatedAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reading the other object through its accessors makes any RegisterDeviceAgent subclass with
    // the same three values equal to this one; && stops at the first mismatch.
    if (o instanceof RegisterDeviceAgent) {
      RegisterDeviceAgent that = (RegisterDeviceAgent) o;
      return (this.registerDeviceRepository.equals(that.registerDeviceRepository()))
           && (this.unregisterDeviceRepository.equals(that.unregisterDeviceRepository()))
           && (this.authenticatedAgent.equals(that.authenticatedAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the three fields in turn, multiplies by 1000003 and XORs in
    // that field's hash, with int overflow wrapping. It covers exactly the fields equals compares,
    // so equal agents hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= registerDeviceRepository.hashCode();
    h$ *= 1000003;
    h$ ^= unregisterDeviceRepository.hashCode();
    h$ *= 1000003;
    h$ ^= authenticatedAgent.hashCode();
    return h$;
  }

}
