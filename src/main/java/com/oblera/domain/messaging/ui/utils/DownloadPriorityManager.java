package com.oblera.domain.messaging.ui.utils;

/**
 * Decides whether attachments are downloaded in the foreground.
 */
public interface DownloadPriorityManager {

    boolean forceToDownload();
}
