/*
 * Value implementation behind UploadFileRepositoryFactory with a single field, the repository
 * pattern, which the package-visible constructor requires to be non-null.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.MessagingRepositoryPattern;

final class AutoValue_UploadFileRepositoryFactory extends UploadFileRepositoryFactory {

  private final MessagingRepositoryPattern repositoryPattern;

  AutoValue_UploadFileRepositoryFactory(
      MessagingRepositoryPattern repositoryPattern) {
    if (repositoryPattern == null) {
      throw new NullPointerException("Null repositoryPattern");
    }
    this.repositoryPattern = repositoryPattern;
  }

  @NonNull
  @Override
  MessagingRepositoryPattern repositoryPattern() {
    return repositoryPattern;
  }

  @Override
  public String toString() {
    return "UploadFileRepositoryFactory{"
        + "repositoryPattern=" + repositoryPattern
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UploadFileRepositoryFactory) {
      UploadFileRepositoryFactory that = (UploadFileRepositoryFactory) o;
      // Two factories are equal when their patterns are equal, whatever their concrete class.
      return this.repositoryPattern.equals(that.repositoryPattern());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For one field the hash is 1000003 XOR the pattern's hash, since 1 * 1000003 is 1000003.
    int h = 1;
    h *= 1000003;
    h ^= repositoryPattern.hashCode();
    return h;
  }

}
