/*
 * Concrete value class behind SimpleFileManager. It holds the cache directory, a filename prefix,
 * a PermissionResolver and a ContentTypeProvider. It rejects null for each of them and bases
 * equality, hash code and string form on all four fields.
 */
package com.oblera.domain.messaging.attachment.download;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;

import java.io.File;

final class AutoValue_SimpleFileManager extends SimpleFileManager {

  private final File directory;

  private final String prefix;

  private final PermissionResolver permissionResolver;

  private final ContentTypeProvider contentTypeProvider;

  AutoValue_SimpleFileManager(
      File directory,
      String prefix,
      PermissionResolver permissionResolver,
      ContentTypeProvider contentTypeProvider) {
    // The fields are validated in parameter order, so the first null argument decides the
    // exception message.
    if (directory == null) {
      throw new NullPointerException("Null directory");
    }
    this.directory = directory;
    // The prefix must not be null, but an empty string passes this check.
    if (prefix == null) {
      throw new NullPointerException("Null prefix");
    }
    this.prefix = prefix;
    if (permissionResolver == null) {
      throw new NullPointerException("Null permissionResolver");
    }
    this.permissionResolver = permissionResolver;
    if (contentTypeProvider == null) {
      throw new NullPointerException("Null contentTypeProvider");
    }
    this.contentTypeProvider = contentTypeProvider;
  }

  @NonNull
  @Override
  File directory() {
    return directory;
  }

  @NonNull
  @Override
  String prefix() {
    return prefix;
  }

  @NonNull
  @Override
  PermissionResolver permissionResolver() {
    return permissionResolver;
  }

  @NonNull
  @Override
  ContentTypeProvider contentTypeProvider() {
    return contentTypeProvider;
  }

  @Override
  public String toString() {
    return "SimpleFileManager{"
        + "directory=" + directory + ", "
        + "prefix=" + prefix + ", "
        + "permissionResolver=" + permissionResolver + ", "
        + "contentTypeProvider=" + contentTypeProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The match is against the abstract SimpleFileManager type, and all four fields must be equal.
    // The directory comparison uses File.equals, which compares abstract paths rather than
    // resolved locations.
    if (o instanceof SimpleFileManager) {
      SimpleFileManager that = (SimpleFileManager) o;
      return (this.directory.equals(that.directory()))
           && (this.prefix.equals(that.prefix()))
           && (this.permissionResolver.equals(that.permissionResolver()))
           && (this.contentTypeProvider.equals(that.contentTypeProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The four field hashes are combined in declaration order, multiplying by 1000003 before each
    // XOR. The result depends on that order, and int overflow wraps.
    int h = 1;
    h *= 1000003;
    h ^= directory.hashCode();
    h *= 1000003;
    h ^= prefix.hashCode();
    h *= 1000003;
    h ^= permissionResolver.hashCode();
    h *= 1000003;
    h ^= contentTypeProvider.hashCode();
    return h;
  }

}
