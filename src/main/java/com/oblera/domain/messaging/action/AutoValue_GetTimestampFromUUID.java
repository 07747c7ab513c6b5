/*
 * Stores the UUIDProvider nested in GetTimestampFromUUID and refuses null. That provider alone
 * decides equality, the hash and the string form.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

final class AutoValue_GetTimestampFromUUID extends GetTimestampFromUUID {

  private final GetTimestampFromUUID.UUIDProvider uuidProvider;

  AutoValue_GetTimestampFromUUID(
      GetTimestampFromUUID.UUIDProvider uuidProvider) {
    if (uuidProvider == null) {
      throw new NullPointerException("Null uuidProvider");
    }
    this.uuidProvider = uuidProvider;
  }

  @Override
  @NonNull
  GetTimestampFromUUID.UUIDProvider uuidProvider() {
    return uuidProvider;
  }

  @Override
  public String toString() {
    return "GetTimestampFromUUID{"
        + "uuidProvider=" + uuidProvider()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two instances match when their providers are equal by the provider's equals, whatever
    // concrete subclass the other side is.
    if (o instanceof GetTimestampFromUUID) {
      GetTimestampFromUUID that = (GetTimestampFromUUID) o;
      return (this.uuidProvider().equals(that.uuidProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, a provider hash of 1 gives 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uuidProvider().hashCode();
    return h$;
  }

}
