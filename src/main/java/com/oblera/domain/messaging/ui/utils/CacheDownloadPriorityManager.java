package com.oblera.domain.messaging.ui.utils;

/**
 * Always downloads in the foreground; downloaded files are kept in the cache.
 */
public class CacheDownloadPriorityManager implements DownloadPriorityManager {

    @Override
    public boolean forceToDownload() {
        return true;
    }
}
