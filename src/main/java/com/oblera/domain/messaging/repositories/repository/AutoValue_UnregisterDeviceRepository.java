package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDataSource;
import java.util.List;

final class AutoValue_UnregisterDeviceRepository extends UnregisterDeviceRepository {
  private final MessagingRepositoryPattern repositoryPattern;
  private final List<UnregisterDeviceDataSource> dataSources;
  private AutoValue_UnregisterDeviceRepository(
      MessagingRepositoryPattern repositoryPattern,
      List<UnregisterDeviceDataSource> dataSources) {
    this.repositoryPattern = repositoryPattern;
    this.dataSources = dataSources;
  }

  @NonNull
  @Override
  MessagingRepositoryPattern repositoryPattern() {
    return repositoryPattern;
  }

  @NonNull
  @Override
  List<UnregisterDeviceDataSource> dataSources() {
    return dataSources;
  }

  @Override
  public String toString() {
    return "UnregisterDeviceRepository{"
        + "repositoryPattern=" + repositoryPattern + ", "
        + "dataSources=" + dataSources
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UnregisterDeviceRepository) {
      UnregisterDeviceRepository that = (UnregisterDeviceRepository) o;
      return (this.repositoryPattern.equals(that.repositoryPattern()))
           && (this.dataSources.equals(that.dataSources()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= repositoryPattern.hashCode();
    h *= 1000003;
    h ^= dataSources.hashCode();
    return h;
  }

  static final class Builder extends UnregisterDeviceRepository.Builder {
    private MessagingRepositoryPattern repositoryPattern;
    private List<UnregisterDeviceDataSource> dataSources;
    Builder() {
    }
    @Override
    UnregisterDeviceRepository.Builder dataSources(List<UnregisterDeviceDataSource> dataSources) {
      if (dataSources == null) {
        throw new NullPointerException("Null dataSources");
      }
      this.dataSources = dataSources;
      return this;
    }
    @Override
    public UnregisterDeviceRepository.Builder repositoryPattern(MessagingRepositoryPattern repositoryPattern) {
      if (repositoryPattern == null) {
        throw new NullPointerException("Null repositoryPattern");
      }
      this.repositoryPattern = repositoryPattern;
      return this;
    }
    @Override
    UnregisterDeviceRepository autoBuild() {
      String missing = "";
      if (this.repositoryPattern == null) {
        missing += " repositoryPattern";
      }
      if (this.dataSources == null) {
        missing += " dataSources";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UnregisterDeviceRepository(
          this.repositoryPattern,
          this.dataSources);
    }
  }

}
