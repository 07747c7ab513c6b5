/*
 * AutoValue implementation behind CredentialsRepository, holding the credential data source list
 * and the repository pattern with value-based equals, hashCode and toString. Since the constructor
 * is private, instances come only from the nested Builder, whose setters reject null and whose
 * autoBuild refuses to build until both fields are set. Equality compares both fields with equals,
 * so two repositories with equal source lists and equal patterns compare equal and hash alike.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;

import java.util.List;

final class AutoValue_CredentialsRepository extends CredentialsRepository {

  private final List<CredentialsDataSource> dataSources;
  private final MessagingRepositoryPattern repositoryPattern;

  private AutoValue_CredentialsRepository(
      List<CredentialsDataSource> dataSources,
      MessagingRepositoryPattern repositoryPattern) {
    this.dataSources = dataSources;
    this.repositoryPattern = repositoryPattern;
  }

  @NonNull
  @Override
  List<CredentialsDataSource> dataSources() {
    return dataSources;
  }

  @NonNull
  @Override
  MessagingRepositoryPattern repositoryPattern() {
    return repositoryPattern;
  }

  @Override
  public String toString() {
    return "CredentialsRepository{"
        + "dataSources=" + dataSources + ", "
        + "repositoryPattern=" + repositoryPattern
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CredentialsRepository) {
      CredentialsRepository that = (CredentialsRepository) o;
      return this.dataSources.equals(that.dataSources())
          && this.repositoryPattern.equals(that.repositoryPattern());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field hash in a fixed order, with int overflow
    // wrapping. With an empty source list, whose List hash is 1, the first XOR gives 1000003 ^ 1 =
    // 1000002.
    int h = 1;
    h *= 1000003;
    h ^= dataSources.hashCode();
    h *= 1000003;
    h ^= repositoryPattern.hashCode();
    return h;
  }

  static final class Builder extends CredentialsRepository.Builder {
    private List<CredentialsDataSource> dataSources;
    private MessagingRepositoryPattern repositoryPattern;
    Builder() {
    }
    @Override
    CredentialsRepository.Builder dataSources(List<CredentialsDataSource> dataSources) {
      if (dataSources == null) {
        throw new NullPointerException("Null dataSources");
      }
      this.dataSources = dataSources;
      return this;
    }
    @Override
    public CredentialsRepository.Builder repositoryPattern(MessagingRepositoryPattern repositoryPattern) {
      if (repositoryPattern == null) {
        throw new NullPointerException("Null repositoryPattern");
      }
      this.repositoryPattern = repositoryPattern;
      return this;
    }
    @Override
    CredentialsRepository autoBuild() {
      // Collects every missing field before failing, so with neither set the message reads Missing
      // required properties: dataSources repositoryPattern.
      String missing = "";
      if (this.dataSources == null) {
        missing += " dataSources";
      }
      if (this.repositoryPattern == null) {
        missing += " repositoryPattern";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CredentialsRepository(
          this.dataSources,
          this.repositoryPattern);
    }
  }

}
