/*
 * Builds the path of a .jpg file in the app's external cache dir, taking the base name from a
 * FileNameProvider supplied by the caller.
 */
package com.oblera.android.rocket.features.image;

import android.content.Context;

import java.io.File;

public class FileProvider {

  public static File getAvatarFile(Context context, FileNameProvider fileNameGenerator) {
    String fileName = fileNameGenerator.get();
    // For the name "abc", the result is the cache dir path followed by the separator and
    // "abc.jpg".
    return new File(context.getExternalCacheDir() + File.separator + fileName + ".jpg");
  }

 public interface FileNameProvider {
    String get();
  }

}
