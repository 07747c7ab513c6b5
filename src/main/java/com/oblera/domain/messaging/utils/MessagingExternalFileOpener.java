/*
 * Opens a local file in another app. It builds a view intent whose data is a URI from the
 * UriProvider for the configured authority, checks that some activity can handle it, and only then
 * starts it with read permission granted; otherwise it just logs.
 */
package com.oblera.domain.messaging.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class MessagingExternalFileOpener implements FileOpener {

    @NonNull
    private final String authority;
    @NonNull
    private final UriProvider uriProvider;

    public MessagingExternalFileOpener(@NonNull String authority, @NonNull UriProvider uriProvider) {
        this.authority = authority;
        this.uriProvider = uriProvider;
    }

    @Override
    public void execute(Context context, File fileToOpen, String mimeType) {
        // A null file is silently ignored.
        if (null == fileToOpen) {
            return;
        }

        Intent viewFileIntent = new Intent();
        viewFileIntent.setAction(Intent.ACTION_VIEW);

        Uri fileUri = Uri.fromFile(fileToOpen);
        Uri contentUri = null;
        // Uri.fromFile builds a file-scheme URI, so this branch is taken for any file passed in;
        // otherwise contentUri would stay null.
        if ("file".equals(fileUri.getScheme())) {
            contentUri = uriProvider.provideUriForFile(context, authority, fileToOpen);
        }

        viewFileIntent.setDataAndType(contentUri, mimeType);

        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(viewFileIntent, 0);
        // The query above ran on the intent before this flag was set; setFlags replaces any
        // earlier flags, so the started intent carries only read-URI permission.
        viewFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        int resolveInfoQuantity = resInfoList.size();
        if (resolveInfoQuantity > 0) {
            context.startActivity(viewFileIntent);
        } else {
            Timber.d("no activity");
        }
    }
}
