/*
 * Concrete value class returned by ApiClientCredentialsDataSource.create. It holds one
 * CredentialsApiRest and bases equality, hash code and string form on that one field.
 */
package com.oblera.domain.messaging.attachment.credentials;

import android.support.annotation.NonNull;

final class AutoValue_ApiClientCredentialsDataSource extends ApiClientCredentialsDataSource {

  private final CredentialsApiRest credentialsApiRest;

  AutoValue_ApiClientCredentialsDataSource(
      CredentialsApiRest credentialsApiRest) {
    // Null is rejected here, so credentialsApiRest() never returns null and equals and hashCode
    // can dereference the field without a check.
    if (credentialsApiRest == null) {
      throw new NullPointerException("Null credentialsApiRest");
    }
    this.credentialsApiRest = credentialsApiRest;
  }

  @NonNull
  @Override
  CredentialsApiRest credentialsApiRest() {
    return credentialsApiRest;
  }

  @Override
  public String toString() {
    return "ApiClientCredentialsDataSource{"
        + "credentialsApiRest=" + credentialsApiRest
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test is against the abstract type, so equality depends only on the api field
    // and not on the concrete class.
    if (o instanceof ApiClientCredentialsDataSource) {
      ApiClientCredentialsDataSource that = (ApiClientCredentialsDataSource) o;
      return (this.credentialsApiRest.equals(that.credentialsApiRest()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the result is (1 * 1000003) ^ credentialsApiRest.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= credentialsApiRest.hashCode();
    return h;
  }

}
