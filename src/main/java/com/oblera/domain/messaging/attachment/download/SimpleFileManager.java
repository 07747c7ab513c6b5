/*
 * Stores attachment streams as files in one base folder, naming each from a prefix, a sanitised
 * name and an extension looked up from the content type. exist, getFile and save all build the
 * path through getFileName, so equal inputs always point at the same file. save and clear check
 * the write-external-storage permission on every call, and closing the session runs clear, which
 * deletes the prefixed files.
 */
package com.oblera.domain.messaging.attachment.download;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.attachment.MissingPermissionException;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@AutoValue
public abstract class SimpleFileManager implements FileManager {

    /**
     * Matches each run of characters other than ASCII letters and digits; getFileName collapses
     * every such run into a single hyphen.
     */
    private static final String NO_CHARACTERS = "[^a-zA-Z0-9]+";
    private static final String FILE_PREFIX = "MC_";

    public static SimpleFileManager create(File baseFolder, @NonNull PermissionResolver permissionResolver, ContentTypeProvider provider) {
        return create(baseFolder, FILE_PREFIX, permissionResolver, provider);
    }

    public static SimpleFileManager create(@Nullable File baseFolder, @Nullable String filePrefix,
                                           @NonNull PermissionResolver permissionResolver, @NonNull ContentTypeProvider provider) {
        // A null or empty prefix becomes the empty string, which every file name starts with, so
        // clear then deletes every entry in the folder.
        filePrefix = ObjectsUtils.isEmpty(filePrefix) ? "" : filePrefix;

        return new AutoValue_SimpleFileManager(baseFolder, filePrefix, permissionResolver, provider);
    }

    @Override
    public boolean exist(String defaultFileName, String contentType) {
        try {
            File file = new File(directory(), this.getFileName(defaultFileName, contentType));
            return file != null && file.exists();
        } catch (SecurityException exception) {
            return false;
        }
    }

    @Override
    public File getFile(String defaultFileName, String contentType) {
        return new File(directory(), this.getFileName(defaultFileName, contentType));
    }

    @Override
    public File save(String defaultFileName, String contentType, InputStream inputStream) throws IOException {
        // The permission is checked before anything is touched, so without it no existing file is
        // deleted or overwritten.
        if (!permissionResolver().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            throw new MissingPermissionException(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return this.saveAsFile(inputStream, directory(), this.getFileName(defaultFileName, contentType));
    }

    @Override
    public File rename(File source, String newFileName, String newExtension) {
        if (source == null || ObjectsUtils.isEmpty(newFileName) || ObjectsUtils.isEmpty(newExtension)) {
            return source;
        }

        // The extension argument goes through the same content-type lookup that getFileName
        // applies to a MIME type.
        String filename = this.getFileName(newFileName, newExtension);
        File destination = new File(source.getParentFile().getPath(), filename);

        // An existing file at the destination is removed first, since renameTo may fail when the
        // target already exists.
        if (destination.exists()) {
            destination.delete();
        }

        // Returns the source unchanged when the rename fails, so callers can compare the result
        // with the source to detect failure.
        return source.renameTo(destination) && destination.exists() ? destination : source;
    }

    @NonNull
    private String getFileName(String defaultFileName, String contentType) {
        // Example: prefix MC_ and name my photo (1) give MC_my-photo-1- followed by a dot and
        // whatever extension the provider returns for the content type.
        return this.prefix() + defaultFileName
                .replaceAll(NO_CHARACTERS, "-") + "." + this.contentTypeProvider().getExtensionFromMimeType(contentType);
    }

    private File saveAsFile(InputStream attachmentInputStream, File folder, String fileName) throws IOException {
        File file = new File(folder, fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outputStream = new FileOutputStream(file.getPath());
        byte[] buffer = new byte[1024];
        int read = 0;
        boolean saved = false;

        try {
            while ((read = attachmentInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            saved = true;
        } finally {
            // The nested finally closes the output stream even if closing the input throws, and
            // deletes the partial file unless the copy loop finished.
            try {
                attachmentInputStream.close();
            } finally {
                outputStream.close();
                if (!saved) {
                    file.delete();
                }
            }
        }

        return file;
    }

    @Override
    public boolean clear() {
        boolean result = true;
        // Without permission nothing is deleted and false is returned; a missing folder, or a null
        // listing, counts as already clear and gives true.
        if (permissionResolver().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (directory().exists() && directory().isDirectory()) {
                String[] allFiles = directory().list();
                if (ObjectsUtils.isNonNull(allFiles)) {
                    for (String file : allFiles) {
                        if (file.startsWith(prefix())
                        ) {
                            // Each failed delete turns the result false, but the loop still tries
                            // the remaining files.
                            result &= new File(directory(), file).delete();
                        }
                    }
                }
            }
            return result;
        } else {
            return false;
        }
    }

    @Override
    public void closeSession() {
        clear();
    }

    @NonNull
    abstract File directory();

    @NonNull
    abstract String prefix();

    @NonNull
    abstract ContentTypeProvider contentTypeProvider();

    @NonNull
    abstract PermissionResolver permissionResolver();
}
