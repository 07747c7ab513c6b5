/*
 * Concrete value class behind DiskCacheFileDataSource.create. It holds a FileManager and an
 * UpdateMessageDAO, both required to be non-null, and bases equality, hash code and string form on
 * the two fields.
 */
package com.oblera.domain.messaging.attachment.download;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;

final class AutoValue_DiskCacheFileDataSource extends DiskCacheFileDataSource {

  private final FileManager fileManager;

  private final UpdateMessageDAO updateMessageDAO;

  AutoValue_DiskCacheFileDataSource(
      FileManager fileManager,
      UpdateMessageDAO updateMessageDAO) {
    // Each field is checked in declaration order, so when both arguments are null the error names
    // fileManager.
    if (fileManager == null) {
      throw new NullPointerException("Null fileManager");
    }
    this.fileManager = fileManager;
    if (updateMessageDAO == null) {
      throw new NullPointerException("Null updateMessageDAO");
    }
    this.updateMessageDAO = updateMessageDAO;
  }

  @NonNull
  @Override
  FileManager fileManager() {
    return fileManager;
  }

  @NonNull
  @Override
  UpdateMessageDAO updateMessageDAO() {
    return updateMessageDAO;
  }

  @Override
  public String toString() {
    return "DiskCacheFileDataSource{"
        + "fileManager=" + fileManager + ", "
        + "updateMessageDAO=" + updateMessageDAO
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiskCacheFileDataSource) {
      DiskCacheFileDataSource that = (DiskCacheFileDataSource) o;
      // Equality holds only when both fields are equal, compared against any
      // DiskCacheFileDataSource through its accessors.
      return (this.fileManager.equals(that.fileManager()))
           && (this.updateMessageDAO.equals(that.updateMessageDAO()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash folds the fields in order, multiplying by 1000003 before each XOR, so swapping two
    // field values changes the hash. Integer overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= fileManager.hashCode();
    h *= 1000003;
    h ^= updateMessageDAO.hashCode();
    return h;
  }

}
