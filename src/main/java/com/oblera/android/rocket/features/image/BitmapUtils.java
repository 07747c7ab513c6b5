/*
 * Writes a bitmap to a file as PNG. The image is first compressed completely into memory. The
 * bytes are then written through a buffered file stream, which is closed even when compression or
 * writing throws.
 */
package com.oblera.android.rocket.features.image;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

  /**
   * Quality value passed to Bitmap.compress.
   */
  private static final int QUALITY = 70;

  public static void copyBitmapToFile(Bitmap bitmap, File file) throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // Opening the stream creates or truncates the file before any compression takes place.
    FileOutputStream fileOutputStream = new FileOutputStream(file);
    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
    try {
      bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, byteArrayOutputStream);

      bufferedOutputStream.write(byteArrayOutputStream.toByteArray());
      bufferedOutputStream.flush();
    } finally {
      bufferedOutputStream.close();
    }
  }
}
