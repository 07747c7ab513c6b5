/*
 * Static predicates behind AttachmentTypeWrapper's default methods, each reading the wrapper only
 * through its interface methods. Status checks compare getStatus with fixed codes, and the path
 * and content-type checks rely on ObjectsUtils.isNotEmpty.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;

public abstract class AttachmentTypeWrapperDefaults {

    public static boolean hasValidStatus(AttachmentTypeWrapper wrapper) {
        return !wrapper.hasInvalidStatus();
    }

    /**
     * Status 2 with a generated file that does not exist returns true. Status 2 with an existing
     * file, or a null file, returns false.
     */
    public static boolean hasInvalidStatus(AttachmentTypeWrapper wrapper) {
        File file = wrapper.getOrGenerateFile();
        return ObjectsUtils.isNonNull(file) && !file.exists() && wrapper.isStatusCached();
    }

    public static boolean isDownloading(AttachmentTypeWrapper wrapper) {
        return wrapper.getStatus() == 1;
    }

    /**
     * Calls back through the interface, so overridden isStatusCached or isStatusCreated are
     * honoured here.
     */
    public static boolean isStatusCacheOrCreated(AttachmentTypeWrapper wrapper) {
        return wrapper.isStatusCached() || wrapper.isStatusCreated();
    }

    public static boolean isStatusCreated(AttachmentTypeWrapper wrapper) {
        return wrapper.getStatus() == 7;
    }

    public static boolean isStatusCached(AttachmentTypeWrapper wrapper) {
        return wrapper.getStatus() == 2;
    }

    public static boolean isStatusErrorPermission(AttachmentTypeWrapper wrapper) {
        return wrapper.getStatus() == 6;
    }

    public static boolean noHasFile(AttachmentTypeWrapper wrapper) {
        return !wrapper.hasFile();
    }

    public static boolean hasContentType(AttachmentTypeWrapper wrapper) {
        return ObjectsUtils.isNotEmpty(wrapper.getContentType());
    }

    public static boolean hasRemotePath(AttachmentTypeWrapper wrapper) {
        return ObjectsUtils.isNotEmpty(wrapper.getRemotePath());
    }

    public static boolean hasLocalPath(AttachmentTypeWrapper wrapper) {
        return ObjectsUtils.isNotEmpty(wrapper.getLocalPath());
    }
}
