/*
 * Runs the image upload pipeline: copy the remote image into a local file, compress that file,
 * upload the compressed file and emit the first URL the server returns. The data sources are
 * chained through flatMap in that fixed order, so a failure at any step ends the chain with that
 * error. After a successful upload, the uploaded file is passed to deleteFile, whose boolean
 * result is ignored.
 */
package com.oblera.android.rocket.features.image;

import io.reactivex.Single;

import java.io.File;

import javax.inject.Inject;

public class ImagesAgent {

  private final CopyImageDataSource copyImageDataSource;
  private final UploadImageDataSource uploadImageDataSource;
  private final CompressImageDataSource compressImageDataSource;

  @Inject public ImagesAgent(CopyImageDataSource copyImageDataSource,
      UploadImageDataSource uploadImageDataSource,
      CompressImageDataSource compressImageDataSource) {
    this.copyImageDataSource = copyImageDataSource;
    this.uploadImageDataSource = uploadImageDataSource;
    this.compressImageDataSource = compressImageDataSource;
  }

  public Single<String> uploadImage(String url, String extractedPath) {
    return copyImageDataSource.copyImage(url, extractedPath)
        .flatMap(compressImageDataSource::compress)
        .flatMap(this::uploadImageFile);
  }

  private Single<String> uploadImageFile(final File file) {
    return uploadImageDataSource.uploadImage(file)
        .doOnSuccess(url -> copyImageDataSource.deleteFile(file));
  }
}
