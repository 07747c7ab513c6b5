/*
 * Turns file paths and File objects into Uri values, returning null for empty or null input. For
 * handing files to other apps, it picks a FileProvider content URI or a plain file URI depending
 * on the platform version.
 */
package com.oblera.domain.messaging.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class MessagingUriProvider implements UriProvider {


    @Override
    public Uri fromFile(String filePath) {
        Uri result = null;
        if (ObjectsUtils.isNotEmpty(filePath)) {
            result = fromFile(new File(filePath));
        }

        return result;
    }

    @Override
    public Uri fromFile(File file) {
        Uri result = null;
        if (ObjectsUtils.isNotNull(file)) {
            result = Uri.fromFile(file);
        }

        return result;
    }

    @Override
    public Uri provideUriForFile(Context context, String authority, File file) {
        Uri result;

        // FileProvider is used only above API level M; getUriForFile throws if the authority or
        // file location is not covered by a FileProvider configured in the app.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            result =  FileProvider.getUriForFile(context, authority, file);
        } else {
            result = Uri.fromFile(file);
        }

        return result;
    }
}
