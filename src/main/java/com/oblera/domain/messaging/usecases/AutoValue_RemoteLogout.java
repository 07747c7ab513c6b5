/*
 * Holds the six collaborators for RemoteLogout: the device registration agent, the token provider,
 * connectToRtm, a single-value executor, an observable executor and the list of CloseSession
 * entries. Unlike in RemoteInitialize, the token provider here must be non-null. Each argument is
 * checked and stored in parameter order, and equality, hashing and the text form cover all six
 * fields in that same order.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.RegisterDeviceAgent;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;

import java.util.List;

final class AutoValue_RemoteLogout extends RemoteLogout {

  private final RegisterDeviceAgent registerDeviceAgent;
  private final DeviceTokenProvider deviceTokenProvider;
  private final ConnectToRtm connectToRtm;
  private final SingleExecutor executor;
  /**
   * Stored by plain assignment, so later edits to the list change equals, hashCode and toString
   * for this instance.
   */
  private final List<CloseSession> closeSessionList;
  private final ObservableExecutor observableExecutor;

  AutoValue_RemoteLogout(
      RegisterDeviceAgent registerDeviceAgent,
      DeviceTokenProvider deviceTokenProvider,
      ConnectToRtm connectToRtm,
      SingleExecutor executor,
      List<CloseSession> closeSessionList,
      ObservableExecutor observableExecutor) {
    // Checks and assignments alternate, so the first null in parameter order decides the message;
    // for example, a null executor with every earlier argument set gives "Null executor".
    if (registerDeviceAgent == null) {
      throw new NullPointerException("Null registerDeviceAgent");
    }
    this.registerDeviceAgent = registerDeviceAgent;
    if (deviceTokenProvider == null) {
      throw new NullPointerException("Null deviceTokenProvider");
    }
    this.deviceTokenProvider = deviceTokenProvider;
    if (connectToRtm == null) {
      throw new NullPointerException("Null connectToRtm");
    }
    this.connectToRtm = connectToRtm;
    if (executor == null) {
      throw new NullPointerException("Null executor");
    }
    this.executor = executor;
    if (closeSessionList == null) {
      throw new NullPointerException("Null closeSessionList");
    }
    this.closeSessionList = closeSessionList;
    if (observableExecutor == null) {
      throw new NullPointerException("Null observableExecutor");
    }
    this.observableExecutor = observableExecutor;
  }

  @NonNull
  @Override
  RegisterDeviceAgent registerDeviceAgent() {
    return registerDeviceAgent;
  }

  @NonNull
  @Override
  DeviceTokenProvider deviceTokenProvider() {
    return deviceTokenProvider;
  }

  @NonNull
  @Override
  ConnectToRtm connectToRtm() {
    return connectToRtm;
  }

  @NonNull
  @Override
  SingleExecutor executor() {
    return executor;
  }

  @NonNull
  @Override
  List<CloseSession> closeSessionList() {
    return closeSessionList;
  }

  @NonNull
  @Override
  ObservableExecutor observableExecutor() {
    return observableExecutor;
  }

  @Override
  public String toString() {
    return "RemoteLogout{"
        + "registerDeviceAgent=" + registerDeviceAgent + ", "
        + "deviceTokenProvider=" + deviceTokenProvider + ", "
        + "connectToRtm=" + connectToRtm + ", "
        + "executor=" + executor + ", "
        + "closeSessionList=" + closeSessionList + ", "
        + "observableExecutor=" + observableExecutor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteLogout) {
      RemoteLogout that = (RemoteLogout) o;
      // Terms are compared left to right and evaluation stops at the first mismatch. The list uses
      // List.equals, so the same sessions in a different order do not match.
      return (this.registerDeviceAgent.equals(that.registerDeviceAgent()))
           && (this.deviceTokenProvider.equals(that.deviceTokenProvider()))
           && (this.connectToRtm.equals(that.connectToRtm()))
           && (this.executor.equals(that.executor()))
           && (this.closeSessionList.equals(that.closeSessionList()))
           && (this.observableExecutor.equals(that.observableExecutor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Six fields are folded in declaration order; each earlier term is multiplied again by 1000003
    // before the next XOR, so swapping values between two fields changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= registerDeviceAgent.hashCode();
    h *= 1000003;
    h ^= deviceTokenProvider.hashCode();
    h *= 1000003;
    h ^= connectToRtm.hashCode();
    h *= 1000003;
    h ^= executor.hashCode();
    h *= 1000003;
    h ^= closeSessionList.hashCode();
    h *= 1000003;
    h ^= observableExecutor.hashCode();
    return h;
  }

}
