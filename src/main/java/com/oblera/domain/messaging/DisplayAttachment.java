package com.oblera.domain.messaging;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

/**
 * Attachment of a shown message: where it lives on the server, its type, the local copy and the
 * transfer status.
 */
public class DisplayAttachment {

    private final String remotePath;
    private final String contentType;
    private final String localPath;
    private final int status;

    public DisplayAttachment(@Nullable String remotePath, @Nullable String contentType,
                             @Nullable String localPath, int status) {
        this.remotePath = remotePath;
        this.contentType = contentType;
        this.localPath = localPath;
        this.status = status;
    }

    @Nullable
    public String getRemotePath() {
        return remotePath;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayAttachment)) {
            return false;
        }
        DisplayAttachment that = (DisplayAttachment) o;
        return status == that.status
                && ObjectsUtils.areEquals(remotePath, that.remotePath)
                && ObjectsUtils.areEquals(contentType, that.contentType)
                && ObjectsUtils.areEquals(localPath, that.localPath);
    }

    @Override
    public int hashCode() {
        int result = remotePath == null ? 0 : remotePath.hashCode();
        result = 31 * result + (contentType == null ? 0 : contentType.hashCode());
        result = 31 * result + (localPath == null ? 0 : localPath.hashCode());
        return 31 * result + status;
    }
}
