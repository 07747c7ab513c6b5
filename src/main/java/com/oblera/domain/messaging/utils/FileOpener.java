package com.oblera.domain.messaging.utils;

import android.content.Context;

import java.io.File;

/**
 * Opens a local file with an app able to show its MIME type.
 */
public interface FileOpener {

    void execute(Context context, File fileToOpen, String mimeType);
}
