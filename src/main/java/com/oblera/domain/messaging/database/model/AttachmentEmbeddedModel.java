/*
 * Holds one message attachment's content type, remote and local paths, status and update time as
 * columns that Room maps through its field annotations, plus a File that is kept only in memory.
 * create() builds an instance through the setters and configureFile(), so the File, the local path
 * and the status are set together. getOrGenerateFile() and hasFile() work from whichever of the
 * cached File or the stored local path is present. equals() and hashCode() cover the same six
 * fields, including the File and the update time.
 */
package com.oblera.domain.messaging.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.AttachmentTypeWrapper;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class AttachmentEmbeddedModel implements AttachmentTypeWrapper {
    @ColumnInfo(name = "attachment_status")
    private int status;
    @NonNull
    private String contentType = "";
    @Nullable
    private String remotePath;
    @Nullable
    private String localPath;
    @NonNull
    private Date updateAt = new Date();
    /**
     * Room skips this field, so a loaded row has a null file and getOrGenerateFile() rebuilds it
     * from localPath.
     */
    @Ignore
    private File file;

    @NonNull
    public static AttachmentEmbeddedModel create(@NonNull String contentType,
                                                 @Nullable String remotePath,
                                                 @Nullable String localPath,
                                                 int status,
                                                 @Nullable File file) {

        AttachmentEmbeddedModel model = new AttachmentEmbeddedModel();
        model.setContentType(contentType);
        model.setRemotePath(remotePath);
        model.setLocalPath(localPath);
        // Runs after setLocalPath, so it replaces the localPath argument: with file's absolute
        // path when file is non-null, or with null when it is null.
        model.configureFile(file);
        // Runs after configureFile so the caller's status replaces the 2 that configureFile writes
        // when file is non-null.
        model.setStatus(status);
        return model;
    }

    @Override
    @NonNull
    public String getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(@NonNull String contentType) {
        this.contentType = contentType;
    }

    @Override
    @Nullable
    public String getRemotePath() {
        return remotePath;
    }

    @Override
    public void setRemotePath(@Nullable String remotePath) {
        this.remotePath = remotePath;
    }

    @Override
    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    @NonNull
    public Date getUpdateAt() {
        return updateAt;
    }

    @Override
    public void setUpdateAt(@NonNull Date updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    @Nullable
    public File getOrGenerateFile() {
        // Lazily builds the File from localPath the first time and caches it; once cached it is
        // kept even if setLocalPath later changes the path, whereas configureFile replaces both
        // together.
        if (ObjectsUtils.isNull(this.file) && ObjectsUtils.isNotEmpty(this.localPath)) {
            this.file = new File(this.localPath);
        }
        return this.file;
    }

    @Override
    public void configureFile(@Nullable File file) {
        this.file = file;
        boolean isNotNull = ObjectsUtils.isNonNull(file);
        // Keeps localPath in step with the given File, so a null argument also clears the stored
        // path.
        this.localPath = isNotNull ? file.getAbsolutePath() : null;
        if (isNotNull) {
            this.status = 2;
        }
    }

    @Override
    public boolean hasFile() {
        // True when either the cached File or a File built from localPath exists on disk, so a row
        // loaded without its File is still checked.
        return (ObjectsUtils.isNonNull(this.file) && this.file.exists()) || (ObjectsUtils.isNotEmpty(this.localPath) && new File(this.localPath).exists());
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the %d formatting of status the same on every device locale.
        return String.format(Locale.ROOT, "AttachmentEmbeddedModel{contentType='%s', remotePath='%s', localPath='%s', status=%d, updateAt=%s, file=%s}", contentType, remotePath, localPath, status, updateAt, file);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachmentEmbeddedModel)) return false;

        AttachmentEmbeddedModel modelO = (AttachmentEmbeddedModel) o;

        if (getStatus() != modelO.getStatus()) return false;
        if (!getContentType().equals(modelO.getContentType())) return false;
        if (getRemotePath() != null ? !getRemotePath().equals(modelO.getRemotePath()) : modelO.getRemotePath() != null)
            return false;
        if (getLocalPath() != null ? !getLocalPath().equals(modelO.getLocalPath()) : modelO.getLocalPath() != null)
            return false;
        if (!getUpdateAt().equals(modelO.getUpdateAt())) return false;
        return file != null ? file.equals(modelO.file) : modelO.file == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals() with the usual 31 multiplier, so equal objects get
        // equal hash codes; null paths and a null file add 0.
        int result = getContentType().hashCode();
        result = 31 * result + (getRemotePath() != null ? getRemotePath().hashCode() : 0);
        result = 31 * result + (getLocalPath() != null ? getLocalPath().hashCode() : 0);
        result = 31 * result + getStatus();
        result = 31 * result + getUpdateAt().hashCode();
        result = 31 * result + (file != null ? file.hashCode() : 0);
        return result;
    }
}
