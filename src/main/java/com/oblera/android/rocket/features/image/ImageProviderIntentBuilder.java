/*
 * Builds the intent used to pick an image. The result is a chooser whose main target is the
 * gallery's GET_CONTENT intent, with one explicit camera intent per installed camera activity
 * added beside it, and each camera intent is told to write its photo to the given Uri. When the
 * external cache dir is null and cannot be created, only the plain gallery intent is returned,
 * with no chooser and no title. getPhotoCaptureIntent is the only public entry; the helpers check
 * the directory first, then query camera apps, then assemble the chooser.
 */
package com.oblera.android.rocket.features.image;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Allows to build the intent to obtain a image either from camera or
 * from gallery.
 */

public class ImageProviderIntentBuilder {

  /**
   * MIME type for the gallery intent; it matches any image subtype.
   */
  public static final String CONTENT_TYPE_IMAGE = "image/*";

  public Intent getPhotoCaptureIntent(Context context, Uri photoFileUri, String title) {
    return openImageIntent(context, photoFileUri, title);
  }

  /**
   * Try to return an intent that accounts for both Camera and Gallery,
   * falling back to the gallery alone.
   */
  private Intent openImageIntent(Context context, Uri photoFileUri, String title) {
    Intent mixedIntent = buildIntentForCameraAndGallery(context, photoFileUri, title);

    if (mixedIntent != null) return mixedIntent;
    else return getGalleryIntent();
  }

  @Nullable private Intent buildIntentForCameraAndGallery(Context context, Uri photoFileUri, String title) {

    // The camera choices are offered only when the external cache dir can be used.
    if (isExternalCacheDirEnabled(context.getExternalCacheDir())) {
      return getMixedIntent(context, title, photoFileUri);
    }
    else {
      return null;
    }
  }

  private boolean isExternalCacheDirEnabled(File dir) {
    // Because of short-circuit order, mkdirs runs only when exists() is false, and a null dir
    // fails without touching the file system.
    return dir != null && (dir.exists() || dir.mkdirs());
  }

  @NonNull private Intent getMixedIntent(Context context, String title, Uri photoFileUri) {
    Intent[] cameraIntents = getCameraIntents(context, photoFileUri);
    Intent galleryIntent = getGalleryIntent();
    // The gallery intent is the chooser's target; the camera intents go in through
    // EXTRA_INITIAL_INTENTS, so the chooser lists both kinds.
    Intent chooserIntent = Intent.createChooser(galleryIntent, title);

    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents);

    return chooserIntent;
  }

  private Intent getGalleryIntent() {
    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
    galleryIntent.setType(CONTENT_TYPE_IMAGE);

    return galleryIntent;
  }

  @NonNull private Intent[] getCameraIntents(Context context, Uri photoFileUri) {
    List<Intent> cameraIntents = new ArrayList<>();
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    PackageManager packageManager = context.getPackageManager();
    // Flag 0 applies no extra match filtering; each ResolveInfo is one activity that handles
    // ACTION_IMAGE_CAPTURE. An empty list gives an empty array, which leaves only the gallery
    // choices in the chooser.
    List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(cameraIntent, 0);

    filterCameraIntents(photoFileUri, cameraIntents, cameraIntent, resolveInfoList);

    // A presized array lets toArray fill it in place and return it with the Intent[] runtime type.
    Intent[] cameraIntentsArray = new Intent[cameraIntents.size()];

    return cameraIntents.toArray(cameraIntentsArray);
  }

  private void filterCameraIntents(Uri photoFileUri, List<Intent> cameraIntents, Intent cameraIntent,
      List<ResolveInfo> resolveInfoList) {
    for (ResolveInfo resolveInfo : resolveInfoList)
      cameraIntents.add(createCameraIntent(photoFileUri, cameraIntent, resolveInfo));
  }

  @NonNull private Intent createCameraIntent(Uri photoFileUri, Intent cameraIntent, ResolveInfo res) {
    String packageName = res.activityInfo.packageName;
    // Copies the template so that each camera activity gets its own intent and the shared
    // cameraIntent is never changed.
    Intent intent = new Intent(cameraIntent);

    // Setting both the component and the package ties the intent to this exact activity.
    intent.setComponent(new ComponentName(packageName, res.activityInfo.name));
    intent.setPackage(packageName);
    // Asks the camera app to save the full-size photo to photoFileUri.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);

    return intent;
  }
}
