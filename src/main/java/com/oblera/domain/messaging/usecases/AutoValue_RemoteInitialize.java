/*
 * Holds the four collaborators for RemoteInitialize. registerDeviceAgent, executor and
 * connectToRtm are required and checked in parameter order as they are stored, while
 * deviceTokenProvider may be null and is stored without a check. Equality, hashing and the text
 * form cover all four, and only the token provider gets null-aware handling.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.RegisterDeviceAgent;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;

final class AutoValue_RemoteInitialize extends RemoteInitialize {

  private final RegisterDeviceAgent registerDeviceAgent;
  private final SingleExecutor executor;
  private final DeviceTokenProvider deviceTokenProvider;
  private final ConnectToRtm connectToRtm;

  AutoValue_RemoteInitialize(
      RegisterDeviceAgent registerDeviceAgent,
      SingleExecutor executor,
      @Nullable DeviceTokenProvider deviceTokenProvider,
      ConnectToRtm connectToRtm) {
    if (registerDeviceAgent == null) {
      throw new NullPointerException("Null registerDeviceAgent");
    }
    this.registerDeviceAgent = registerDeviceAgent;
    if (executor == null) {
      throw new NullPointerException("Null executor");
    }
    this.executor = executor;
    // Stored without a check because this is the one parameter marked @Nullable, so callers of
    // deviceTokenProvider() must handle null.
    this.deviceTokenProvider = deviceTokenProvider;
    if (connectToRtm == null) {
      throw new NullPointerException("Null connectToRtm");
    }
    this.connectToRtm = connectToRtm;
  }

  @NonNull
  @Override
  RegisterDeviceAgent registerDeviceAgent() {
    return registerDeviceAgent;
  }

  @NonNull
  @Override
  SingleExecutor executor() {
    return executor;
  }

  @Nullable
  @Override
  DeviceTokenProvider deviceTokenProvider() {
    return deviceTokenProvider;
  }

  @NonNull
  @Override
  ConnectToRtm connectToRtm() {
    return connectToRtm;
  }

  @Override
  public String toString() {
    // A missing provider appears as "deviceTokenProvider=null" because string concatenation
    // renders null that way.
    return "RemoteInitialize{"
        + "registerDeviceAgent=" + registerDeviceAgent + ", "
        + "executor=" + executor + ", "
        + "deviceTokenProvider=" + deviceTokenProvider + ", "
        + "connectToRtm=" + connectToRtm
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteInitialize) {
      RemoteInitialize that = (RemoteInitialize) o;
      return (this.registerDeviceAgent.equals(that.registerDeviceAgent()))
           && (this.executor.equals(that.executor()))
           && ((this.deviceTokenProvider == null) ? (that.deviceTokenProvider() == null) : this.deviceTokenProvider.equals(that.deviceTokenProvider()))
           && (this.connectToRtm.equals(that.connectToRtm()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= registerDeviceAgent.hashCode();
    h *= 1000003;
    h ^= executor.hashCode();
    h *= 1000003;
    // A missing provider contributes 0, the same as a provider whose own hash is 0, so such a pair
    // shares this term but still differs under equals.
    h ^= (deviceTokenProvider == null) ? 0 : deviceTokenProvider.hashCode();
    h *= 1000003;
    h ^= connectToRtm.hashCode();
    return h;
  }

}
