/*
 * Describes an attachment by its remote path and content type, plus an optional local File kept
 * beside those two value properties. Builder.build and toBuilder carry that file across by hand,
 * because the underlying builder knows only the two properties. Equality prefers remote paths and
 * falls back to files.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.io.File;

@AutoValue
public abstract class GetAttachmentRequest {

    @Nullable
    public abstract String getRemotePath();

    @Nullable
    public abstract String getContentType();

    /**
     * Kept outside the AutoValue properties, so it stays mutable and plays no part in
     * hashCode or the generated toString.
     */
    @Nullable
    private File file;

    @Override
    public int hashCode() {
        // Requests may be equal by remote path or by file alone, so no property is common to
        // every equal pair; a constant keeps hashCode consistent with equals.
        return 0;
    }

    /**
     * Shorthand for a request with no local file.
     */
    public static GetAttachmentRequest create(String remotePath, @NonNull String contentType) {
        return create(remotePath, contentType, null);
    }

    public static GetAttachmentRequest create(String remotePath, @NonNull String contentType, File file) {
        return GetAttachmentRequest.builder()
                .setRemotePath(remotePath)
                .setContentType(contentType)
                .setFile(file)
                .build();
    }

    public static Builder builder() {
        return new AutoValue_GetAttachmentRequest.Builder();
    }


    @Override
    public boolean equals(Object o) {

        // isInstance returns false for null as well as for other types.
        if (!GetAttachmentRequest.class.isInstance(o)) {
            return false;
        }

        GetAttachmentRequest that = (GetAttachmentRequest)o;

        // When both sides have a remote path, only the paths decide, even if the files differ.
        if (this.getRemotePath() != null && that.getRemotePath() != null) {
            return this.getRemotePath().equals(that.getRemotePath());
        }

        // Reached when either side lacks a remote path. Files are then compared, and false is
        // returned if either file is missing too.
        if (this.getFile() != null && that.getFile() != null) {
            return this.getFile().equals(that.getFile());
        }

        return false;
    }

    /**
     * autoBuilder copies only remote path and content type, so the file must be set on the result
     * to be kept.
     */
    public Builder toBuilder() {
        return autoBuilder()
                .setFile(file);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        abstract public Builder setRemotePath(String remotePath);
        abstract public Builder setContentType(String contentType);
        @Nullable
        private File file;
        /**
         * Builds only the two value properties; build wraps this call.
         */
        abstract GetAttachmentRequest autoBuild();

        public Builder setFile(@Nullable File file) {
            this.file = file;
            return this;
        }

        /**
         * The file is set after autoBuild because the built value has no constructor slot for it.
         * Skipping this step would drop the file.
         */
        public GetAttachmentRequest build() {
            GetAttachmentRequest attachmentRequest = autoBuild();
            attachmentRequest.setFile(file);
            return attachmentRequest;
        }
    }

    abstract Builder autoBuilder();

    /**
     * A non-null remote path marks the attachment as uploaded; the local file plays no part.
     */
    public boolean isUploaded() {
        return getRemotePath() != null;
    }

    public boolean isNotUploaded() {
        return !isUploaded();
    }

    /**
     * Null when no file is set, otherwise File.getPath.
     */
    @Nullable
    public String getLocalPath() {
        return file != null ? file.getPath() : null;
    }

    @Nullable
    public File getFile() {
        return file;
    }

    public void setFile(@Nullable File file) {
        this.file = file;
    }
}
