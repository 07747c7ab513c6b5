/*
 * Describes an attachment's update time, remote and local paths, content type, numeric status and
 * backing file. The default methods hold no logic of their own; each hands the wrapper to a static
 * helper in AttachmentTypeWrapperDefaults, which calls back through this interface. An
 * implementation that overrides getStatus, getOrGenerateFile or hasFile therefore changes every
 * derived check built on them.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.Date;

public interface AttachmentTypeWrapper {
    @NonNull
    Date getUpdateAt();

    void setUpdateAt(@NonNull Date date);

    @Nullable
    String getRemotePath();

    void setRemotePath(@Nullable String remotePath);

    default boolean hasRemotePath() {
        return AttachmentTypeWrapperDefaults.hasRemotePath(this);
    }

    @Nullable
    String getLocalPath();

    void setLocalPath(@Nullable String localPath);

    default boolean hasLocalPath() {
        return AttachmentTypeWrapperDefaults.hasLocalPath(this);
    }

    @NonNull
    String getContentType();

    void setContentType(@NonNull String contentType);

    default boolean hasContentType() {
        return AttachmentTypeWrapperDefaults.hasContentType(this);
    }

    int getStatus();

    void setStatus(int status);

    /**
     * Goes through hasInvalidStatus, so overriding that one method also changes this result.
     */
    default boolean hasValidStatus() {
        return AttachmentTypeWrapperDefaults.hasValidStatus(this);
    }

    /**
     * True only when the generated file is non-null, missing on disk and the status is cached.
     */
    default boolean hasInvalidStatus() {
        return AttachmentTypeWrapperDefaults.hasInvalidStatus(this);
    }

    default boolean isDownloading() {
        return AttachmentTypeWrapperDefaults.isDownloading(this);
    }

    /**
     * True for either status 2 or status 7.
     */
    default boolean isStatusCacheOrCreated() {
        return AttachmentTypeWrapperDefaults.isStatusCacheOrCreated(this);
    }

    default boolean isStatusCreated() {
        return AttachmentTypeWrapperDefaults.isStatusCreated(this);
    }

    default boolean isStatusCached() {
        return AttachmentTypeWrapperDefaults.isStatusCached(this);
    }

    default boolean isStatusErrorPermission() {
        return AttachmentTypeWrapperDefaults.isStatusErrorPermission(this);
    }

    void configureFile(@Nullable File file);

    default boolean noHasFile() {
        return AttachmentTypeWrapperDefaults.noHasFile(this);
    }

    boolean hasFile();

    @Nullable
    File getOrGenerateFile();
}
