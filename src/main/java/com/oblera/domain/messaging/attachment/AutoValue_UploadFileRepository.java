/*
 * Value implementation behind UploadFileRepository, holding the upload data source list and the
 * repository pattern. The private constructor does no checks itself; it is reached only through
 * the nested Builder, whose setters reject null and whose autoBuild throws IllegalStateException
 * until both fields are set. equals, hashCode and toString all use the two fields in the same
 * order.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.attachment.upload.UploadFileDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;

import java.util.List;

final class AutoValue_UploadFileRepository extends UploadFileRepository {

  private final List<UploadFileDataSource> dataSources;
  private final MessagingRepositoryPattern repositoryPattern;

  private AutoValue_UploadFileRepository(
      List<UploadFileDataSource> dataSources,
      MessagingRepositoryPattern repositoryPattern) {
    // Fields are stored as given; the list reference handed over by the builder is kept, not
    // copied.
    this.dataSources = dataSources;
    this.repositoryPattern = repositoryPattern;
  }

  @NonNull
  @Override
  List<UploadFileDataSource> dataSources() {
    return dataSources;
  }

  @NonNull
  @Override
  MessagingRepositoryPattern repositoryPattern() {
    return repositoryPattern;
  }

  @Override
  public String toString() {
    return "UploadFileRepository{"
        + "dataSources=" + dataSources + ", "
        + "repositoryPattern=" + repositoryPattern
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UploadFileRepository) {
      UploadFileRepository that = (UploadFileRepository) o;
      return this.dataSources.equals(that.dataSources())
          && this.repositoryPattern.equals(that.repositoryPattern());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With dataSources hashing to H1 and the pattern to H2, the result is ((1000003 ^ H1) *
    // 1000003) ^ H2 in wrapping int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= dataSources.hashCode();
    h *= 1000003;
    h ^= repositoryPattern.hashCode();
    return h;
  }

  static final class Builder extends UploadFileRepository.Builder {
    private List<UploadFileDataSource> dataSources;
    private MessagingRepositoryPattern repositoryPattern;
    Builder() {
    }
    @Override
    UploadFileRepository.Builder dataSources(List<UploadFileDataSource> dataSources) {
      // Null is refused at the setter, so autoBuild's null check fires only for a setter that was
      // never called.
      if (dataSources == null) {
        throw new NullPointerException("Null dataSources");
      }
      this.dataSources = dataSources;
      return this;
    }
    @Override
    public UploadFileRepository.Builder repositoryPattern(MessagingRepositoryPattern repositoryPattern) {
      if (repositoryPattern == null) {
        throw new NullPointerException("Null repositoryPattern");
      }
      this.repositoryPattern = repositoryPattern;
      return this;
    }
    @Override
    UploadFileRepository autoBuild() {
      // Appends one name per missing field; with only repositoryPattern unset the message reads
      // Missing required properties: repositoryPattern.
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
      return new AutoValue_UploadFileRepository(
          this.dataSources,
          this.repositoryPattern);
    }
  }

}
