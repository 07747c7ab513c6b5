/*
 * Static helpers that page through the device's MediaStore images newest-first and return their
 * file paths, convert HTML to a Spanned with the call that suits the running SDK level, and check
 * location permissions against the application context. The private constructor keeps the class
 * from being instantiated.
 */
package com.oblera.android.rocket.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.Spanned;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.chat.ui.GalleryImage;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    private Utils() {
    }

    /**
     * Returns null only when the resolver gives no cursor; otherwise a list, possibly empty. For
     * example, with 25 images, limit 10 and offset 20, loopCntFinal is 10, rows 20 to 24 are
     * added, and the loop breaks on the last row, so the list holds 5 paths.
     */
    public static List<GalleryImage> getDeviceImages(Context context, int limit, int offset) {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE
        };

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return null;
        }
        // Capped by the total row count, so a limit larger than the table does not make the loop
        // run further.
        int loopCntFinal = Math.min(cursor.getCount(), limit);
        List<GalleryImage> images = new ArrayList<>(loopCntFinal);
        if (cursor.moveToFirst()) {
            // skip the first "offset" rows, then collect up to loopCntFinal image paths
            for (int cnt = 0; cnt < offset + loopCntFinal; cnt++) {
                // Same as cnt >= offset: rows before the offset are passed over without being
                // read.
                if (cnt > (offset - 1)) {
                    // Column 1 is DATA, by the order of the projection above.
                    images.add(new GalleryImage(cursor.getString(1)));
                }
                // Stops at the last row, so the cursor never moves past the end when offset +
                // limit exceeds the row count.
                if (!cursor.isLast()) {
                    cursor.moveToNext();
                } else {
                    break;
                }
            }
        }
        cursor.close();
        return images;
    }

    /**
     * From N onward the mode flag is required, and FROM_HTML_MODE_LEGACY keeps the older parsing
     * behaviour.
     */
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return legacyFromHtml(source);
        }
    }

    /**
     * The deprecated overload is kept in its own method, so the warning suppression covers only
     * this call.
     */
    @SuppressWarnings("deprecation")
    private static Spanned legacyFromHtml(String source) {
        return Html.fromHtml(source);
    }

    /**
     * Below Marshmallow, permissions are granted at install time, so this returns true. From
     * Marshmallow on, both fine and coarse location must be granted.
     */
    public static boolean isLocationPermissionGranted() {
        return !isMarshMallowOrAbove() ||
                (hasPermissionFor(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermissionFor(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * Checks against the application context held by RocketApplication, so callers need no Context
     * of their own.
     */
    private static boolean hasPermissionFor(String permission) {
        return ActivityCompat.checkSelfPermission(RocketApplication.getApplicationContextStatic(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMarshMallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
