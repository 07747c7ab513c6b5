package com.oblera.domain.messaging.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Builds Uris for local files, plain or through a FileProvider authority.
 */
public interface UriProvider {

    Uri fromFile(String filePath);

    Uri fromFile(File file);

    Uri provideUriForFile(Context context, String authority, File file);
}
