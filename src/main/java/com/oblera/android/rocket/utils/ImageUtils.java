/*
 * Shrinks and rotates an image file into a new JPEG-named file in the app cache, creates
 * timestamped image files, and turns content, file and document Uris into filesystem paths.
 * compress drives the image path through getScaledBitmap. That method reads only the bounds, caps
 * the shorter side at finalMaxSize keeping the aspect ratio, decodes with a sample size near that
 * target, then scales and rotates in one matrix pass. Out-of-memory errors are caught at two
 * stages and fall back to coarser or unscaled output. getFilePathFromUri first maps document Uris
 * to a plain path or a content query, then reads the _data column.
 */
package com.oblera.android.rocket.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.util.Pair;

import com.oblera.android.rocket.RocketApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ImageUtils {

  private ImageUtils() {
    //Utility class
  }

  /**
   * Returns the written file, or null when decoding fails or the cache file can't be created. The
   * file is created before decoding, so on a null bitmap it stays behind empty. If opening the
   * stream throws, the created file is still returned without content.
   */
  public static File compress(String filePath, int finalMaxSize,
      Bitmap.CompressFormat format, int quality, int rotation) {

    File scaledImage = null;
    FileOutputStream fileOutputStream = null;

    filePath = filePath.replace("file://", "");

    try {
      scaledImage = createTempImageFile();
      fileOutputStream = new FileOutputStream(scaledImage);
      Bitmap bitmap = getScaledBitmap(filePath, finalMaxSize, rotation);

      if (bitmap == null) {
        Timber.w("Scaled image was not created");
        return null;
      }

      // quality only affects lossy formats such as JPEG; PNG ignores it.
      bitmap.compress(format, quality, fileOutputStream);

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // The close here runs on every path, including the early null return.
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (IOException ignored) {
          /** Not important */
        }
      }
    }
    return scaledImage;
  }

  /**
   * Scale the original image with the maxSize of any of the sides passed as param and rotate it.
   * If there is not enough memory, the decoded original bitmap is returned instead.
   *
   * @param filePath path to file that we are going to use as source
   * @param finalMaxSize size to use for the new image
   * @param rotation rotation in degrees
   */
  private static Bitmap getScaledBitmap(String filePath, int finalMaxSize, int rotation) {
    Pair<Integer, Integer> originalDimensions = getOriginalBitmapDimensions(filePath);
    int originalWidth = originalDimensions.first;
    int originalHeight = originalDimensions.second;
    // A 4000x3000 image with finalMaxSize 1000 gives 1333x1000.
    Pair<Integer, Integer> desiredDimensions =
        getDesirableBitmapDimensions(finalMaxSize, originalWidth, originalHeight);
		int desirableWidth = desiredDimensions.first;
		int desirableHeight = desiredDimensions.second;
		Bitmap bitmap = getOriginalBitmap(filePath, originalWidth, originalHeight, desirableWidth, desirableHeight);
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(rotation);
		Bitmap scaledBitmap = null;
		try {
			// The decoded bitmap can be smaller than the target when the sample size loop raised
			// inSampleSize, and these clamps stop createScaledBitmap from enlarging it.
			if (desirableWidth > bitmap.getWidth()) {
				desirableWidth = bitmap.getWidth();
			}
			if (desirableHeight > bitmap.getHeight()) {
        desirableHeight = bitmap.getHeight();
      }
			// createScaledBitmap resizes, then createBitmap applies the rotation; with rotation 90
			// a 1333x1000 result comes out 1000x1333.
			Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, desirableWidth, desirableHeight, true);
			scaledBitmap =
					Bitmap.createBitmap(resizedBitmap, 0, 0, desirableWidth, desirableHeight, matrix, false);
		} catch (OutOfMemoryError e) {
			Timber.e(e, "OutOfMemoryError while creating lower-quality bitmap");
			// Falls back to the decoded bitmap, which keeps its sampled size and is not rotated.
			scaledBitmap = bitmap;
		}
    return scaledBitmap;
	}

  private static Bitmap getOriginalBitmap(String filePath, int originalWidth, int originalHeight,
      int desirableWidth, int desirableHeight) {

    BitmapFactory.Options options = new BitmapFactory.Options();

    // calculateInSampleSize takes width before height, matching this argument order.
    options.inSampleSize =
        calculateInSampleSize(originalWidth, originalHeight, desirableWidth, desirableHeight);
    options.inJustDecodeBounds = false;
    // A 16 KB scratch buffer the decoder uses while reading.
    options.inTempStorage = new byte[16 * 1024];

    try {
      return BitmapFactory.decodeFile(filePath, options);
    } catch (OutOfMemoryError e) {
      Timber.e(e, "OutOfMemory while decoding file");
      // Retries once at half the resolution per side; a second OutOfMemoryError propagates to the
      // caller.
      options.inSampleSize *= 2;
      return BitmapFactory.decodeFile(filePath, options);
    }
  }

	private static Pair<Integer, Integer> getOriginalBitmapDimensions(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With bounds-only decoding no pixels are allocated: decodeFile returns null and fills
		// outWidth and outHeight, which are -1 when the file can't be decoded.
		options.inJustDecodeBounds = true;
		Bitmap originalBitmap =
				BitmapFactory.decodeFile(new File(filePath).getAbsolutePath(), options);
		Timber.i("originalBitmap should be null here, check: originalBitmap = %s", originalBitmap);
		return new Pair<>(options.outWidth,options.outHeight);
	}

  private static Pair<Integer, Integer> getDesirableBitmapDimensions(int finalMaxSize,
      int originalWidth, int originalHeight) {
    // Passes the shorter side first so calculateDimensions caps it; the landscape result is then
    // swapped back to width, height.
    if (originalHeight < originalWidth) {
      Pair<Integer, Integer> dimensions = calculateDimensions(originalHeight,originalWidth,finalMaxSize);
      return new Pair<>(dimensions.second,dimensions.first);
    } else {
      return calculateDimensions(originalWidth, originalHeight, finalMaxSize);
    }
  }

  /**
   * Caps the first argument at finalMaxSize and scales the second by the same ratio with integer
   * division, so 3000, 4000, 1000 gives 1000, 1333. Values already within the cap come back
   * unchanged, so images are never upscaled.
   */
  private static Pair<Integer, Integer> calculateDimensions(int height, int width, int finalMaxSize) {
    if (height <= finalMaxSize) {
      return new Pair<>(height,width);
    } else {
      return new Pair<>(finalMaxSize, (width * finalMaxSize / height));
    }
  }

  /**
   * Second-resolution timestamp prefix; createTempFile adds a random part, so calls in the same
   * second still get distinct names.
   */
  private static String generateFileName() {
    String timeStamp =
        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    return String.format("JPEG_%s_", timeStamp);
  }

  /**
   * Creates a temporary jpg file in a Pictures subfolder named after the application.
   *
   * @param context The current Context
   * @return the image file created.
   * @throws IOException if the file could not be created
   */
  public File createImageFile(Context context) throws IOException {
    String name = generateFileName();
    File mediaStorageDir = new File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
            + "/" + getApplicationName(context).replace(" ", ""));

    Timber.i("file path will be %s%s", mediaStorageDir.getPath(), name);

    // mkdirs returns false when the folder already exists, which is only logged; createTempFile
    // throws if the folder is unusable.
    boolean mkdirs = mediaStorageDir.mkdirs();
    Timber.i("mkdirs result is %s", mkdirs);

    return File.createTempFile(name, ".jpg", mediaStorageDir);
  }

  /**
   * Unlike the Context form, this fails fast with IOException when the folder is missing and can't
   * be created.
   */
  public static File createImageFile(File parentDir) throws IOException {
    String name = generateFileName();
    if (!parentDir.exists() && !parentDir.mkdirs()) {
      throw new IOException("Unable to create path");
    }
    return File.createTempFile(name, ".jpg", parentDir);
  }

  private static File createTempImageFile() throws IOException {
    String name = generateFileName();
    // Uses the statically held application context, so no Context argument is needed; the cache
    // dir normally exists already, so mkdirs usually returns false.
    File mediaStorageDir = RocketApplication.getApplicationContextStatic().getCacheDir();

    Timber.i("file path will be %s%s", mediaStorageDir.getPath(), name);

    boolean mkdirs = mediaStorageDir.mkdirs();
    Timber.i("mkdirs result is %s", mkdirs);

    return File.createTempFile(name, ".jpg", mediaStorageDir);
  }

  private static String getApplicationName(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    int stringId = applicationInfo.labelRes;
    // A labelRes of 0 means the label was given as literal text, held in nonLocalizedLabel.
    return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString()
        : context.getString(stringId);
  }

  private static int calculateInSampleSize(int width, int height, int desirableWidth,
      int desirableHeight) {

    int inSampleSize = 1;

    // Picks the smaller of the rounded ratios so the decoded image stays at least about the target
    // size; 4000x3000 to 1333x1000 gives 3.
    if (height > desirableHeight || width > desirableWidth) {

      final int heightRatio = Math.round((float) height / (float) desirableHeight);
      final int widthRatio = Math.round((float) width / (float) desirableWidth);

      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    final float totalPixels = width * height;

    final float totalReqPixelsCap = desirableWidth * desirableHeight * 2;

    // Raises the sample size until the decoded pixel count is at most twice the target's;
    // 12,000,000 / 9 is under 2,666,000, so 3 stands. BitmapFactory may still round the value down
    // to a power of two.
    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
      inSampleSize++;
    }

    return inSampleSize;
  }

  /**
   * Handles various Uri formats.
   */
  public static String getFilePathFromUri(Context context, Uri uri) throws URISyntaxException {

    String selection = null;
    String[] selectionArgs = null;
    Uri contentUri = uri;

    // Document Uris exist from KitKat on; the branches below either return a path directly or
    // prepare the content query.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
        context.getApplicationContext(), uri)) {
      // ExternalStorageProvider
      if (isExternalStorageDocument(uri)) {
        final String docId = DocumentsContract.getDocumentId(uri);
        // A document id like "primary:DCIM/a.jpg" yields DCIM/a.jpg under the external storage
        // root; the volume part before the colon is not checked.
        final String[] split = docId.split(":");

        return Environment.getExternalStorageDirectory() + "/" + split[1];
      }
      // DownloadsProvider
      else if (isDownloadsDocument(uri)) {

        final String id = DocumentsContract.getDocumentId(uri);
        // Downloads ids are expected to be numeric; a non-numeric id makes Long.valueOf throw
        // NumberFormatException.
        final Uri rawUri = ContentUris.withAppendedId(Uri
                .parse("content://downloads/public_downloads"),
            Long.valueOf(id));

        uri = rawUri;
        contentUri = rawUri;
      }
      // MediaProvider
      else if (isMediaDocument(uri)) {
        final String docId = DocumentsContract.getDocumentId(uri);
        final String[] split = docId.split(":");
        final String type = split[0];

        // An id like "image:42" queries the Images table for _id 42; other media types keep the
        // document Uri but still pass this selection.
        if ("image".equals(type)) {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        selectionArgs = new String[] { split[1] };
        selection = "_id=?";
      }
    }

    // Reads the _data column of the first row; a provider without that column gives null. The
    // cursor is closed on both the found and the empty paths.
    if ("content".equalsIgnoreCase(contentUri.getScheme())) {

      String[] projection = { MediaStore.Images.Media.DATA };
      final Cursor cursor =
          context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
      if (cursor != null) {
        try {
          final int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
          if (column_index != -1 && cursor.moveToFirst()) {
            String path = cursor.getString(column_index);
            return path;
          }
        } finally {
          cursor.close();
        }
      }
    } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
      // file Uris need no query; any other scheme ends in null.
      return contentUri.getPath();
    }

    return null;
  }

  /**
   * Each of these checks compares the Uri authority with one provider's fixed authority string.
   */
  private static boolean isExternalStorageDocument(Uri uri) {
    return "com.android.externalstorage.documents".equals(uri.getAuthority());
  }

  private static boolean isDownloadsDocument(Uri uri) {
    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
  }

  private static boolean isMediaDocument(Uri uri) {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }
}
