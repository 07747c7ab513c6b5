/*
 * Downloads an image through Glide as a square bitmap and writes it to a local file. Separately,
 * it deletes a file when that file sits directly in the app's external cache dir. copyImage chains
 * getBitmap, which is retried, and copyPhoto on the io scheduler; ImagesAgent calls deleteFile
 * after an upload succeeds.
 */
package com.oblera.android.rocket.features.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oblera.android.rocket.RocketApplication;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;
import javax.inject.Named;

public class CopyImageDataSource {

  /**
   * Number of resubscriptions after a failed download, so there are up to three attempts in total.
   */
  private static final long RETRY_GET_BITMAP = 2;

  private RocketApplication application;
  private RequestManager requestManager;
  /**
   * Pixel size from the avatar_upload binding in ImagesModule, used as both width and height of
   * the Glide request.
   */
  private int avatarSize;

  @Inject public CopyImageDataSource(RocketApplication application,
      RequestManager glideRequestManager,
      @Named("avatar_upload") int avatarSize) {
    this.application = application;
    this.requestManager = glideRequestManager;
    this.avatarSize = avatarSize;
  }

  public Single<File> copyImage(final String url, final String extractedPath) {
    // retry sits before map, so it repeats only the download; a failure while writing the file is
    // not retried.
    return Single.fromCallable(() -> getBitmap(url))
        .retry(RETRY_GET_BITMAP)
        .map(bitmap -> copyPhoto(bitmap, extractedPath))
        .subscribeOn(Schedulers.io());
  }

  private Bitmap getBitmap(String url) throws InterruptedException, ExecutionException {
    // get() blocks the calling thread until Glide finishes, which is why copyImage subscribes on
    // Schedulers.io().
    return requestManager.asBitmap()
        .load(url)
        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
        .submit(avatarSize, avatarSize)
        .get();
  }

  @NonNull private File copyPhoto(Bitmap bitmap, String extractedPath)
      throws IOException, ExecutionException, InterruptedException {
    String name = Uri.parse(extractedPath).getPath();
    File file = new File(name);

    BitmapUtils.copyBitmapToFile(bitmap, file);
    return file;
  }

  public boolean deleteFile(File file) {
    File cacheDir = application.getExternalCacheDir();

    // Deletes only when the parent directory's path equals the external cache dir's path exactly;
    // a null file or an unavailable cache dir returns false without deleting anything.
    return file != null && cacheDir != null &&
        cacheDir.getPath().equals(file.getParentFile().getPath()) &&
        file.delete();
  }
}
