package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDataSource;
import java.util.List;

final class AutoValue_RegisterDeviceRepository extends RegisterDeviceRepository {
  private final MessagingRepositoryPattern repositoryPattern;
  private final List<RegisterDeviceDataSource> dataSources;
  private AutoValue_RegisterDeviceRepository(
      MessagingRepositoryPattern repositoryPattern,
      List<RegisterDeviceDataSource> dataSources) {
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
  List<RegisterDeviceDataSource> dataSources() {
    return dataSources;
  }

  @Override
  public String toString() {
    return "RegisterDeviceRepository{"
        + "repositoryPattern=" + repositoryPattern + ", "
        + "dataSources=" + dataSources
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterDeviceRepository) {
      RegisterDeviceRepository that = (RegisterDeviceRepository) o;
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

  static final class Builder extends RegisterDeviceRepository.Builder {
    private MessagingRepositoryPattern repositoryPattern;
    private List<RegisterDeviceDataSource> dataSources;
    Builder() {
    }
    @Override
    RegisterDeviceRepository.Builder dataSources(List<RegisterDeviceDataSource> dataSources) {
      if (dataSources == null) {
        throw new NullPointerException("Null dataSources");
      }
      this.dataSources = dataSources;
      return this;
    }
    @Override
    public RegisterDeviceRepository.Builder repositoryPattern(MessagingRepositoryPattern repositoryPattern) {
      if (repositoryPattern == null) {
        throw new NullPointerException("Null repositoryPattern");
      }
      this.repositoryPattern = repositoryPattern;
      return this;
    }
    @Override
    RegisterDeviceRepository autoBuild() {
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
      return new AutoValue_RegisterDeviceRepository(
          this.repositoryPattern,
          this.dataSources);
    }
  }

}
