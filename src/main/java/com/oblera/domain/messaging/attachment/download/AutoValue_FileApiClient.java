/*
 * Concrete value class behind FileApiClient.create. It holds the download REST client, the
 * FileManager, the UpdateMessageDAO and the Scheduler. It rejects null for each of them and bases
 * equality, hash code and string form on all four fields.
 */
package com.oblera.domain.messaging.attachment.download;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;

import io.reactivex.Scheduler;

final class AutoValue_FileApiClient extends FileApiClient {

  private final DownloadFileApiRest downloadFileApiRest;

  private final FileManager fileManager;

  private final UpdateMessageDAO updateMessageDAO;

  private final Scheduler scheduler;

  AutoValue_FileApiClient(
      DownloadFileApiRest downloadFileApiRest,
      FileManager fileManager,
      UpdateMessageDAO updateMessageDAO,
      Scheduler scheduler) {
    // The checks run in parameter order, so with several null arguments the exception names the
    // first one. Because no field can be null, the accessors and equals need no null handling.
    if (downloadFileApiRest == null) {
      throw new NullPointerException("Null downloadFileApiRest");
    }
    this.downloadFileApiRest = downloadFileApiRest;
    if (fileManager == null) {
      throw new NullPointerException("Null fileManager");
    }
    this.fileManager = fileManager;
    if (updateMessageDAO == null) {
      throw new NullPointerException("Null updateMessageDAO");
    }
    this.updateMessageDAO = updateMessageDAO;
    if (scheduler == null) {
      throw new NullPointerException("Null scheduler");
    }
    this.scheduler = scheduler;
  }

  @NonNull
  @Override
  DownloadFileApiRest downloadFileApiRest() {
    return downloadFileApiRest;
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

  @NonNull
  @Override
  Scheduler scheduler() {
    return scheduler;
  }

  @Override
  public String toString() {
    return "FileApiClient{"
        + "downloadFileApiRest=" + downloadFileApiRest + ", "
        + "fileManager=" + fileManager + ", "
        + "updateMessageDAO=" + updateMessageDAO + ", "
        + "scheduler=" + scheduler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FileApiClient) {
      FileApiClient that = (FileApiClient) o;
      // Two instances are equal only when all four fields are equal. The comparison goes through
      // the other object's accessors, so any FileApiClient instance can be compared.
      return (this.downloadFileApiRest.equals(that.downloadFileApiRest()))
           && (this.fileManager.equals(that.fileManager()))
           && (this.updateMessageDAO.equals(that.updateMessageDAO()))
           && (this.scheduler.equals(that.scheduler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ field.hashCode(), starting from 1, in the
    // order downloadFileApiRest, fileManager, updateMessageDAO, scheduler. Changing the field
    // order changes the hash, and overflow wraps without error.
    int h = 1;
    h *= 1000003;
    h ^= downloadFileApiRest.hashCode();
    h *= 1000003;
    h ^= fileManager.hashCode();
    h *= 1000003;
    h ^= updateMessageDAO.hashCode();
    h *= 1000003;
    h ^= scheduler.hashCode();
    return h;
  }

}
