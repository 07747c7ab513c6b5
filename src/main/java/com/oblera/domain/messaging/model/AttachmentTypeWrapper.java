package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.Date;

/**
 * Status is a plain int. AttachmentTypeWrapperDefaults maps 1, 2, 6 and 7 to the downloading,
 * cached, permission-error and created checks.
 */
public interface AttachmentTypeWrapper {
    @NonNull
    Date getUpdateAt();

    void setUpdateAt(@NonNull Date date);

    @Nullable
    String getRemotePath();

    void setRemotePath(@Nullable String remotePath);

    boolean hasRemotePath();

    @Nullable
    String getLocalPath();

    void setLocalPath(@Nullable String localPath);

    boolean hasLocalPath();

    @NonNull
    String getContentType();

    void setContentType(@NonNull String contentType);

    boolean hasContentType();

    int getStatus();

    void setStatus(int status);

    boolean hasValidStatus();

    boolean hasInvalidStatus();

    boolean isDownloading();

    boolean isStatusCacheOrCreated();

    boolean isStatusCreated();

    boolean isStatusCached();

    boolean isStatusErrorPermission();

    void configureFile(@Nullable File file);

    boolean noHasFile();

    boolean hasFile();

    /**
     * May return null; hasInvalidStatus then treats the attachment as valid.
     */
    @Nullable
    File getOrGenerateFile();
}
