/*
 * Value implementation behind FileRepository, storing its data source list and repository pattern
 * and comparing them by value. It is built straight through a package-visible constructor that
 * throws NullPointerException for a null argument, checking dataSources before repositoryPattern.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.attachment.download.FileDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;

import java.util.List;

final class AutoValue_FileRepository extends FileRepository {

  private final List<FileDataSource> dataSources;
  private final MessagingRepositoryPattern repositoryPattern;

  AutoValue_FileRepository(
      List<FileDataSource> dataSources,
      MessagingRepositoryPattern repositoryPattern) {
    if (dataSources == null) {
      throw new NullPointerException("Null dataSources");
    }
    this.dataSources = dataSources;
    if (repositoryPattern == null) {
      throw new NullPointerException("Null repositoryPattern");
    }
    this.repositoryPattern = repositoryPattern;
  }

  @NonNull
  @Override
  List<FileDataSource> dataSources() {
    return dataSources;
  }

  @NonNull
  @Override
  MessagingRepositoryPattern repositoryPattern() {
    return repositoryPattern;
  }

  @Override
  public String toString() {
    return "FileRepository{"
        + "dataSources=" + dataSources + ", "
        + "repositoryPattern=" + repositoryPattern
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any FileRepository is compared through its accessors, not only instances of this class.
    if (o instanceof FileRepository) {
      FileRepository that = (FileRepository) o;
      return this.dataSources.equals(that.dataSources())
          && this.repositoryPattern.equals(that.repositoryPattern());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Start at 1, then for each field multiply by 1000003 and XOR its hash, so two repositories
    // that are equal by the fields equals compares always get the same value.
    int h = 1;
    h *= 1000003;
    h ^= dataSources.hashCode();
    h *= 1000003;
    h ^= repositoryPattern.hashCode();
    return h;
  }

}
