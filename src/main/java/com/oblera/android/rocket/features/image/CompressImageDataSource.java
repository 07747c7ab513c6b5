/*
 * Wraps ImageUtils.compress in a Single that runs on the RxJava io scheduler, turning an image
 * file into a compressed JPEG file. Nothing runs until the Single is subscribed.
 */
package com.oblera.android.rocket.features.image;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.oblera.android.rocket.utils.ImageUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class CompressImageDataSource {

  @Inject public CompressImageDataSource() {
  }

  public Single<File> compress(final File file) {
    return Single.fromCallable(() -> compressImageFile(file)).subscribeOn(Schedulers.io());
  }

  @NonNull private File compressImageFile(File file) throws IOException, ExecutionException, InterruptedException {
    // Checked exceptions thrown here reach subscribers as the Single's error through fromCallable.
    return ImageUtils.compress(file.getAbsolutePath(), 720, Bitmap.CompressFormat.JPEG, 65, 0);
  }
}
